/*
 * Plays levels by taps and frames and checks the rules of play: orbiting balls, walking the pivot,
 * winning and its rating, losing to an enemy or the clock, the pause panel, and power balls with
 * their 80-frame effects. A Game frame runs SetBALL only in the new-game and move states, so
 * frames in other states only repaint.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class PlayTest {

	/**
	 * Rounded Euclidean distance; the orbit checks allow 1 off because Ball truncates bx and by.
	 */
	static int distance(int x1, int y1, int x2, int y2) {
		return (int) Math.round(Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)));
	}

	@Test
	public void theBallsTurnOnTheirOrbitsAndATapWalksThePivotThere() throws Exception {
		Game game = new Game().menu().play(1);
		Screen s = game.screen;
		Ball enemy = s.b[0];
		int ex = enemy.bx, ey = enemy.by, ux = s.buser.bx, uy = s.buser.by;
		game.frame();
		assertTrue(enemy.bx != ex || enemy.by != ey);
		assertTrue(s.buser.bx != ux || s.buser.by != uy);
		assertEquals(54, distance(enemy.bx, enemy.by, enemy.x, enemy.y), 1);
		assertEquals(26, distance(s.buser.bx, s.buser.by, s.buser.x, s.buser.y), 1);
		assertTrue(game.text.contains("Level:1"));
		assertTrue(game.text.contains("Score:" + s.Level_score[1]));

		// Level 1 starts the user's pivot at y 544. The frame after the tap moves it 10 px toward
		// the tap and switches to the move state.
		assertEquals(544, s.buser.y);
		game.tap(64, 150);
		assertEquals(Screen.STATE_MOVE, s.currentState);
		assertEquals(534, s.buser.y);
		game.frames(45);
		assertEquals(Screen.STATE_NEWGAME, s.currentState);
		assertTrue(s.buser.y < 200);
		assertEquals(26, distance(s.buser.bx, s.buser.by, s.buser.x, s.buser.y), 1);

		// dragging re-aims the walk
		game.tap(64, 300);
		// Pressed at x 64 but released at x 200, the walk ends with the pivot right of x 150.
		s.pointerDragged(200, 150);
		s.pointerReleased(200, 150);
		game.frames(20);
		assertTrue(s.buser.x > 150);
	}

	@Test
	public void winningLevel1RatesItStoresItOpensLevel2AndOffersTheNextLevelAndThePost() throws Exception {
		Game game = new Game().menu().play(1);
		Screen s = game.screen;
		game.winLevel1();
		// gover with gcompl false is a win; on the losing paths below gcompl is true.
		assertTrue(s.gover);
		assertFalse(s.gcompl);
		Vector words = new Vector();
		for (int i = 0; i < 2; i++) {
			game.frame();
			words.addAll(game.text);
		}
		String[] ratings = { "AWESOME!", "EXCELLENT !", "BRILLIANT !", "GREAT !", "GOOD !", " AVERAGE !", " POOR !" };
		boolean rated = false;
		for (int i = 0; i < ratings.length; i++) {
			rated |= words.contains(ratings[i]);
		}
		assertTrue(rated);

		// Fifty more frames reach the completion screen, which shows the stored high score, level
		// 2 opened and a gold star.
		game.frames(50);
		assertEquals(Screen.STATE_COMPLETE, s.currentState);
		game.frame();
		int score = s.gs.getHighScore(1);
		assertTrue(score > 0);
		assertTrue(s.gs.getLevelLock(1));
		assertTrue(game.text.contains("Level -1"));
		assertTrue(game.text.contains("Game Score-" + s.Total_score));
		assertTrue(game.text.contains("High Score-" + score));
		assertEquals(0xffd700, game.pixel(s.starx + 5, s.stary + 5));

		final Vector messages = new Vector();
		// The emulator reports a platform request as a message, so a listener catches the address
		// the post icon asks for, waiting up to 2 s.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable e) {
				messages.addElement(text);
			}
		});
		game.tap(s.LICON_X[4] + 10, s.LICON_Y + 10);
		for (int i = 0; i < 100 && messages.isEmpty(); i++) {
			Thread.sleep(20);
		}
		String url = (String) messages.elementAt(0);
		// The address must end with the score, game id and device id, followed by one trailing
		// space.
		assertTrue(url, url.endsWith("screenType=1&score=" + s.Total_score + "&gameid=1&mobID=" + s.Mob_id + " "));

		game.tap(s.LICON_X[2] + 10, s.LICON_Y + 10);
		assertEquals(Screen.STATE_NEWGAME, s.currentState);
		assertEquals(2, s.curr_level);
	}

	@Test
	public void touchingAnEnemyExplodesThenGameOverOffersPlayAgainAndLevelSelect() throws Exception {
		Game game = new Game().menu().play(1);
		Screen s = game.screen;
		// Walking straight up the middle runs the user's ball into level 1's enemy.
		game.tap(180, 266);
		for (int i = 0; i < 150 && !s.gover; i++) {
			game.frame();
		}
		assertTrue(s.gcompl);
		assertEquals(Ball.STATE_EXPLOSION, s.b[0].BALL_STATE);
		int radius = s.b[0].explosion_radius;
		game.frame();
		// The explosion radius grows each frame; 40 frames later the game-over screen shows.
		assertTrue(s.b[0].explosion_radius > radius);
		game.frames(40);
		assertEquals(Screen.GAME_OVER, s.currentState);
		game.frame();
		assertTrue(game.text.contains("Failed"));

		game.tap(s.LICON_X[1] + 10, s.LICON_Y + 10);
		assertEquals(Screen.STATE_NEWGAME, s.currentState);
		assertEquals(1, s.curr_level);
		assertEquals(1, s.time);
		assertEquals(Ball.STATE_BALL, s.b[0].BALL_STATE);

		// time 100000 ends the level by the clock, and 42 frames reach the game-over screen.
		s.time = 100000;
		game.frames(42);
		game.tap(s.LICON_X[0] + 10, s.LICON_Y + 10);
		assertEquals(Screen.SELECT_LEVEL, s.currentState);
	}

	@Test
	public void theBackButtonPausesAndThePanelResumesRestartsOrLeaves() throws Exception {
		Game game = new Game().menu().play(1);
		Screen s = game.screen;
		game.frames(5);
		game.tap(s.back_x + 10, s.back_y + 10);
		assertEquals(Screen.BACK_FROMGAME, s.currentState);
		int time = s.time;
		game.frames(6);
		// While paused the clock stands still. Resuming runs one frame, so time goes up by exactly
		// 1, and restart sets it back to 1.
		assertEquals(time, s.time);

		game.tap(s.Back_x + 10, s.Back_y[s.RESUME] + 10);
		assertEquals(Screen.STATE_NEWGAME, s.currentState);
		assertEquals(time + 1, s.time);

		game.tap(s.back_x + 10, s.back_y + 10);
		game.frames(6);
		game.tap(s.Back_x + 10, s.Back_y[s.RESTART] + 10);
		assertEquals(Screen.STATE_NEWGAME, s.currentState);
		assertEquals(1, s.time);

		game.tap(s.back_x + 10, s.back_y + 10);
		game.frames(6);
		game.tap(s.Back_x + 10, s.Back_y[s.GOTOLEVEL] + 10);
		assertEquals(Screen.SELECT_LEVEL, s.currentState);
	}

	@Test
	public void aPowerBallDriftsInAndSlowsTheEnemiesFor80Frames() throws Exception {
		Game game = new Game();
		game.playUnlocked(4);
		Screen s = game.screen;
		assertEquals(1, s.Pcnt);
		Ball power = s.PowerBall[0];
		int px = power.px, py = power.py;
		game.frame();
		// A power ball moves one pixel per axis per frame, so the larger of its two changes is 1.
		assertEquals(1, Math.max(Math.abs(power.px - px), Math.abs(power.py - py)));

		game.powerOnUser(0);
		game.frame();
		// The touching frame is the first of 80: after 79 more the enemies still run at speed 2,
		// and two frames later speed1 is back and the flag is cleared.
		assertTrue(s.PowerFlag[0]);
		game.frames(79);
		assertEquals(2, s.b[0].speed);
		game.frames(2);
		assertEquals(s.b[0].speed1, s.b[0].speed);
		assertFalse(s.PowerFlag[0]);
	}

	@Test
	public void aPowerTouchedLateRunsItsCourseAndNoneOutlivesItsLevel() throws Exception {
		Game game = new Game();
		game.playUnlocked(12);
		Screen s = game.screen;
		// Touched at time 150, a power still restores the enemies within 90 frames, and the level
		// goes on.
		s.time = 150;
		game.powerOnUser(0);
		game.frame();
		assertEquals(2, s.b[0].speed);
		game.frames(90);
		assertEquals(s.b[0].speed1, s.b[0].speed);
		assertFalse(s.gover);

		s.time = 250;
		game.frame();
		game.powerOnUser(1);
		game.frame();
		assertTrue(s.PowerFlag[1]);
		// Ending the level by the clock clears a power that is still running.
		s.time = 100000;
		game.frames(42);
		assertFalse(s.PowerFlag[1]);

		game.tap(s.LICON_X[1] + 10, s.LICON_Y + 10);
		s.time = 350;
		game.frame();
		game.powerOnUser(1);
		game.frames(110);
		assertEquals(s.b[0].diameter, s.b[0].radius);
		assertFalse(s.gover);
	}

	@Test
	public void theLastLevelPlaysOnPastItsSixPowerWindows() throws Exception {
		Game game = new Game();
		game.playUnlocked(25);
		Screen s = game.screen;
		// Level 25 has six power balls. Two frames at time 1201 leave curr_ball at 6, and the game
		// keeps running.
		assertEquals(6, s.Pcnt);
		s.time = 1201;
		game.frames(2);
		assertEquals(6, s.curr_ball);
	}
}
