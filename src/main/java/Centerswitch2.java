/*
 * Runs a Swing window for the relay stage that takes messages of 5 to 15 frames. It serves TCP
 * connections on port 3333 one at a time, reading a frame count, a "source:destination" header and
 * that many UTF frames. A message in range whose destination is one of three names goes on to
 * local port 5555, 6666 or 7777, with the same count and header ahead of the frames. Other
 * messages are only read and shown. Headers and status lines go to the first tab and each frame to
 * the Message tab.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Swing frame that listens on TCP port 3333 and relays a message only when its frame count is
 * from 5 to 15, both ends included.
 */
public class Centerswitch2 extends JFrame {
	private JLabel jLabel1;

	private JLabel jLabel2;

	private JLabel jLabel3;

	private JLabel jLabel4;

	private JLabel jLabel5;

	private JTextField jTextField1;

	private JTextField jTextField2;

	private JTextField jTextField3;

	private JTabbedPane jTabbedPane1;

	private JPanel contentPane;

	/**
	 * Log of each message's sender, destination and receive status, on the first tab.
	 */
	private JTextArea jTextArea3;

	private JScrollPane jScrollPane2;

	private JPanel jPanel1;

	/**
	 * Lists every frame as "packet<k>:<text>", numbered from 1 within each message, on the Message
	 * tab.
	 */
	private JTextArea jTextArea1;

	private JScrollPane jScrollPane1;

	private JPanel jPanel2;

