import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * The class the host starts: on the first startApp it builds the 360x640 Screen, shows it and runs
 * its game loop on a thread of its own.
 */
public class GameMIDlet extends MIDlet {

	Screen screen;

	protected void startApp() throws MIDletStateChangeException {

		if (screen == null) {
			try {
				screen = new Screen(360, 640, this);
			} catch (IOException e) {
				throw new MIDletStateChangeException(e.toString());
			}
			Display.getDisplay(this).setCurrent(screen);
			new Thread(screen).start();
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
	}
}
