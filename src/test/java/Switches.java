import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts the programs as their main methods do and drives their windows through
 * their own widgets.
 */
final class Switches {
	/**
	 * The longest any single wait may take, in milliseconds.
	 */
	private static final long TIMEOUT = 60000;

	private Switches() {
	}

	/**
	 * Runs each server's constructor on a thread of its own, as main does, and waits until it
	 * blocks in accept, so its ports are bound.
	 */
	static void serve(String... programs) throws Exception {
		for (String program : programs) {
			Class<?> type = Class.forName(program);
			Thread thread = new Thread(() -> {
				try {
					type.getConstructor().newInstance();
				} catch (Exception e) {
					// A failing constructor is only printed; the wait below then times out.
					e.printStackTrace();
				}
			}, program);
			// The constructors never return while they serve, so daemon threads keep them from
			// holding the JVM open.
			thread.setDaemon(true);
			thread.start();
			// Each program starts only after the ones before it are listening.
			waitFor(program + " accepting", () -> {
				for (StackTraceElement element : thread.getStackTrace()) {
					if (element.getMethodName().equals("accept")) {
						return true;
					}
				}
				return false;
			});
		}
	}

	/** Starts an input switch as its main does; its constructor returns once the window shows. */
	static Frame open(String program) throws Exception {
		Class<?> type = Class.forName(program);
		// The window is built on the event thread, as Swing requires of its components.
		SwingUtilities.invokeAndWait(() -> {
			try {
				type.getConstructor().newInstance();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		return frame(program);
	}

	/** The window of a running program, found among the frames on screen. */
	static Frame frame(String program) throws Exception {
		Frame[] found = new Frame[1];
		waitFor(program + " window", () -> {
			for (Frame f : Frame.getFrames()) {
				// The class name must match exactly and the window must be showing, so a hidden
				// window or a subclass does not count.
				if (f.getClass().getName().equals(program) && f.isShowing()) {
					found[0] = f;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	static Object widget(Object window, String name) throws Exception {
		// Only fields declared by the window's own class are found; inherited ones throw
		// NoSuchFieldException.
		Field field = window.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(window);
	}

	static String text(Object window, String name) throws Exception {
		return ((JTextComponent) widget(window, name)).getText();
	}

	/** Clicks a button on the event thread without waiting for its handler. */
	static void click(Object window, String button) throws Exception {
		AbstractButton b = (AbstractButton) widget(window, button);
		// This uses invokeLater because a handler that opens a modal dialog would block
		// invokeAndWait until the dialog closed.
		SwingUtilities.invokeLater(b::doClick);
	}

	/**
	 * Answers the FileDialog that the click opens: sets the file, or leaves it unset when file is
	 * null, and hides the dialog as its OK or Cancel would. The answer runs on the event thread,
	 * which takes it only once the dialog's modal loop has started, so the loop always sees it.
	 */
	static void answer(Object window, String button, File file) throws Exception {
		click(window, button);
		FileDialog[] shown = new FileDialog[1];
		waitFor("a FileDialog", () -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof FileDialog && w.isShowing()) {
					shown[0] = (FileDialog) w;
					return true;
				}
			}
			return false;
		});
		SwingUtilities.invokeAndWait(() -> {
			if (file != null) {
				// The trailing separator is added so that the directory and file name joined give
				// the path.
				shown[0].setDirectory(file.getParent() + File.separator);
				shown[0].setFile(file.getName());
			}
			shown[0].setVisible(false);
		});
		// The handler goes on once the loop ends, before the event thread takes this.
		SwingUtilities.invokeAndWait(() -> {
		});
	}

	/** Loads a file through Browse and waits for the status line that reports it. */
	static void browse(Object input, File file) throws Exception {
		// Occurrences are counted, so loading another file with the same status line is still
		// noticed.
		int loaded = count(text(input, "jTextArea4"), "File Loaded");
		answer(input, "jButton1", file);
		waitFor("File Loaded", () -> count(text(input, "jTextArea4"), "File Loaded") > loaded);
	}

	/** Picks the destination in the combo and presses SEND, waiting until its handler returns. */
	static void send(Object input, String destination) throws Exception {
		JComboBox<?> combo = (JComboBox<?>) widget(input, "jComboBox1");
		AbstractButton send = (AbstractButton) widget(input, "jButton4");
		// Both run in one event, so the handler reads the new selection.
		SwingUtilities.invokeAndWait(() -> {
			combo.setSelectedItem(destination);
			send.doClick();
		});
	}

	/**
	 * A file of the given size in bytes, with text that differs from frame to frame, one byte a
	 * character, so a mark such as "é" gives bytes above 127.
	 */
	static File file(String mark, int bytes) throws Exception {
		StringBuilder text = new StringBuilder();
		// Each piece carries the length so far, so frames differ; mark "ab" and 10 bytes give
		// "ab0-ab4-ab8-", cut to "ab0-ab4-ab".
		while (text.length() < bytes) {
			text.append(mark).append(text.length()).append('-');
		}
		File file = File.createTempFile("frames", ".txt");
		file.deleteOnExit();
		Files.write(file.toPath(), text.substring(0, bytes).getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	/** The lines an output switch lists for a file: packetN:frame, 48 characters a frame. */
	static String frames(File file) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		StringBuilder lines = new StringBuilder();
		// The loop ends after the last partial frame: 100 characters give frames of 48, 48 and 4,
		// and an empty file gives no lines.
		for (int i = 0; i * 48 < text.length(); i++) {
			lines.append("packet").append(i + 1).append(':')
					.append(text, i * 48, Math.min(text.length(), i * 48 + 48)).append('\n');
		}
		return lines.toString();
	}

	/** Waits until a text widget holds the given text, and returns what it holds then. */
	static String await(Object window, String name, String expected) throws Exception {
		waitFor(name + " to show " + expected, () -> text(window, name).contains(expected));
		return text(window, name);
	}

	/**
	 * Writes one message to a port as the switches write it: an int count, a UTF
	 * "Switch1:destination" header, then count UTF frames "mark-1" to "mark-count".
	 */
	static void message(int port, int count, String destination, Object mark) throws Exception {
		Socket socket = new Socket("localhost", port);
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		out.writeInt(count);
		out.writeUTF("Switch1:" + destination);
		for (int i = 1; i <= count; i++) {
			out.writeUTF(mark + "-" + i);
		}
		socket.close();
	}

	/** The sockets that this JVM holds open, read from Linux's /proc. */
	static int sockets() throws Exception {
		int open = 0;
		// The count includes every socket of the JVM, so callers compare it with an earlier count,
		// never with zero.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().startsWith("socket:")) {
					open++;
				}
			} catch (IOException closed) {
				// the descriptor went away while the list was read
			}
		}
		return open;
	}

	static int count(String text, String part) {
		// The -1 keeps trailing empty strings, so a part at the end counts: "aXbX" split on "X"
		// gives three pieces and a count of 2; without -1 it would be 1.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	interface Condition {
		boolean holds() throws Exception;
	}

	static void waitFor(String what, Condition condition) throws Exception {
		long end = System.currentTimeMillis() + TIMEOUT;
		// The condition is tried before the clock, so one already true returns at once; an
		// exception from it ends the wait.
		while (!condition.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			Thread.sleep(50);
		}
	}
}
