/*
 * Tests Ball on its own, on a 360x640 field: hit tests against the three shapes, turning on an
 * orbit, and power-ball drift from the twelve edge entry points.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BallTest {

	@Test
	public void aBallHitsOnlyWhatItOverlaps() {
		// the level-1 target: its 68x68 sprite's top left at (272, 55)
		Ball target = new Ball(85, 14, 360, 640, 2, 0, 0, 34, 0, 0, -1, -1, -1, -1);
		// The target's pivot is 85% of 360 = 306 and 14% of 640 = 89 (89.6 truncated). Taking
		// bradius 34 from each gives the sprite's top left.
		assertEquals(272, target.px);
		assertEquals(55, target.py);
		// At y 89 the ball is level with the sprite, so only the x gap to the left edge 272
		// counts: 15*15 = 225 is not below 225, but 14*14 = 196 is. At the corner, gaps of 10,10
		// give 200, a hit, and 11,11 give 242, a miss.
		assertEquals(0, target.checkStrikeTarget(257, 89, 15, 68));
		assertEquals(1, target.checkStrikeTarget(258, 89, 15, 68));
		assertEquals(1, target.checkStrikeTarget(262, 45, 15, 68));
		assertEquals(0, target.checkStrikeTarget(261, 44, 15, 68));
		// The height tested is the argument's, not the sprite's: y 140 misses a 68-high box but
		// lies inside a 100-high one.
		assertEquals(1, target.checkStrikeTarget(306, 140, 15, 100));

		Ball power = new Ball(100, 100, 360, 640, 3, 1, 41, 41, 0, 0, 0, 1, 1, 1);
		assertEquals(1, power.checkStrikePower(155, 120, 15, 1));
		assertEquals(0, power.checkStrikePower(156, 120, 15, 1));

		Ball enemy = new Ball(50, 50, 360, 640, 1, 0, 0, 12, 7, 1, -1, -1, -1, -1);
		// With radius 0 the enemy sits on its pivot (180, 320). The radii add up to 27, so a gap
		// of exactly 27 misses.
		assertEquals(0, enemy.checkStrike(180 + 27, 320, 15, 0));
		assertEquals(1, enemy.checkStrikeUser(180 + 26, 320, 15, 1));
	}

	@Test
	public void aBallTurnsByItsSpeedInDegreesUnlessStopped() {
		Ball ball = new Ball(50, 50, 360, 640, 1, -725, 54, 12, 7, -1, -1, -1, -1, -1);
		// -725 normalises to 355, and bx is 180 + (int)(54 * cos 355°) = 180 + 53.
		assertEquals(355, ball.angle);
		assertEquals(180 + 53, ball.bx);
		ball.moveBall(0, false);
		assertEquals(348, ball.angle);
		ball.moveBall(0, true);
		assertEquals(348, ball.angle);
		ball.x = 100;
		ball.moveBall(0, true);
		assertEquals(100 + 52, ball.bx);
	}

	@Test
	public void powerBallsDriftInwardFromEveryEdgePoint() {
		int[][] edge = { { 180, 0 }, { 0, 320 }, { 180, 640 }, { 360, 320 }, { 40, 0 }, { 320, 0 }, { 0, 40 },
				{ 0, 600 }, { 360, 600 }, { 360, 40 }, { 40, 640 }, { 320, 640 } };
		for (int c = 0; c < 12; c++) {
			Ball power = new Ball(edge[c][0], edge[c][1], 360, 640, 3, 1, 41, 41, 0, 0, c, 1, 1, 1);
			power.MovePower(true);
			assertEquals(edge[c][0], power.px);
			for (int i = 0; i < 60; i++) {
				power.MovePower(false);
			}
			// The +20 offsets reach the sprite's middle. After 60 single steps that middle must be
			// on screen and nearer the field's centre, by city-block distance, than the entry
			// point was.
			int x = power.px + 20, y = power.py + 20;
			assertTrue("case " + c, x > 0 && x < 360 && y > 0 && y < 640);
			assertTrue("case " + c, Math.abs(x - 180) + Math.abs(y - 320) < Math.abs(edge[c][0] - 180) + Math.abs(edge[c][1] - 320));
		}
	}
}
