/*
 * Runs a Swing window that acts as a middle relay stage. It serves TCP connections on port 2222
 * one at a time, reading a frame count, a "source:destination" header and that many UTF frames. A
 * message of fewer than 5 frames whose destination is one of three names is passed to local port
 * 5555, 6666 or 7777, header first and then each frame as it arrives; other messages are only read
 * and shown. After each message the count, elapsed milliseconds and a rate fill the text fields.
 * initializeComponent runs first because the loop writes into its widgets.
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

public class Centerswitch1 extends JFrame {
	private JLabel jLabel1;

	private JLabel jLabel2;

	private JLabel jLabel3;

	private JLabel jLabel4;

	private JLabel jLabel5;

	/**
	 * Shows the frame count of the last message.
	 */
	private JTextField jTextField1;

	/**
	 * Shows the rate figure of the last message.
	 */
	private JTextField jTextField2;

	/**
	 * Shows the delay in milliseconds of the last message.
	 */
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
	 * Runs the accept loop inside the constructor, so main never returns and the window is shown
	 * before the loop blocks; an exception in one message is printed and the loop goes on to the
	 * next connection.
	 */
	public Centerswitch1() {
		initializeComponent();
		setVisible(true);
		try {
			long start=0L;
			long end=0L;

			// If the port cannot be bound, the outer catch prints the exception and the
			// constructor returns.
			ServerSocket ss = new ServerSocket(2222);

			while (true) {
				Socket s = ss.accept();
				try {
				DataInputStream d = new DataInputStream(s.getInputStream());
				// The wire format is a 4-byte count, then a writeUTF header, then that many
				// writeUTF frames, so a sender must use the DataOutputStream counterparts in this
				// order.
				int num = d.readInt();
				// packet keeps the original count for the display, because num is counted down to
				// zero by whichever loop reads the frames.
				int packet=num;
				String details=d.readUTF();
				// For "A:out switch2", switches[0] is "A" and switches[1] is "out switch2";
				// further colon-separated parts are ignored.
				String switches[]=details.split(":");
				// A header with no colon, or with nothing after it, splits to one element, so the
				// message is dropped before any frame is read.
				if (switches.length < 2) {
					s.close();
					continue;
				}
				jTextArea3.append("Message From	:"+switches[0]+"\n");
				jTextArea3.append(" Destination 	:"+switches[1]+"\n\n");
				jTextArea3.append("Receiving  Frames..........\n" );
				
				int k=1;
				
				// start is set before the count is tested, so the delay shown is this message's.
				start=System.currentTimeMillis();
				// Negative counts also take this branch; with a count of 0 or less the header is
				// still forwarded but the frame loop does not run.
				if(num<5){
				System.out.println("forwarded to centerswitch1");
					// The match ignores case, so "Out Switch1" also selects port 5555.
					if(switches[1].equalsIgnoreCase("out switch1")){
					Socket s1 = new Socket("localhost", 5555);
					DataOutputStream dout = new DataOutputStream(s1
							.getOutputStream());
					// The next hop gets the same count and unchanged header before any frame, the
					// same format this loop reads.
					dout.writeInt(num);
					dout.writeUTF(details);
							

					// Each frame is read and written in turn, so frames are passed on as they
					// arrive rather than collected first.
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
						

					
					// Counts of 5 or more are read and listed but sent nowhere.
					while (num > 0) {
					String data = d.readUTF();
						jTextArea1.append("packet"+k+":"+data  + "\n");
					
						num--;
						k++;
					}
					s.close();
				}
				jTextArea1.append("\n----------------------------------------------------------\n");
				jTextArea3.append( "Frames Successfully Received.............\n");
				jTextArea3.append("\n----------------------------------------------------------\n");
				// The delay spans routing, any connect to the next hop and reading every frame.
				end=System.currentTimeMillis();
				long delay = end - start;
				
				jTextField1.setText(""+packet);
				jTextField3.setText(""+delay);
				// The size in KB over a fixed 60: 100 frames give 4800 / 1024.0 / 60 = 0.078125.
				double rate=(((packet*48)/1024.0)/60);
		
		          
		         
					jTextField2.setText(""+rate);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the widgets with absolute positions; the frame count, delay and rate sit below the
	 * tabs.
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
		// The frame's own content pane is reused, so widgets added to it show without a
		// setContentPane call.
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
		this.jLabel5.setText("CenterSwitch1");
		// jTabbedPane1
		this.jTabbedPane1.addTab("CenterSwitch1", jPanel1);
		this.jTabbedPane1.addTab("Message", jPanel2);
		this.jTabbedPane1.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				jTabbedPane1_stateChanged(e);
			}
		});
		// contentPane
		this.contentPane.setLayout(null);
		// With the null layout set above, each child needs the explicit bounds that addComponent
		// gives it, or it would have no size.
		addComponent(contentPane, jLabel4, 147, 16, 227, 18);
		addComponent(contentPane, jLabel5, 194, 56, 150, 18);
		addComponent(contentPane, jTabbedPane1, 43, 82, 427, 323);
		addComponent(contentPane, jLabel1, 103, 427, 131, 24);
		addComponent(contentPane, jLabel2, 103, 464, 97, 18);
		addComponent(contentPane, jLabel3, 103, 499, 102, 18);
		addComponent(contentPane, jTextField1, 267, 429, 105, 22);
		addComponent(contentPane, jTextField3, 267, 466, 105, 22);
		addComponent(contentPane, jTextField2, 267, 498, 105, 22);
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
		// Centerswitch1
		this.setTitle("Centerswitch1 - extends JFrame");
		this.setLocation(new Point(0, 0));
		this.setSize(new Dimension(523, 556));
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
	 * Only logs tab switches to standard output; no state changes.
	 */
	private void jTabbedPane1_stateChanged(ChangeEvent e) {
		System.out.println("\njTabbedPane1_stateChanged(ChangeEvent e) called."); 

	}

	/**
	 * main does not return while the server runs, since all serving happens inside the
	 * constructor.
	 */
	public static void main(String[] args) {
		new Centerswitch1();
	}
}
