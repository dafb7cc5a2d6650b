package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the game's highscore server, on 127.0.0.1. A GET of a path ending in
 * highscore.txt answers the entries file; a form POST to a path ending in highscore.php appends
 * the posted entry to it as a line "name,points,time,killed,level". The game reaches it through
 * Java's proxy settings (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 *
 * Usage: java -cp ralveRa.jar standin.HighscoreServer PORT FILE
 */
public class HighscoreServer {

	private static final String[] FIELDS = new String[] {"name", "points", "time", "killed", "level"};

	public static HttpServer start(int port, Path file) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (path.endsWith("highscore.txt")) {
				answer(exchange, 200, Files.exists(file) ? Files.readAllBytes(file) : new byte[0]);
			} else if (path.endsWith("highscore.php") && exchange.getRequestMethod().equals("POST")) {
				HashMap<String, String> form = new HashMap<String, String>();
				for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					String[] keyValue = pair.split("=", 2);
					form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
				}
				StringBuilder line = new StringBuilder();
				for (String field : FIELDS) {
					line.append(line.length() > 0 ? "," : "").append(form.getOrDefault(field, ""));
				}
				synchronized (HighscoreServer.class) {
					Files.write(file, (line + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				}
				answer(exchange, 200, "entry saved\n".getBytes(StandardCharsets.UTF_8));
			} else {
				answer(exchange, 404, new byte[0]);
			}
		});
		server.start();
		return server;
	}

	private static void answer(HttpExchange exchange, int code, byte[] body) throws IOException {
		exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Highscore stand-in on 127.0.0.1:" + args[0] + ", entries in " + args[1]);
	}

}
