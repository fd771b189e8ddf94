/*
 * Drives the level-select and theme screens by taps. It checks which levels are open and labelled,
 * how a scored level shows its stars, and whether a chosen theme is kept in the record store.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelSelectTest {

	@Test
	public void levelSelectOpensLevelOneLocksTheRestUntilWonAndShowsStars() throws Exception {
		Game game = new Game().menu();
		Screen s = game.screen;
		game.tap(s.play_x + 10, s.play_y + 10);
		assertEquals(Screen.SELECT_LEVEL, s.currentState);
		assertEquals(293, s.LVL_X[25]);
		assertEquals(100 + 4 * 72, s.LVL_Y[25]);
		// Only open levels get their number drawn, so a missing "2" means level 2 is locked, and
		// tapping it leaves this screen unchanged.
		assertTrue(game.text.contains("1"));
		assertFalse(game.text.contains("2"));
		game.tap(s.LVL_X[2] + 10, s.LVL_Y[2] + 10);
		assertEquals(Screen.SELECT_LEVEL, s.currentState);

		// With a score of 12000 for level 1 and slot 1 opened, the next frame labels level 2 and
		// draws a gold star on level 1's icon.
		s.gs.setHighScore(1, 12000, " ");
		s.gs.setLevelLock(1, true);
		game.frame();
		assertTrue(game.text.contains("2"));
		assertFalse(game.text.contains("3"));
		assertEquals(0xffd700, game.pixel(s.LVL_X[1] + 15, s.LVL_Y[1] + s.iconstrip.getHeight() - 35));
		game.tap(s.LVL_X[2] + 10, s.LVL_Y[2] + 10);
		assertEquals(Screen.STATE_NEWGAME, s.currentState);
		assertEquals(2, s.curr_level);

		game = new Game().menu();
		game.tap(game.screen.play_x + 10, game.screen.play_y + 10);
		game.tap(game.screen.back_x + 10, game.screen.back_y + 10);
		assertEquals(Screen.STATE_MENU, game.screen.currentState);
	}

	@Test
	public void aThemeChosenWithOkStaysAndTheOtherButtonFallsBackToThemeZero() throws Exception {
		Game game = new Game().menu();
		Screen s = game.screen;
		game.openSettings();
		game.tapSetting(s.BACKGROUND);
		assertEquals(Screen.STATE_BGROUND, s.currentState);
		game.tap(s.bg_x[2] + 10, s.bg_y + 10);
		game.tap(s.Bg_icox[0] + 10, s.Bg_icoy + 10);
		assertEquals(Screen.STATE_MENU, s.currentState);
		assertEquals(0x501450, game.pixel(200, 200));
		// A fresh Screen reads the record store, so its img_cnt shows whether the theme was kept.
		assertEquals(2, new Screen(360, 640, Game.host).img_cnt);

		game.openSettings();
		game.tapSetting(s.BACKGROUND);
		game.tap(s.bg_x[1] + 10, s.bg_y + 10);
		// The second button is drawn in 0x707080 here. Tapping it returns to the menu in theme
		// zero's colour, while a fresh Screen still reads theme 2.
		assertEquals(0x707080, game.pixel(s.Bg_icox[1] + 30, s.Bg_icoy + 10));
		game.tap(s.Bg_icox[1] + 30, s.Bg_icoy + 10);
		assertEquals(Screen.STATE_MENU, s.currentState);
		assertEquals(0x142a5a, game.pixel(200, 200));
		assertEquals(2, new Screen(360, 640, Game.host).img_cnt);
	}
}
