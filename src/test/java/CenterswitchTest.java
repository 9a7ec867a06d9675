import java.awt.Frame;
import java.io.DataOutputStream;
import java.net.Socket;

import org.junit.Test;

/**
 * The center switches behind the Queue, started as their mains start them, with Out Switch1 up
 * and Out Switch3 not running. Messages are written to 1111 as an input switch writes them.
 */
public class CenterswitchTest {

	@Test
	public void eachCenterswitchGoesOnRelayingAfterItsDestinationRefused() throws Exception {
		Switches.serve("Outputswitch1", "Centerswitch1", "Centerswitch2", "Centerswitch3", "Queue");
		Frame output = Switches.frame("Outputswitch1");
		for (int frames : new int[] { 2, 5, 16 }) {
			// Out Switch3 is not running, so each of these messages is refused at its destination.
			Switches.message(1111, frames, "Out Switch3", "Out Switch3");
		}
		for (int frames : new int[] { 2, 5, 16 }) {
			Socket timing = new Socket("localhost", 8888);
			new DataOutputStream(timing.getOutputStream()).writeLong(System.currentTimeMillis());
			timing.close();
			Switches.message(1111, frames, "Out Switch1", "Out Switch1");
			// Each message must arrive before the next is sent, which shows relaying went on after
			// the refusals.
			Switches.await(output, "jTextArea3", "packet" + frames + ":Out Switch1-" + frames + "\n");
		}
	}
}
