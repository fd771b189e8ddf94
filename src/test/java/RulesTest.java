/*
 * Places balls and sets the clock by hand, then calls SetBALL, StarRating and compCheckStrike
 * directly. This pins down what ends a level and how, what each power type does, the star bands,
 * and how touching enemies turn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RulesTest {

	/** Puts the user's ball on the target and, unless clear, the enemy on it too. */
	static void onTarget(Screen s, boolean clear) {
		// The target sprite is 68 wide, so +34 is its middle, and radius 0 puts each ball on its
		// pivot.
		int x = s.btarget.px + 34, y = s.btarget.py + 34;
		s.buser.x = x;
		s.buser.y = y;
		s.buser.radius = 0;
		s.b[0].x = clear ? 0 : x;
		s.b[0].y = y;
		s.b[0].radius = 0;
	}

	@Test
	public void anEnemyOnTheTargetLosesUnlessMagicAndTheTimeLimitLoses() throws Exception {
		Game game = new Game().menu().play(1);
		Screen s = game.screen;
		onTarget(s, false);
		s.SetBALL(1);
		// gcompl set with gover marks a loss. With inmagic set, the same touch is a win.
		assertTrue(s.gover && s.gcompl);

		s.ReInit_var();
		s.Set_random();
		onTarget(s, false);
		s.inmagic = 1;
		s.SetBALL(1);
		assertTrue(s.gover);
		assertFalse(s.gcompl);

		s.ReInit_var();
		s.Set_random();
		onTarget(s, true);
		// 99999 is still inside the time limit and wins; 100000 loses with no ball on the target.
		s.time = 99999;
		s.SetBALL(1);
		assertTrue(s.gover);
		assertFalse(s.gcompl);

		s.ReInit_var();
		s.Set_random();
		s.time = 100000;
		s.SetBALL(1);
		assertTrue(s.gover && s.gcompl);
	}

	static String enemies(Screen s) {
		Ball e = s.b[0];
		return (e.radius - e.diameter) + "," + e.speed + "," + s.enemies_stopped + "," + s.inmagic;
	}

	@Test
	public void eachPowerChangesTheEnemiesFor80FramesThenTheyAreRestored() throws Exception {
		// For types 2 to 6 the expected effects are: radius 20 smaller, stopped, magic, speed 20
		// instead of 7, and radius 20 larger. After 110 frames every type is back to the base
		// state.
		String[] during = { "-20,7,false,0", "0,7,true,0", "0,7,false,1", "0,20,false,0", "20,7,false,0" };
		for (int type = 2; type <= 6; type++) {
			Game game = new Game();
			Screen s = game.screen;
			game.playUnlocked(4);
			s.power_type[0] = type;
			game.powerOnUser(0);
			game.frames(25);
			assertEquals("type " + type, during[type - 2], enemies(s));
			game.frames(85);
			assertEquals("type " + type, "0,7,false,0", enemies(s));
		}
	}

	@Test
	public void scoresFallIntoTheStarBandsWithTheirWords() throws Exception {
		Game game = new Game();
		Screen s = game.screen;
		Object[][] bands = { { 25000, 3, 0, "AWESOME!" }, { 24999, 2, 1, "EXCELLENT !" }, { 20000, 2, 1, "EXCELLENT !" },
				{ 19999, 2, 0, "BRILLIANT !" }, { 15000, 2, 0, "BRILLIANT !" }, { 14999, 1, 1, "GREAT !" },
				{ 10000, 1, 1, "GREAT !" }, { 9999, 1, 0, "GOOD !" }, { 5000, 1, 0, "GOOD !" },
				{ 4999, 0, 1, " AVERAGE !" }, { 2500, 0, 1, " POOR !" } };
		for (int i = 0; i < bands.length; i++) {
			s.gover = true;
			s.time = 0;
			s.tblink = 1;
			game.text.removeAllElements();
			s.StarRating(game.image.getGraphics(), ((Integer) bands[i][0]).intValue(), 0, 0);
			// The bands are 5000 wide. 25000 and up gives three stars, and each lower band gives
			// half a star less. Below 5000 gives a half star, with the word AVERAGE at 4999 and
			// POOR at 2500.
			assertEquals("" + bands[i][0], bands[i][1], new Integer(s.star_cnt));
			assertEquals("" + bands[i][0], bands[i][2], new Integer(s.halfstar));
			assertTrue("" + bands[i][0], game.text.contains(bands[i][3]));
		}
	}

	@Test
	public void touchingEnemiesTurnTheLaterOneBack() throws Exception {
		Game game = new Game();
		Screen s = game.screen;
		game.playUnlocked(2);
		Ball first = s.b[0], second = s.b[1];
		// When 200 px apart the enemies keep their directions. When put on the same spot, the
		// later one, b[1], turns from -1 to 1 and b[0] keeps 1.
		second.x = first.x + 200;
		second.moveBall(0, true);
		s.compCheckStrike();
		assertEquals(1, first.direction);
		assertEquals(-1, second.direction);

		second.x = first.x;
		second.y = first.y;
		second.radius = first.radius;
		second.angle = first.angle;
		second.moveBall(0, true);
		s.compCheckStrike();
		assertEquals(1, first.direction);
		assertEquals(1, second.direction);
	}

	@Test
	public void theLastLevelOffersNoNextLevel() throws Exception {
		Game game = new Game();
		Screen s = game.screen;
		s.curr_level = 25;
		s.currentState = Screen.STATE_COMPLETE;
		game.frame();
		game.tap(s.LICON_X[2] + 10, s.LICON_Y + 10);
		assertEquals(Screen.STATE_COMPLETE, s.currentState);
		assertEquals(25, s.curr_level);
	}
}
