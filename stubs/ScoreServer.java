/*
 * A stand-in for the game's online score server, which cannot be had here; it is not that
 * server. A JDK-only HTTP server on 127.0.0.1 that keeps in memory, per mobID, the best score it
 * was sent, and answers the game's requests on /scoreservice/facebookservice.php:
 *   screenType=3  the board: fblist=N#fbname0=..#fbscore0=..#...glist=M#globalname0=..#gscore0=..#
 *                 best first, at most NumberOfData entries a list (both lists alike: there are no
 *                 Facebook friends here)
 *   screenType=1  the score is recorded and a short text answers
 * The game reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so the
 * URL in the game stays as it is.
 * Run: java stubs/ScoreServer.java [port]    (port 8088 by default)
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScoreServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
		Map<String, Integer> best = new ConcurrentHashMap<>();
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/scoreservice/facebookservice.php", exchange -> {
			Map<String, String> query = new HashMap<>();
			String raw = exchange.getRequestURI().getRawQuery();
			for (String pair : (raw == null ? "" : raw).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
				}
			}
			String mobId = query.getOrDefault("mobID", "");
			if (!mobId.isEmpty()) {
				best.merge(mobId, number(query.get("score"), 0), Math::max);
			}
			String body = "score posted";
			if ("3".equals(query.get("screenType"))) {
				List<Map.Entry<String, Integer>> top = best.entrySet().stream()
						.sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
						.limit(number(query.get("NumberOfData"), 5)).toList();
				StringBuilder fb = new StringBuilder("fblist=" + top.size() + "#");
				StringBuilder global = new StringBuilder("glist=" + top.size() + "#");
				for (int i = 0; i < top.size(); i++) {
					String name = "Player" + top.get(i).getKey();
					fb.append("fbname" + i + "=" + name + "#fbscore" + i + "=" + top.get(i).getValue() + "#");
					global.append("globalname" + i + "=" + name + "#gscore" + i + "=" + top.get(i).getValue() + "#");
				}
				body = fb.toString() + global;
			}
			byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
			exchange.sendResponseHeaders(200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		System.out.println("score server stand-in on 127.0.0.1:" + port);
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (RuntimeException e) {
			return otherwise;
		}
	}
}