	/**
	 * The accept loop runs inside the constructor and handles one connection at a time; an
	 * exception in one message is printed and the loop goes on to the next connection.
	 */
	public Centerswitch2() {
		initializeComponent();
		setVisible(true);
		try {
			// If the port cannot be bound, the outer catch prints the exception and the
			// constructor returns.
			ServerSocket ss = new ServerSocket(3333);

			while (true) {
				Socket s = ss.accept();
				try {
				DataInputStream d = new DataInputStream(s.getInputStream());
				// Reads a 4-byte count, then a writeUTF header, then that many writeUTF frames; a
				// sender must write them in this order.
				int num = d.readInt();
				String details=d.readUTF();
				String switches[]=details.split(":");
				// A header without a colon, or with nothing after it, splits to one element, so
				// the message is dropped before any frame is read.
				if (switches.length < 2) {
					s.close();
					continue;
				}
				jTextArea3.append("Message From	:"+switches[0]+"\n");
				jTextArea3.append(" Destination 	:"+switches[1]+"\n\n");
				jTextArea3.append("Receiving  Frames..........\n" );
				// k numbers the frames from 1 in the Message tab.
				int k=1;
				
			// Both bounds are inclusive, so counts of exactly 5 and 15 are relayed here too.
			if(num>=5 && num<=15){
			
				
				System.out.println("forwarded to centerswitch1");
					// The match ignores case, so "OUT SWITCH1" also selects port 5555.
					if(switches[1].equalsIgnoreCase("out switch1")){
					Socket s1 = new Socket("localhost", 5555);
					DataOutputStream dout = new DataOutputStream(s1
							.getOutputStream());
					// The next hop receives the same count and unchanged header first, the format
					// this loop reads.
					dout.writeInt(num);
					dout.writeUTF(details);
							

					// Each frame is read and then written in turn, so frames are passed on as they
					// arrive; num reaches zero when the message is done.
					while (num > 0) {
						String data = d.readUTF();
							jTextArea1.append("packet"+k+":"+data  + "\n");
							System.out.println("forwarded to switch1");
							dout.writeUTF(data);

							num--;
							k++;
						}
					s1.close();
					s.close();
					
			
					}
					else if(switches[1].equalsIgnoreCase("out switch2")){
				// Same relay as above, aimed at port 6666.
				Socket s1 = new Socket("localhost", 6666);
				DataOutputStream dout = new DataOutputStream(s1
						.getOutputStream());
				dout.writeInt(num);
				dout.writeUTF(details);
						

				while (num > 0) {
					String data = d.readUTF();
						jTextArea1.append("packet"+k+":"+data  + "\n");
						System.out.println("forwarded to switch1");
						dout.writeUTF(data);

						num--;
						k++;
					}
				s1.close();
				s.close();
			}
					else if(switches[1].equalsIgnoreCase("out switch3")){
				// Same relay as above, aimed at port 7777.
				Socket s1 = new Socket("localhost", 7777);
				DataOutputStream dout = new DataOutputStream(s1
						.getOutputStream());
				dout.writeInt(num);
				dout.writeUTF(details);
						

				while (num > 0) {
					String data = d.readUTF();
						jTextArea1.append("packet"+k+":"+data  + "\n");
						System.out.println("forwarded to switch1");
						dout.writeUTF(data);

						num--;
						k++;
					}
				s1.close();
				s.close();
			}
					}
				
else{
						

					
					// Counts below 5 or above 15 are read and listed but sent nowhere.
					while (num > 0) {
					String data = d.readUTF();
						jTextArea1.append("packet"+k+":"+data  + "\n");
					
						num--;
						k++;
					}
					s.close();
				}
				// The separators are written after every message that got this far.
				jTextArea1.append("\n----------------------------------------------------------\n");
				jTextArea3.append( "Frames Successfully Received.............\n");
				jTextArea3.append("\n----------------------------------------------------------\n");
				} catch (Exception e) {
					e.printStackTrace();
				}
					
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Places the two title labels and the tab pane with absolute bounds; each tab holds a scrolled
	 * text area.
	 */
	private void initializeComponent() {
		this.jLabel1 = new JLabel();
		this.jLabel2 = new JLabel();
		this.jLabel3 = new JLabel();
		this.jLabel4 = new JLabel();
		this.jLabel5 = new JLabel();
		this.jTextField1 = new JTextField();
		this.jTextField2 = new JTextField();
		this.jTextField3 = new JTextField();
		this.jTabbedPane1 = new JTabbedPane();
		this.contentPane = (JPanel) getContentPane();
		this.jTextArea3 = new JTextArea();
		this.jScrollPane2 = new JScrollPane();
		this.jPanel1 = new JPanel();
		this.jTextArea1 = new JTextArea();
		this.jScrollPane1 = new JScrollPane();
		this.jPanel2 = new JPanel();

		// jLabel1
		this.jLabel1.setText("No of Frames");
		// jLabel2
		this.jLabel2.setText("Delay");
		// jLabel3
		this.jLabel3.setText("Transfer Rate");
		// jLabel4
		this.jLabel4.setText("Load Balancing in Multistage Switches");
		// jLabel5
		this.jLabel5.setText("Centerswitch2");
		// jTabbedPane1
		this.jTabbedPane1.addTab("Centerswitch2", jPanel1);
		this.jTabbedPane1.addTab("Message", jPanel2);
		this.jTabbedPane1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jTabbedPane1_stateChanged(e);
			}
		});
		// contentPane
		this.contentPane.setLayout(null);
		addComponent(contentPane, jLabel4, 147, 16, 227, 18);
		addComponent(contentPane, jLabel5, 194, 56, 150, 18);
		addComponent(contentPane, jTabbedPane1, 43, 82, 427, 323);
		// jScrollPane2
		this.jScrollPane2.setViewportView(this.jTextArea3);
		// jPanel1
		this.jPanel1.setLayout(null);
		addComponent(jPanel1, jScrollPane2, 64, 29, 283, 219);
		// jScrollPane1
		this.jScrollPane1.setViewportView(this.jTextArea1);
		// jPanel2
		this.jPanel2.setLayout(null);
		addComponent(jPanel2, jScrollPane1, 59, 33, 278, 219);
		// Centerswitch2
		this.setTitle("Centerswitch2 - extends JFrame");
		this.setLocation(new Point(0, 0));
		this.setSize(new Dimension(523, 476));
	}

	/**
	 * Gives c absolute bounds and then adds it; this only has effect in a container whose layout
	 * is null, as both containers here are.
	 */
	private void addComponent(Container container, Component c, int x, int y,
			int width, int height) {
		c.setBounds(x, y, width, height);
		container.add(c);
	}

	/**
	 * Only logs tab switches to standard output.
	 */
	private void jTabbedPane1_stateChanged(ChangeEvent e) {
		System.out.println("\njTabbedPane1_stateChanged(ChangeEvent e) called."); 

	}

	/**
	 * main does not return while the server runs, since serving happens inside the constructor.
	 */
	public static void main(String[] args) {
		new Centerswitch2();
	}
}
