/*
 * Wins level 1, then builds a second Screen on the same host. That Screen reads the same record
 * store and must find the high score, the opened level and the device id.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProgressKeptTest {

	@Test
	public void scoresUnlockedLevelsAndTheDeviceIdSurviveARestart() throws Exception {
		Game game = new Game().menu().play(1);
		Screen s = game.screen;
		game.winLevel1();
		game.frames(52);
		int score = s.gs.getHighScore(1);
		assertTrue(score > 0);
		assertTrue(s.Mob_id > 0);

		Screen restarted = new Screen(360, 640, Game.host);
		assertEquals(score, restarted.gs.getHighScore(1));
		assertTrue(restarted.gs.getLevelLock(1));
		assertEquals(s.Mob_id, restarted.Mob_id);
	}
}
