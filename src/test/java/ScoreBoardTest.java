/*
 * Runs the score board against a local HTTP server reached through the http.proxyHost and
 * http.proxyPort properties, so no network is needed. Replies are key=value pairs ended by #. The
 * tests cover the fetching state, the two tabs, where ok returns, network failure, and the parsing
 * and splitting helpers.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class ScoreBoardTest {

	static final String BOARD = "fblist=2#fbname0=Ann Lee#fbscore0=900#fbname1=Cy#fbscore1=800#"
			+ "glist=2#globalname0=Bob#gscore0=700#globalname1=Dee#gscore1=600#";

	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	static void fetched(Game game) throws Exception {
		// Waits up to 5 s for is_connecting to drop, then paints two frames so the board shows the
		// result.
		for (int i = 0; i < 250 && game.screen.ps.is_connecting; i++) {
			Thread.sleep(20);
		}
		game.frames(2);
	}

	@Test
	public void theBoardFetchesWithInputLockedShowsBothTabsAndOkReturnsToItsOpener() throws Exception {
		final CountDownLatch answer = new CountDownLatch(1);
		final Vector asked = new Vector();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			asked.addElement(exchange.getRequestURI().toString());
			try {
				// The handler holds its reply until the latch opens, which keeps the fetch pending
				// while the locked input is checked.
				answer.await();
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(200, BOARD.length());
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(BOARD.getBytes("ISO-8859-1"));
			}
		});
		server.start();
		proxy(server.getAddress().getPort());

		Game game = new Game().menu();
		Screen s = game.screen;
		game.openSettings();
		game.tapSetting(s.HSCORE);
		game.frame();
		assertTrue(game.text.contains("Fetching Score"));
		assertTrue(s.key_lock);
		s.pointerPressed(s.set_x + 10, s.set_y + 10);
		assertFalse(s.flag_set);

		answer.countDown();
		fetched(game);
		assertEquals(Screen.STATE_HIGHSCORE, s.currentState);
		// Through a proxy the request line carries the whole address, so the full address is
		// compared, with screenType 3, score 0 and NumberOfData 5.
		assertEquals("http://www.scores.example/scoreservice/facebookservice.php?screenType=3&score=0&gameid=1&mobID="
				+ s.Mob_id + "&NumberOfData=5", asked.elementAt(0));
		assertTrue(game.text.contains("Ann"));
		// Only the first word of a name is drawn.
		assertFalse(game.text.contains("Lee"));
		assertTrue(game.text.contains("800"));
		game.tap(s.gb_x + 10, s.gb_y + 10);
		assertTrue(game.text.contains("Bob"));
		assertTrue(game.text.contains("600"));
		game.tap(s.Dsc_x + 10, s.Dsc_y + 10);
		assertEquals(Screen.STATE_MENU, s.currentState);

		game.play(1).winLevel1();
		game.frames(52);
		// Opened from the completion screen, the board's ok returns there. The latch is already
		// open, so this reply comes at once.
		game.tap(s.LICON_X[3] + 10, s.LICON_Y + 10);
		fetched(game);
		assertEquals(Screen.STATE_HIGHSCORE, s.currentState);
		game.tap(s.Dsc_x + 10, s.Dsc_y + 10);
		assertEquals(Screen.STATE_COMPLETE, s.currentState);
		server.stop(0);
	}

	static void failure(Game game) throws Exception {
		game.openSettings();
		game.tapSetting(game.screen.HSCORE);
		fetched(game);
		assertEquals(Screen.STATE_HIGHSCORE, game.screen.currentState);
		assertTrue(game.text.contains(" NetWork Failure"));
		assertTrue(game.text.contains("Unable to Fetch Data"));
	}

	@Test
	public void withNoServerTheBoardSaysNetworkFailure() throws Exception {
		// Binding and then closing a socket leaves a free local port where connections are
		// refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		proxy(closed.getLocalPort());
		closed.close();
		failure(new Game().menu());
	}

	@Test
	public void aReplyThatCannotBeReadEndsTheFetchAsANetworkFailure() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// The reply declares two entries but holds none.
			exchange.sendResponseHeaders(200, 9);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write("fblist=2#".getBytes("ISO-8859-1"));
			}
		});
		server.start();
		proxy(server.getAddress().getPort());
		failure(new Game().menu());
		server.stop(0);
	}

	@Test
	public void repliesAreReadByKeywordCappedAtFiveAndNamesSplitOnSpaces() throws Exception {
		Screen s = new Game().screen;
		Screen.PostScore ps = s.new PostScore("", true, null, 0);
		assertEquals("2", ps.parseString(BOARD, "fblist"));
		assertEquals("Ann Lee", ps.parseString(BOARD, "fbname0"));
		assertEquals("700", ps.parseString(BOARD, "gscore0"));

		String fb = "fblist=6#", global = "glist=6#";
		for (int i = 0; i < 6; i++) {
			fb += "fbname" + i + "=F" + i + "#fbscore" + i + "=" + (90 - i) + "#";
			global += "globalname" + i + "=G" + i + "#gscore" + i + "=" + (80 - i) + "#";
		}
		// Six of each are sent, but each count is capped at 5. The first list fills slots 0 to 4
		// and the second list starts at slot 5.
		ps.parse_rec_url(fb + global, null, 0);
		assertEquals(5, s.flistlength);
		assertEquals(5, s.glistlength);
		assertEquals("F4", s.gs.getTopFiveName(4));
		assertEquals(86, s.gs.getTopFiveScore(4));
		assertEquals("G0", s.gs.getTopFiveName(5));
		assertEquals(80, s.gs.getTopFiveScore(5));

		// split drops the separator at the start and keeps an empty piece between two separators
		// in a row.
		assertArrayEquals(new String[] { "Ann", "Lee" }, s.split(" Ann Lee", " "));
		assertArrayEquals(new String[] { "" }, s.split(" ", " "));
		assertArrayEquals(new String[] { "a", "", "b" }, s.split(" a  b", " "));
	}
}
