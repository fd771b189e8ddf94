import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * The game's music. One looping MIDI player per tune, made on first use; midiPlayer is the tune
 * last asked for, the menu music until another is played.
 */
public class Sound {

	Player midiPlayer;

	Hashtable players = new Hashtable();

	public Sound() {
		midiPlayer = getPlayer("menu.mid");
	}

	Player getPlayer(String name) {

		Player p = (Player) players.get(name);
		if (p == null) {
			try {
				p = Manager.createPlayer(getClass().getResourceAsStream("/" + name), "audio/midi");
				p.setLoopCount(-1);
				players.put(name, p);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
		return p;
	}

	/**
	 * With sound on (soundVar 1) and loop 1 the tune called name plays, looping until stopped;
	 * otherwise the current tune stops.
	 */
	public void play(String name, int loop, int soundVar) {

		try {
			if (soundVar == 1 && loop == 1) {
				Player p = getPlayer(name);
				if (p != midiPlayer) {
					midiPlayer.stop();
					midiPlayer = p;
					midiPlayer.setMediaTime(0);
				}
				midiPlayer.start();
			} else {
				midiPlayer.stop();
			}
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}
}
