/*
 * Serves a temporary highscore file from a local HTTP server and points Java's HTTP proxy settings
 * at it, so the game's fixed highscore addresses reach that server. The tests check the sort
 * order, the skipping of a malformed line, posting a finished game and the list printed by main.
 */
package ralveRa;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import ralveRa.game.RalveRaHighscoreShow;
import ralveRa.game.RalveRaHighscoreShowEntity;
import standin.HighscoreServer;

/**
 * The online highscore list against the highscore stand-in, reached as the README says: through
 * Java's proxy settings.
 */
public class RalveRaHighscoreShowTest {

	/**
	 * Both addresses are reached only through the proxy that startServer sets.
	 */
	private static final String TXT = "http://games.example/zombie/highscore.txt";

	private static final String PHP = "http://games.example/zombie/highscore.php";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private HttpServer server;

	private Path file;

	@Before
	public void startServer() throws Exception {
		this.file = this.folder.newFile("highscore.txt").toPath();
		// Each line holds a name and four numbers, with the points second and the time third.
		// "broken,1,2" has only three fields.
		Files.write(this.file, List.of("ann,50,60000,50,1", "bob,120,30000,100,2", "cid,50,90000,40,1", "broken,1,2"));
		int port;
		// Binding to port 0 yields a free port, and the socket is closed so that the server can
		// bind that port.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		this.server = HighscoreServer.start(port, this.file);
		// These properties apply to the whole JVM, so every later HTTP request in the test run
		// goes to this server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	@After
	public void stopServer() {
		this.server.stop(0);
	}

	/**
	 * Joins the entry names in list order, separated by spaces.
	 */
	private String names(RalveRaHighscoreShow show) {
		StringBuilder names = new StringBuilder();
		for (RalveRaHighscoreShowEntity entity : show.getEntites()) {
			names.append(entity.getName()).append(' ');
		}
		return names.toString().trim();
	}

	@Test
	public void aFinishedGameIsPostedAndReadBackInItsPlace() throws Exception {
		RalveRaHighscoreShow show = new RalveRaHighscoreShow(TXT, PHP);
		// by points, on equal points the longer time first; the short line is skipped
		assertEquals("bob cid ann", this.names(show));

		// zed has 50 points and 70000 ms, which places it after cid (90000) and before ann
		// (60000), at position 3. The server appends it as the fifth line of the file, and a
		// freshly loaded list shows the same order.
		show.addHighscore(new RalveRaHighscoreShowEntity("zed", 50, 70000, 45, 2));
		assertEquals(3, show.getLastPosition());
		assertEquals("bob cid zed ann", this.names(show));
		assertEquals("zed,50,70000,45,2", Files.readAllLines(this.file).get(4));

		assertEquals("bob cid zed ann", this.names(new RalveRaHighscoreShow(TXT, PHP)));
	}

	@Test
	public void mainPrintsTheSortedList() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures what main prints and restores the original stream in finally.
		System.setOut(new PrintStream(printed, true));
		try {
			RalveRaHighscoreShow.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Prints one entry per line with its fields separated by spaces. Line separators are
		// normalised to "\n" so the comparison holds on every platform.
		assertEquals("bob 120 30000 100 2\ncid 50 90000 40 1\nann 50 60000 50 1\n", printed.toString(StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
	}

}
