/*
 * Walks the menu's three buttons. The settings button also closes its own panel, and exit ends the
 * MIDlet, so the emulator no longer reports the host as current.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuTest {

	@Test
	public void theMenuOpensLevelSelectAndSettingsAndExitEndsTheMIDlet() throws Exception {
		Game game = new Game().menu();
		game.tap(game.screen.play_x + 10, game.screen.play_y + 10);
		assertEquals(Screen.SELECT_LEVEL, game.screen.currentState);

		game.tap(game.screen.back_x + 10, game.screen.back_y + 10);
		game.openSettings();
		assertEquals(Screen.STATE_SETTING, game.screen.currentState);

		game.tap(game.screen.set_x + 10, game.screen.set_y + 10);
		assertEquals(Screen.STATE_MENU, game.screen.currentState);
		game.tap(game.screen.exit_x + 10, game.screen.exit_y + 10);
		assertNotSame(Game.host, MIDletBridge.getCurrentMIDlet());
	}
}
