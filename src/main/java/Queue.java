/*
 * Swing window that relays frame transfers. The constructor shows the window, then loops forever
 * accepting one client at a time on port 1111. For each client it opens connections to local ports
 * 2222, 3333 and 4444. It then copies the incoming stream (a frame count, a colon-separated
 * header, then that many UTF frames) to all three, logging each frame. Any failure ends the loop.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Queue extends JFrame {
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JTextArea jTextArea1;
	private JScrollPane jScrollPane1;
	private JPanel contentPane;

public Queue()
  {
initializeComponent();
setVisible(true);
try {
	ServerSocket	s=new ServerSocket(1111);
	while(true)
	{
		Socket soc1 = s.accept();
		System.out.println("Server listening......");
		// All three outbound connections open before any input is read; if a listener on 2222,
		// 3333 or 4444 is absent, the connect throws and relaying stops for good.
		Socket soc2=new Socket("localhost",2222);
		Socket soc3=new Socket("localhost",3333);
		Socket soc4=new Socket("localhost",4444);
		DataInputStream	din=new DataInputStream(soc1.getInputStream());
		DataOutputStream dout=new DataOutputStream(soc2.getOutputStream());
		DataOutputStream dout1=new DataOutputStream(soc3.getOutputStream());
		DataOutputStream dout2=new DataOutputStream(soc4.getOutputStream());
		
		// Every value goes to the three outputs in the order it was read, so each receiver sees
		// the same count, header and frames.
		int length= din.readInt();
		dout.writeInt(length);
		dout1.writeInt(length);
		dout2.writeInt(length);
		String header=din.readUTF();
		dout.writeUTF(header);
		dout1.writeUTF(header);
		dout2.writeUTF(header);
		String switches[]=header.split(":");
		String frame="";
		jTextArea1.append("Message From\t:"+(switches.length>0?switches[0]:"")+"\n");
		jTextArea1.append(" Destination \t:"+(switches.length>1?switches[1]:"")+"\n\n");
		jTextArea1.append("Sending Frames..........");
		// Copies exactly the announced count; an input that ends early throws EOFException, caught
		// below, which also stops the server.
		while(length>0)
		{
			frame=din.readUTF();
			dout.writeUTF(frame);
			dout1.writeUTF(frame);
			dout2.writeUTF(frame);
			jTextArea1.append("\nmsg 1-----> "+frame);
			length--;
		}
		jTextArea1.append("Frames Successfully Sent.............");
		jTextArea1.append("----------------------------------------------------------\n");
		soc1.close();
		soc2.close();
		soc3.close();
		soc4.close();
	}
    }
   catch(EOFException d)
    {
	d.printStackTrace();
    }
catch(Exception e)
	{
		e.printStackTrace();
	}
}
private void initializeComponent() {
this.jLabel1 = new JLabel();
this.jLabel2 = new JLabel();
this.jTextArea1 = new JTextArea();
this.jScrollPane1 = new JScrollPane();
this.contentPane = (JPanel) getContentPane();
this.jLabel1.setText("Load Balancing in MultiStage Packet Switches");
this.jLabel2.setText("Queue");
// Heading for the log that each transfer then appends to.
this.jTextArea1.setText("                          Incoming Frames\n");
this.jTextArea1.append("------------------------------------------------------------------------------\n");
this.jScrollPane1.setViewportView(this.jTextArea1);
this.contentPane.setLayout(null);
addComponent(this.contentPane, this.jLabel1, 112,44,296,18);
addComponent(this.contentPane, this.jLabel2, 206,95,88,18);
addComponent(this.contentPane, this.jScrollPane1, 96,135,316,248);
this.setTitle("Queue - extends JFrame");
this.setLocation(new Point(0, 0));
this.setSize(new Dimension(497, 451));
}
private void addComponent(Container container,Component c,int x,int y,int width,int height) {
c.setBounds(x,y,width,height);
container.add(c);
}
public static void main(String[] args) {
new Queue();

}
}
