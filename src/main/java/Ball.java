/**
 * A ball of the play field. type 0 is the user's, 1 an enemy, 2 the target and 3 a power ball.
 * Users and enemies turn around their pivot (x, y) on an orbit of the given radius; (bx, by) is
 * the ball's place on it. The target and power balls stand with their sprite's top left at
 * (px, py).
 */
public class Ball {

	static final int STATE_BALL = 0;
	static final int STATE_EXPLOSION = 1;

	// steps of the twelve edge entry cases, as in Screen.MovePowerBall
	static final int[] PSTEP_X = { 0, 1, 0, -1, 1, -1, 1, 1, -1, -1, 1, -1 };
	static final int[] PSTEP_Y = { 1, 0, -1, 0, 1, 1, 1, -1, -1, 1, -1, -1 };

	int x, y, bx, by, px, py;

	int angle, radius, diameter, bradius, rad_store;

	int speed, speed1, direction, pcase;

	int BALL_STATE = STATE_BALL;

	int explosion_radius;

	/**
	 * x and y are percentages of width and height, except for power balls (type 3), whose edge
	 * point is already in pixels. angle is in degrees and may be any int.
	 */
	public Ball(int x, int y, int width, int height, int type, int angle,

			int radius, int bradius, int speed, int direction, int pcase,

			int pcount, int ptype, int ptotal) {

		if (type == 3) {
			this.x = px = x;
			this.y = py = y;
		} else {
			this.x = x * width / 100;
			this.y = y * height / 100;
			px = this.x - bradius;
			py = this.y - bradius;
		}
		this.angle = angle;
		this.radius = diameter = radius;
		this.bradius = rad_store = explosion_radius = bradius;
		this.speed = speed1 = speed;
		this.direction = direction;
		this.pcase = pcase;
		moveBall(type, true);
	}

	/**
	 * Turns the ball by speed degrees in its direction unless stopped, and places it on its orbit
	 * around the pivot, wherever the pivot now is.
	 */
	public void moveBall(int type, boolean stopped) {

		if (!stopped) {
			angle = angle + direction * speed;
		}
		angle = (angle % 360 + 360) % 360;
		double a = Math.toRadians(angle);
		bx = x + (int) (radius * Math.cos(a));
		by = y + (int) (radius * Math.sin(a));
	}

	public void MovePower(boolean stopped) {

		if (!stopped) {
			px = px + PSTEP_X[pcase];
			py = py + PSTEP_Y[pcase];
		}
	}

	/** 1 when this ball overlaps the ball of radius r at (x2, y2). */
	public int checkStrike(int x2, int y2, int r, int kind) {

		int dx = bx - x2;
		int dy = by - y2;
		return dx * dx + dy * dy < (bradius + r) * (bradius + r) ? 1 : 0;
	}

	public int checkStrikeUser(int x2, int y2, int r, int kind) {
		return checkStrike(x2, y2, r, kind);
	}

	/** 1 when the ball of radius r at (x2, y2) touches the target sprite, h high. */
	public int checkStrikeTarget(int x2, int y2, int r, int h) {
		return touches(x2, y2, r, 2 * bradius, h);
	}

	/** 1 when the ball of radius r at (x2, y2) touches the power icon. */
	public int checkStrikePower(int x2, int y2, int r, int kind) {
		return touches(x2, y2, r, bradius, bradius);
	}

	int touches(int x2, int y2, int r, int w, int h) {

		int dx = x2 - Math.max(px, Math.min(x2, px + w));
		int dy = y2 - Math.max(py, Math.min(y2, py + h));
		return dx * dx + dy * dy < r * r ? 1 : 0;
	}
}
