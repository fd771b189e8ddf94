import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * A Screen built as GameMIDlet builds it, on the host MicroEmulator starts headless, driven frame
 * by frame as Screen.run() does and tapped where its last paint put things.
 */
class Game {

	static GameMIDlet host;

	Screen screen;

	Image image;

	/** The text the last frame wrote. */
	Vector text = new Vector();

	static synchronized GameMIDlet host() {
		if (host == null) {
			Headless.main(new String[] { "--appclassloader", "system", "GameMIDlet" });
			host = (GameMIDlet) MIDletBridge.getCurrentMIDlet();
		}
		return host;
	}

	Game() throws Exception {
		this(new Screen(360, 640, host()));
	}

	Game(Screen screen) {
		this.screen = screen;
		image = Image.createImage(360, 640);
		screen.fstrip = new AFont() {
			public void drawString(Graphics g, String s, int x, int y, int a, int b) {
				text.addElement(s);
				super.drawString(g, s, x, y, a, b);
			}
		};
	}

	void frame() {
		if (screen.currentState == Screen.STATE_NEWGAME || screen.currentState == Screen.STATE_MOVE) {
			screen.SetBALL(1);
		}
		text.removeAllElements();
		screen.paint(image.getGraphics());
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	void tap(int x, int y) {
		screen.pointerPressed(x, y);
		screen.pointerReleased(x, y);
		frame();
	}

	/** Past the splash to the menu. */
	Game menu() {
		frames(52);
		return this;
	}

	/** From the menu through level select into play at the given level. */
	Game play(int level) {
		tap(screen.play_x + 10, screen.play_y + 10);
		tap(screen.LVL_X[level] + 10, screen.LVL_Y[level] + 10);
		return this;
	}

	/** From the menu into play at the given level, opened as if the one before it had been won. */
	Game playUnlocked(int level) {
		screen.gs.setLevelLock(level - 1, true);
		return menu().play(level);
	}

	/** Level 1 is won by going up the left side, round its one enemy, to the target. */
	void winLevel1() {
		tap(60, 150);
		frames(45);
		tap(300, 90);
		for (int i = 0; i < 40 && !screen.gover; i++) {
			frame();
		}
	}

	/** Puts power ball k where the user's ball will touch it on the next frame. */
	void powerOnUser(int k) {
		screen.PowerBall[k].px = screen.buser.bx - 20;
		screen.PowerBall[k].py = screen.buser.by - 20;
	}

	void openSettings() {
		tap(screen.set_x + 10, screen.set_y + 10);
		frames(4);
	}

	void tapSetting(int which) {
		tap(screen.set_x + 10, screen.sett_y[which] + 10);
	}

	int pixel(int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}
}
