import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JComboBox;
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
 * Frame for the first input switch. Browse loads a file into msg, and the combo picks a
 * destination. SEND streams msg to a local receiver on port 1111 in 48-long pieces, and also sends
 * a start time to the timing port of the destination picked: 8888, 9999 or 10000.
 */
public class Inputswitch1 extends JFrame {
  private JLabel jLabel1;
  private JTabbedPane jTabbedPane1;
  private JPanel contentPane ;
  private JLabel jLabel3;
  private JLabel jLabel4;
  private JLabel jLabel5;
  private JTextField jTextField1;
  private JComboBox jComboBox1;
  private JTextArea jTextArea4;
  private JScrollPane jScrollPane4;
  private JButton jButton1;
  private JButton jButton3;
  private JButton jButton4;
  private JPanel jPanel1;
  private JTextArea jTextArea7;
  private JScrollPane jScrollPane7;
  private JPanel jPanel2;
  String combo[]={"Select ","Out Switch1","Out Switch2","Out Switch3"};
      String msg="";
       /**
        * This stays null until the combo fires, so pressing SEND before any choice tags the
        * message "Switch1:null".
        */
       Object destination=null;

  // Default constructor

  public Inputswitch1() {
    // just initialize visual components
    initializeComponent();

    // show the form when all components are set up
    this.setVisible(true);
  }

