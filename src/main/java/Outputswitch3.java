/*
 * Swing window that serves frame transfers on ports 7777 and 10000 and displays the result. The
 * constructor builds and shows the window, then stays in an endless accept loop that only an
 * exception ends. For each transfer, a 10000 connection yields a start time in milliseconds. A
 * 7777 connection yields a frame count, a colon-separated header and the frames as UTF strings.
 * The OutSwitch tab logs the header and progress, the Message tab lists frames, and three fields
 * show the count, the whole-second delay and a computed rate.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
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

public class Outputswitch3 extends JFrame {
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JLabel jLabel4;
	private JLabel jLabel5;
	private JTextField jTextField2;
	private JTextField jTextField3;
	private JTextField jTextField4;
	private JTabbedPane jTabbedPane1;
	private JPanel contentPane;
	/**
	 * Status log on the OutSwitch tab, distinct from the frame list in jTextArea3.
	 */
	private JTextArea jTextArea1;
	private JScrollPane jScrollPane1;
	private JPanel jPanel1;
	private JTextArea jTextArea3;
	private JScrollPane jScrollPane2;
	private JPanel jPanel2;

public Outputswitch3()
{
initializeComponent();
setVisible(true);
try {
	// If 7777 or 10000 cannot be bound, the exception skips straight to the catch and nothing is
	// served.
	ServerSocket	s=new ServerSocket(7777);
	ServerSocket s2=new ServerSocket(10000);
	System.out.println("Server Listening.....");
	while(true){
		Socket soc=s.accept();
		// Blocks until a 10000 client connects, even when the 7777 stream already has data
		// waiting.
		Socket soc2=s2.accept();
	DataInputStream	din=new DataInputStream(soc.getInputStream());
	DataInputStream din2=new DataInputStream(soc2.getInputStream());
	long start=din2.readLong();
	// The count, header and frames must be written in exactly this order on the 7777 stream.
	int length= din.readInt();
	int l=length;
	String header=din.readUTF();
	String switches[]=header.split(":");
	// Field 0 prints as From and field 1 as Destination; any further fields are ignored.
	jTextArea1.append("Message From\t:"+(switches.length>0?switches[0]:"")+"\n");
	jTextArea1.append(" Destination \t:"+(switches.length>1?switches[1]:"")+"\n\n");
	jTextArea1.append("Receiving  Frames..........\n");
	String frame="";
	int i=1;
	        // One readUTF per announced frame; if the stream closes first, EOFException ends the
	        // whole loop.
	        while(length>0)
	        {
	        	frame=din.readUTF();
	        	jTextArea3.append("packet"+(i++)+":"+frame+"\n");
	        	length--;
		}
		
	       long finish=System.currentTimeMillis();
	       // Compares the sender's start time against this machine's clock; e.g. 4300 ms becomes 4
	       // after the division.
	       long difference = finish - start;
		difference = difference / 1000;
		jTextArea3.append("\n----------------------------------------------------------\n");
		jTextArea1.append("Frames Successfully Received.............\n");
		jTextArea1.append("\n----------------------------------------------------------\n");
		
		jTextField2.setText(""+l);
		jTextField3.setText(difference+"Seconds");
		// Kilobytes at 48 units per frame: 5 frames give 240/1024 = 0.234375.
		double ksize=((double)(l*48))/1024;
		System.out.println("length========="+l+":"+ksize);
		// The rate comes from size alone: 0.234375/60*1000 = 3.90625 for 5 frames, whatever the
		// delay.
		double transferrate=(ksize/60)*1000;
		System.out.println("transferrate========="+transferrate);
		jTextField4.setText(transferrate+"Kbps");
		// Releases this transfer's connections; the server sockets persist across iterations.
		soc.close();
		soc2.close();
		
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
}
private void initializeComponent() {
this.jLabel1 = new JLabel();
this.jLabel2 = new JLabel();
this.jLabel3 = new JLabel();
this.jLabel4 = new JLabel();
this.jLabel5 = new JLabel();
this.jTextField2 = new JTextField();
this.jTextField3 = new JTextField();
this.jTextField4 = new JTextField();
this.jTabbedPane1 = new JTabbedPane();
// Succeeds because a JFrame's default content pane is a JPanel.
this.contentPane = (JPanel) getContentPane();
this.jTextArea1 = new JTextArea();
this.jScrollPane1 = new JScrollPane();
this.jPanel1 = new JPanel();
this.jTextArea3 = new JTextArea();
this.jScrollPane2 = new JScrollPane();
this.jPanel2 = new JPanel();
this.jLabel1.setText("Load Balancing in MultiStage Packet Switches");
this.jLabel2.setText("Output Switch3");
this.jLabel3.setText("No of Frames");
this.jLabel4.setText("Delay");
this.jLabel5.setText("Transfer Rate");
this.jTextField2.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
		jTextField2_actionPerformed(e);
	}
});
this.jTextField3.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
		jTextField3_actionPerformed(e);
	}
});
this.jTextField4.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent e) {
		jTextField4_actionPerformed(e);
	}
});
this.jTabbedPane1.addTab("OutSwitch", this.jPanel1);
this.jTabbedPane1.addTab("Message", this.jPanel2);
this.jTabbedPane1.addChangeListener(new ChangeListener() {
	public void stateChanged(ChangeEvent e) {
		jTabbedPane1_stateChanged(e);
	}
});
// Absolute positioning: with no layout manager, only the bounds passed to addComponent place each
// child.
this.contentPane.setLayout(null);
addComponent(this.contentPane, this.jLabel1, 117,19,247,18);
addComponent(this.contentPane, this.jLabel2, 185,56,121,18);
addComponent(this.contentPane, this.jLabel3, 102,427,131,24);
addComponent(this.contentPane, this.jLabel4, 103,464,97,18);
addComponent(this.contentPane, this.jLabel5, 104,499,102,18);
addComponent(this.contentPane, this.jTextField2, 267,429,105,22);
addComponent(this.contentPane, this.jTextField3, 267,466,104,23);
addComponent(this.contentPane, this.jTextField4, 267,498,107,22);
addComponent(this.contentPane, this.jTabbedPane1, 42,84,386,322);
this.jScrollPane1.setViewportView(this.jTextArea1);
this.jPanel1.setLayout(null);
addComponent(this.jPanel1, this.jScrollPane1, 88,37,207,218);
this.jScrollPane2.setViewportView(this.jTextArea3);
this.jPanel2.setLayout(null);
addComponent(this.jPanel2, this.jScrollPane2, 45,36,286,221);
this.setTitle("Outputswitch3 - extends JFrame");
this.setLocation(new Point(70, 57));
this.setSize(new Dimension(474, 556));
}
private void addComponent(Container container,Component c,int x,int y,int width,int height) {
c.setBounds(x,y,width,height);
container.add(c);
}
private void jTextField2_actionPerformed(ActionEvent e) {
System.out.println("\njTextField2_actionPerformed(ActionEvent e) called.");
}
private void jTextField3_actionPerformed(ActionEvent e) {
System.out.println("\njTextField3_actionPerformed(ActionEvent e) called.");
}
private void jTextField4_actionPerformed(ActionEvent e) {
System.out.println("\njTextField4_actionPerformed(ActionEvent e) called.");
}
private void jTabbedPane1_stateChanged(ChangeEvent e) {
System.out.println("\njTabbedPane1_stateChanged(ChangeEvent e) called.");
}
/**
 * Blocks inside the constructor for the life of the server, since the loop never returns.
 */
public static void main(String[] args) {
new Outputswitch3();
}
}
