/*
 * Checks which tune plays as the game moves between menus, a level and its endings, reading only
 * the Screen's MIDI player. playing names the tune by comparing the active player with those
 * stored for menu.mid and GameOver.mid, and it counts any other started player as the
 * level-complete tune. lose taps a fixed point, then runs frames until gover is set or 150 frames
 * pass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest {

	static String playing(Screen s) {
		if (s.sound.midiPlayer.getState() != Player.STARTED) {
			return "nothing";
		}
		return s.sound.midiPlayer == s.sound.players.get("menu.mid") ? "menu"
				: s.sound.midiPlayer == s.sound.players.get("GameOver.mid") ? "game over" : "level complete";
	}

	static void lose(Game game) {
		game.tap(180, 266);
		for (int i = 0; i < 150 && !game.screen.gover; i++) {
			game.frame();
		}
	}

	@Test
	public void menusPlayTheMenuMusicLevelEndsTheirTunesPlayIsSilentAndMuteHolds() throws Exception {
		Game game = new Game().menu();
		Screen s = game.screen;
		assertEquals("menu", playing(s));
		game.play(1);
		assertEquals("nothing", playing(s));
		lose(game);
		assertEquals("game over", playing(s));
		game.frames(42);
		assertEquals(Screen.GAME_OVER, s.currentState);
		assertEquals("nothing", playing(s));
		game.tap(s.LICON_X[0] + 10, s.LICON_Y + 10);
		assertEquals("nothing", playing(s));
		game.tap(s.back_x + 10, s.back_y + 10);
		assertEquals("menu", playing(s));

		game.play(1).winLevel1();
		assertEquals("level complete", playing(s));
		game.frames(52);
		assertEquals(Screen.STATE_COMPLETE, s.currentState);
		assertEquals("nothing", playing(s));

		game.tap(s.LICON_X[0] + 10, s.LICON_Y + 10);
		game.tap(s.back_x + 10, s.back_y + 10);
		// After sound is switched off in settings, the menu stays silent, and so does the later
		// game-over.
		game.openSettings();
		game.tapSetting(s.SOUND);
		game.tap(s.set_x + 10, s.set_y + 10);
		assertEquals(Screen.STATE_MENU, s.currentState);
		assertEquals("nothing", playing(s));
		game.play(1);
		lose(game);
		assertEquals("nothing", playing(s));
	}
}
