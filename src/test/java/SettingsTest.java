/*
 * Drives the settings screen through the Game helper and checks each result on the shared Screen.
 * Two SOUND taps flip soundVar and SOUND_VAR in opposite directions and move the MIDI player from
 * prefetched to started. HELP returns to the menu through OK, and BACKGROUND opens its picker. The
 * settings, play and exit buttons lead to the menu, level select and away from the host MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class SettingsTest {

	@Test
	public void settingsSwitchSoundShowHelpGoBackAndLeavePlayAndExitActive() throws Exception {
		Game game = new Game().menu();
		Screen s = game.screen;
		game.openSettings();
		assertEquals(Screen.STATE_SETTING, s.currentState);
		assertEquals(340, s.sett_y[s.HSCORE]);

		game.tapSetting(s.SOUND);
		assertEquals(1, s.soundVar);
		assertEquals(0, s.SOUND_VAR);
		assertEquals(Player.PREFETCHED, s.sound.midiPlayer.getState());
		game.tapSetting(s.SOUND);
		assertEquals(0, s.soundVar);
		assertEquals(1, s.SOUND_VAR);
		assertEquals(Player.STARTED, s.sound.midiPlayer.getState());

		game.tapSetting(s.HELP);
		assertEquals(Screen.STATE_HELP, s.currentState);
		// Each tap lands 10 pixels in from the stored corner of the button it targets.
		game.tap(s.ok_x + 10, s.OK_Y + 10);
		assertEquals(Screen.STATE_MENU, s.currentState);

		game.openSettings();
		game.tapSetting(s.BACKGROUND);
		assertEquals(Screen.STATE_BGROUND, s.currentState);
		game.tap(s.Bg_icox[0] + 10, s.Bg_icoy + 10);

		game.openSettings();
		game.tap(s.set_x + 10, s.set_y + 10);
		assertEquals(Screen.STATE_MENU, s.currentState);

		game.openSettings();
		game.tap(s.play_x + 10, s.play_y + 10);
		assertEquals(Screen.SELECT_LEVEL, s.currentState);

		game.tap(s.back_x + 10, s.back_y + 10);
		game.openSettings();
		game.tap(s.exit_x + 10, s.exit_y + 10);
		assertNotSame(Game.host, MIDletBridge.getCurrentMIDlet());
	}
}
