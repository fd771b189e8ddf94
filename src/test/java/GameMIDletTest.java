/*
 * Starts the game through its host and checks that the splash gives way to the menu, with the menu
 * music playing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.Test;

public class GameMIDletTest {

	@Test
	public void theHostStartsTheSplashThenTheMenuWithItsMusic() throws Exception {
		Screen screen = Game.host().screen;
		assertEquals(Screen.STATE_SPLASH, screen.currentState);
		// Polls for up to 10 s (200 x 50 ms), because the game loop runs on its own thread.
		for (int i = 0; i < 200 && screen.currentState != Screen.STATE_MENU; i++) {
			Thread.sleep(50);
		}
		assertSame(screen, Display.getDisplay(Game.host).getCurrent());
		assertEquals(Screen.STATE_MENU, screen.currentState);
		assertTrue(screen.splash_cntr >= 50);
		assertEquals(Player.STARTED, screen.sound.midiPlayer.getState());
	}
}
