/*
 * Starts a lone Outputswitch and records what its three board areas already hold. It then sends a
 * round of 5 frames and a round of 15 frames, each round on all three ports. Only the area for
 * each round's destination may gain lines, and those lines are port 6666's frames alone. The test
 * then checks that the sockets were released, saves the board through a file dialog, and presses
 * CLEAR.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Outputswitch on its own, started as its main starts it, fed rounds of one message on each of
 * 5555, 6666 and 7777.
 */
public class OutputswitchTest {

	/** One round: the same count and header on every port, each port with frames of its own. */
	private static void round(int count, String destination) throws Exception {
		for (int port : new int[] { 5555, 6666, 7777 }) {
			Switches.message(port, count, destination, port);
		}
	}

	/**
	 * For port 6666 and a count of 2 this yields "packet1:6666-1\npacket2:6666-2\n".
	 */
	private static String listed(int port, int count) {
		StringBuilder lines = new StringBuilder();
		for (int i = 1; i <= count; i++) {
			lines.append("packet").append(i).append(':').append(port).append('-').append(i).append('\n');
		}
		return lines.toString();
	}

	@Test
	public void listsFramesOfFiveAndFifteenThenSavesAndClears() throws Exception {
		Switches.serve("Outputswitch");
		Frame board = Switches.frame("Outputswitch");
		// Snapshots taken before any round, since the board may already hold text.
		String switch1 = Switches.text(board, "jTextArea7");
		String switch2 = Switches.text(board, "jTextArea6");
		String switch3 = Switches.text(board, "jTextArea4");
		int open = Switches.sockets();

		round(5, "Out Switch2");
		round(15, "Out Switch3");
		// Waiting for the second round suffices before asserting all three areas.
		Switches.await(board, "jTextArea4", listed(6666, 15));
		assertEquals(switch1, Switches.text(board, "jTextArea7"));
		assertEquals(switch2 + listed(6666, 5), Switches.text(board, "jTextArea6"));
		assertEquals(switch3 + listed(6666, 15), Switches.text(board, "jTextArea4"));
		Thread.sleep(1000);
		assertTrue("each round's sockets closed", Switches.sockets() <= open);

		File saved = new File(Files.createTempDirectory("board").toFile(), "board.txt");
		saved.deleteOnExit();
		Switches.answer(board, "jButton1", saved);
		// The saved file must hold the three areas joined in the order 7, 6, 4, with nothing
		// between them.
		String expected = switch1 + switch2 + listed(6666, 5) + switch3 + listed(6666, 15);
		Switches.waitFor("the saved file", () -> saved.exists() && expected
				.equals(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8)));

		Switches.click(board, "jButton3");
		Switches.waitFor("CLEAR", () -> (Switches.text(board, "jTextArea7") + Switches.text(board, "jTextArea6")
				+ Switches.text(board, "jTextArea4")).isEmpty());
	}
}