  private void initializeComponent() {
    jLabel1 = new JLabel();
    jTabbedPane1 = new JTabbedPane();
    contentPane = (JPanel)this.getContentPane();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jTextField1 = new JTextField();
    jComboBox1 = new JComboBox<>(combo);
    jTextArea4 = new JTextArea();
    jScrollPane4 = new JScrollPane();
    jButton1 = new JButton();
    jButton3 = new JButton();
    jButton4 = new JButton();
    jPanel1 = new JPanel();
    jTextArea7 = new JTextArea();
    jScrollPane7 = new JScrollPane();
    jPanel2 = new JPanel();
    //
    // jLabel1
    //
    jLabel1.setText("Load Balancing in MultiStage Packet Switches");
    //
    // jTabbedPane1
    //
    jTabbedPane1.addTab(
      "Switch1",
      jPanel1
    );
    jTabbedPane1.addTab(
      "Message",
      jPanel2
    );
    jTabbedPane1.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        jTabbedPane1_stateChanged(e);
      }
    });
    //
    // contentPane
    //
    contentPane.setLayout(null);
    addComponent(contentPane, jLabel1, 150,43,295,28);
    addComponent(contentPane, jTabbedPane1, 36,98,476,355);
    //
    // jLabel3
    //
    jLabel3.setText("Destination Switch");
    //
    // jLabel4
    //
    jLabel4.setText("Select File");
    //
    // jTextField1
    //
   
    jTextField1.setText("");
    jTextField1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jTextField1_actionPerformed(e);
      }
    });
    jComboBox1.addActionListener(new ActionListener() {
        @Override
      public void actionPerformed(ActionEvent e) {
        jComboBox1_actionPerformed(e);
      }
    });
    //
    // jTextArea4
    //
    jTextArea4.setFont(new Font("Times new roman", Font.BOLD, 15));
    jTextArea4.setText("*******File Status********\n");
    jTextArea4.append("---------------------------------------\n");
    //
    // jScrollPane4
    //
    jScrollPane4.setViewportView(jTextArea4);
    //
    // jButton1
    //
    jButton1.setText("Browse");
    jButton1.addActionListener(new ActionListener() {
        @Override
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    //
    // jButton3
    //
    jButton3.setText("EXIT");
    jButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    //
    // jButton4
    //
    jButton4.setText("SEND");
    jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton4_actionPerformed(e);
      }
    });
    //
    // jPanel1
    //
    jPanel1.setLayout(null);
    addComponent(jPanel1, jLabel3, 34,93,117,18);
    addComponent(jPanel1, jLabel4, 35,46,97,18);
    addComponent(jPanel1, jLabel5, 58,109,123,168);
    addComponent(jPanel1, jTextField1, 161,43,165,22);
    addComponent(jPanel1, jComboBox1, 161,94,120,21);
    addComponent(jPanel1, jScrollPane4, 141,137,198,113);
    addComponent(jPanel1, jButton1, 355,41,88,26);
    addComponent(jPanel1, jButton3, 277,266,83,28);
    addComponent(jPanel1, jButton4, 114,268,83,28);
    //
    // jScrollPane7
    //
    jScrollPane7.setViewportView(jTextArea7);
    //
    // jPanel2
    //
    jPanel2.setLayout(null);
    addComponent(jPanel2, jScrollPane7, 43,33,389,272);
    //
    // Inputswitch1
    //
    this.setTitle("Inputswitch1 - extends JFrame");
    this.setLocation(new Point(-1, 5));
    this.setSize(new Dimension(563, 522));
  }

  /** Add Component Without a Layout Manager (Absolute Positioning) */
  private void addComponent(Container container, Component c, int x, int y, int width, int height) {
    c.setBounds(x,y,width,height);
    container.add(c);
  }

  private void jTabbedPane1_stateChanged(ChangeEvent e) {
    System.out.println("\njTabbedPane1_stateChanged(ChangeEvent e) called.");
  }

  private void jTextField1_actionPerformed(ActionEvent e) {
    System.out.println("\njTextField1_actionPerformed(ActionEvent e) called.");
  }

  private void jComboBox1_actionPerformed(ActionEvent e) {
    System.out.println("\njComboBox1_actionPerformed(ActionEvent e) called.");
   
    destination=jComboBox1.getSelectedItem();
      
      jTextArea4.append("Destination\t:"+destination+"\n");
    System.out.println(">>" + (destination == null ? "null" : destination.toString()) + " is selected.");
  }

  private void jButton1_actionPerformed(ActionEvent e) {
      FileInputStream fin = null;

    
    try{  
        FileDialog fd = new FileDialog(this, "Open", FileDialog.LOAD);
        fd.show();
      // A cancelled dialog gives a null directory and file, so this opens the path "nullnull". The
      // open throws, the catch below only logs it, and the loaded message stays as it was.
      fin=new FileInputStream(fd.getDirectory() + fd.getFile());
      msg="";
      jTextField1.setFont(new Font("Serif", Font.PLAIN, 18));
      jTextField1.setText(fd.getDirectory() + fd.getFile());
      
      int i=0;
      while((i=fin.read())!=-1){
          // Each byte becomes one char in the 0 to 255 range, and no character encoding is
          // applied.
          msg=msg+(char)i;
          
      }
      jTextArea7.setText(msg);
      jTextArea4.append("File Loaded.........\n");
      fin.close();
  
          }catch(EOFException eof)
       {
       System.out.println("the ex is "+eof);
   }catch(Exception ex)
   {
       System.out.println("the ex is "+ex);
   }
         finally{
              try{
       System.out.println("Entered finally block");
       // If the open failed, fin is still null, so this close throws and the catch absorbs it.
       // After a successful load, this second close has no effect.
       fin.close();
     }catch(Exception e1){e1.printStackTrace();}
         }
   
  }

  private void jButton3_actionPerformed(ActionEvent e) {
    System.out.println("\njButton3_actionPerformed(ActionEvent e) called.");
    // Ends the whole JVM, not just this window.
    System.exit(0);
  }

  private void jButton4_actionPerformed(ActionEvent e) {
    try{

    // The header socket is opened before the destination's timing socket, and no timing socket
    // when no destination is picked. A refused connection on either aborts the whole send through
    // the catch below.
    Socket s=new Socket("localhost",1111);
    String header="Switch1:"+destination;
    DataOutputStream dout1=new DataOutputStream(s.getOutputStream());
    
    
     if("Out Switch1".equals(destination)){
     Socket s8888=new Socket("localhost",8888);
    DataOutputStream dout8888=new DataOutputStream(s8888.getOutputStream());
     // The timing port receives the send start as epoch milliseconds, written as an 8-byte
     // big-endian long.
     dout8888.writeLong(System.currentTimeMillis());
     s8888.close();
     }
     
     if("Out Switch2".equals(destination)){
     Socket s9999=new Socket("localhost",9999);
    DataOutputStream dout9999=new DataOutputStream(s9999.getOutputStream());
     dout9999.writeLong(System.currentTimeMillis());
     s9999.close();
     }
  
     if("Out Switch3".equals(destination)){
      Socket s10000=new Socket("localhost",10000);
    DataOutputStream dout10000=new DataOutputStream(s10000.getOutputStream());
     dout10000.writeLong(System.currentTimeMillis());
     s10000.close();
     }
     
    // number of 48-byte packets the message is split into; msg holds one char a byte, and
    // ISO-8859-1 turns each char back into that one byte, so l is also msg's length
    byte[] b=msg.getBytes("ISO-8859-1");
    int l=b.length;
    // This is the ceiling of l / 48. For example, 100 gives 2 full packets plus a remainder of 4,
    // so 3.
    int len=l/48;
    if(l%48!=0){
    len=len+1;
    }
   // Stream order on port 1111 is the packet count, then the tag, then each piece as a writeUTF
   // string with its own 2-byte length prefix.
   dout1.writeInt(len);
    dout1.writeUTF(header);
        if (dout1 != null) {
            dout1.flush();
        }
  int  begin=0,end=48,next=0,left=l;
    String piece="";
    // piece never becomes null, so only the breaks below end this loop.
    while (!piece.equals(null)) {
    // A message of length 48 or less goes out as a single string.
    if(l<=48){
    dout1.writeUTF(msg);
    break;
    }
    else{
            
        piece=msg.substring(begin, end);
        dout1.writeUTF(piece);
        // left tracks what is still unsent. For a length of 100 the pieces are 0-48, 48-96 and
        // 96-100, which matches the count of 3.
        while(left>48){
            left=left-48;
        if(left<=48){
            piece=msg.substring(end, l);
            dout1.writeUTF(piece);
            break;
        }
        else{
        next=end+48;
        piece=msg.substring(end, next);
        dout1.writeUTF(piece);
        end=next;}
        
        
        }
    // The outer loop always makes exactly one pass.
    break;
    }
    }
   System.out.println("\njButton4_actionPerformed(ActionEvent e) called.");
    dout1.flush();
    s.close();
    
    }catch(Exception ex){
      ex.printStackTrace();}

  }

  public static void main(String args[]) {
    new Inputswitch1();
  }
}
