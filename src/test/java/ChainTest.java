/*
 * Starts the three output switches, the center switches and the Queue once for the whole class,
 * then opens the three input switches and keeps all six windows in static fields. Every test uses
 * those same running programs, so the text areas grow from test to test. Each test loads a file
 * through Browse and then calls deliver. deliver snapshots the output tabs, sends, waits for the
 * receive count to rise, and returns only the newly listed text. assertListed then matches that
 * text against the frame lines computed from the file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The whole chain in this JVM, each program started as its main starts it: a file loaded through
 * Browse in an input switch and sent to a destination reaches that output switch alone. The
 * files of the first three tests hold bytes above 127 ("é"), which stay one character a byte.
 */
public class ChainTest {
	private static Frame input1;
	private static Frame input2;
	private static Frame input3;
	private static Frame[] outputs;

	@BeforeClass
	public static void startChain() throws Exception {
		Switches.serve("Outputswitch1", "Outputswitch2", "Outputswitch3", "Centerswitch1",
				"Centerswitch2", "Centerswitch3", "Queue");
		input1 = Switches.open("Inputswitch1");
		input2 = Switches.open("Inputswitch2");
		input3 = Switches.open("Inputswitch3");
		outputs = new Frame[] { Switches.frame("Outputswitch1"), Switches.frame("Outputswitch2"),
				Switches.frame("Outputswitch3") };
	}

	/**
	 * Sends the loaded message to Out SwitchN and returns what output switch N's Message tab
	 * lists for it; the other two output switches list nothing new.
	 */
	private static String deliver(Frame input, int n) throws Exception {
		Frame output = outputs[n - 1];
		// Snapshots every output's Message tab before sending, because earlier tests have already
		// filled them.
		String[] before = new String[3];
		for (int i = 0; i < 3; i++) {
			before[i] = Switches.text(outputs[i], "jTextArea3");
		}
		// The count is taken before SEND, so the wait below ends on this message's receipt rather
		// than on an earlier one.
		int received = Switches.count(Switches.text(output, "jTextArea1"), "Frames Successfully Received");
		Switches.send(input, "Out Switch" + n);
		Switches.waitFor("Out Switch" + n + " to receive", () -> Switches
				.count(Switches.text(output, "jTextArea1"), "Frames Successfully Received") > received);
		for (int i = 0; i < 3; i++) {
			if (i != n - 1) {
				assertEquals("Outputswitch" + (i + 1), before[i], Switches.text(outputs[i], "jTextArea3"));
			}
		}
		// Cutting at the old length relies on the tab only ever being appended to.
		return Switches.text(output, "jTextArea3").substring(before[n - 1].length());
	}

	private static void assertListed(File file, String listed) throws Exception {
		// The frame lines must be followed by a blank line and then "---". For 135 bytes that
		// means three lines of 48, 48 and 39 characters.
		assertTrue(listed, listed.startsWith(Switches.frames(file) + "\n---"));
	}

	@Test
	public void inputSwitch1SendsThreeFramesToOutSwitch1() throws Exception {
		File file = Switches.file("oné", 135);
		Switches.browse(input1, file);
		assertListed(file, deliver(input1, 1));
		// 135 bytes split into frames starting at offsets 0, 48 and 96, so the count field must
		// read 3.
		Switches.waitFor("No of Frames 3", () -> Switches.text(outputs[0], "jTextField2").equals("3"));
	}

	@Test
	public void inputSwitch2SendsSevenFramesToOutSwitch2() throws Exception {
		File file = Switches.file("twó", 300);
		Switches.browse(input2, file);
		// 300 bytes make six full frames plus a 12-byte seventh.
		assertListed(file, deliver(input2, 2));
	}

	@Test
	public void inputSwitch3SendsSixteenFramesToOutSwitch3() throws Exception {
		File file = Switches.file("thrée", 721);
		Switches.browse(input3, file);
		// 721 bytes make fifteen full frames plus a single-byte sixteenth.
		assertListed(file, deliver(input3, 3));
	}

	@Test
	public void fiveAndFifteenFramesAreRelayedByCenterswitch2() throws Exception {
		// 240 bytes give exactly 5 frames, and 673 bytes give 14 full frames plus one byte, 15 in
		// all.
		for (int bytes : new int[] { 240, 673 }) {
			File file = Switches.file("bound", bytes);
			Switches.browse(input1, file);
			assertListed(file, deliver(input1, 2));
		}
	}

	@Test
	public void browseLoadsOnlyTheLastFileAndShowsIt() throws Exception {
		File first = Switches.file("first", 100);
		File second = Switches.file("second", 60);
		Switches.browse(input1, first);
		Switches.browse(input1, second);
		// Opens Browse and cancels it, after which the text area must still show the second file.
		Switches.answer(input1, "jButton1", null);
		String text = new String(Files.readAllBytes(second.toPath()), StandardCharsets.US_ASCII);
		assertEquals(text, Switches.text(input1, "jTextArea7"));
		assertListed(second, deliver(input1, 1));
		assertTrue(Switches.text(input1, "jTextArea4").contains("Destination\t:Out Switch1\n"));
	}

	@Test
	public void delayCountsOnlyFromTheSendToThatOutputSwitch() throws Exception {
		Switches.browse(input1, Switches.file("early", 40));
		deliver(input1, 1);
		Switches.browse(input2, Switches.file("other", 40));
		deliver(input2, 3);
		Switches.browse(input3, Switches.file("nowhere", 40));
		// Sends with no output switch selected, and the sleep lets three seconds pass after that
		// send.
		Switches.send(input3, "Select ");
		Thread.sleep(3000);
		JTextComponent delay = (JTextComponent) Switches.widget(outputs[1], "jTextField3");
		// The field is cleared so the wait below sees only the delay written for this delivery.
		delay.setText("");
		deliver(input1, 2);
		Switches.waitFor("a Delay", () -> delay.getText().endsWith("Seconds"));
		// A delay counted from the earlier sends would be at least 3, so anything under 3 shows it
		// is timed from this send.
		assertTrue(delay.getText(), Integer.parseInt(delay.getText().replace("Seconds", "")) < 3);
	}

	@Test
	public void theSwitchesLetGoOfEachMessagesSockets() throws Exception {
		Switches.browse(input1, Switches.file("closed", 100));
		// Counted after loading, so only the sockets opened by the two deliveries are measured.
		int open = Switches.sockets();
		deliver(input1, 1);
		deliver(input1, 3);
		Thread.sleep(1000);
		assertTrue("the sockets of both messages closed", Switches.sockets() <= open);
	}
}
