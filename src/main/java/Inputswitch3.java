/*
 * Loads a file and sends its content over TCP on localhost from a small Swing window. Browse reads
 * the chosen file byte by byte into the shared msg field and shows it in the Message tab. Picking
 * an entry in the combo box stores it in the shared destination field. SEND opens port 1111, may
 * send a timestamp to a timing port chosen by destination, then writes a packet count, the header
 * "Switch3:<destination>" and the message in 48-character pieces, one per second. If SEND runs
 * before Browse and a selection, it sends an empty message with a null destination.
 */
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

//This is Input Switch3..

public class Inputswitch3 extends JFrame {

    /**
     * Builds the whole window before showing it; all later work happens in the event handlers
     * wired up in initializeComponent.
     */
    public Inputswitch3() {
        initializeComponent();
        setVisible(true);
    }

    /**
     * This method is Called from within the constructor to initialize the
     * form.
     */
    private void initializeComponent() {
        // Every component is created before any is configured, because later steps such as the
        // addTab calls refer to panels built here.
        jLabel1 = new JLabel();
        jTabbedPane1 = new JTabbedPane();
        contentPane = (JPanel) getContentPane();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jTextField1 = new JTextField();
        // The entries come from the combo field, whose initializer has already run when the
        // constructor body starts; index 0, "Select ", is shown first but reaches destination only
        // once an action event fires.
        jComboBox1 = new JComboBox(combo);
        jTextArea4 = new JTextArea();
        jScrollPane4 = new JScrollPane();
        jButton1 = new JButton();
        jButton3 = new JButton();
        jButton4 = new JButton();
        jPanel1 = new JPanel();
        jTextArea7 = new JTextArea();
        jScrollPane7 = new JScrollPane();
        jPanel2 = new JPanel();

        jLabel1.setText("Load Balancing in MultiStage Packet Switches");


        // Tab order: the Switch3 panel holding the controls first, then the Message panel whose
        // text area shows the loaded file.
        jTabbedPane1.addTab("Switch3", jPanel1);
        jTabbedPane1.addTab("Message", jPanel2);


        jTabbedPane1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                jTabbedPane1_stateChanged(e);
            }
        });

        // With a null layout, each component's place and size come only from the setBounds call in
        // addComponent, in pixels relative to its parent.
        contentPane.setLayout(null);
        addComponent(contentPane, jLabel1, 150, 43, 295, 28);
        addComponent(contentPane, jTabbedPane1, 36, 98, 476, 355);

        jLabel3.setText("Destination Switch");

        jLabel4.setText("Select File");

        jTextField1.setText("");
        jTextField1.addActionListener(new ActionListener() {
            @Override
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

        jTextArea4.setFont(new Font("Times new roman", Font.BOLD, 15));
        jTextArea4.setText("*******File Status********\n");
        jTextArea4.append("---------------------------------------\n");

        jScrollPane4.setViewportView(jTextArea4);

        jButton1.setText("Browse");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });

        jButton3.setText("EXIT");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });

        jButton4.setText("SEND");
        jButton4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jButton4_actionPerformed(e);
            }
        });


        jPanel1.setLayout(null);
        addComponent(jPanel1, jLabel3, 34, 93, 117, 18);
        addComponent(jPanel1, jLabel4, 35, 46, 97, 18);
        addComponent(jPanel1, jLabel5, 58, 109, 123, 168);
        addComponent(jPanel1, jTextField1, 161, 43, 165, 22);
        addComponent(jPanel1, jComboBox1, 161, 94, 120, 21);
        addComponent(jPanel1, jScrollPane4, 141, 137, 198, 113);
        addComponent(jPanel1, jButton1, 355, 41, 88, 26);
        addComponent(jPanel1, jButton3, 277, 266, 83, 28);
        addComponent(jPanel1, jButton4, 114, 268, 83, 28);


        jScrollPane7.setViewportView(jTextArea7);

        jPanel2.setLayout(null);
        addComponent(jPanel2, jScrollPane7, 43, 33, 389, 272);

        setTitle("Inputswitch3 - extends JFrame");
        setLocation(new Point(-1, 5));
        setSize(new Dimension(563, 522));
    }

    /** Add Component Without a Layout Manager (Absolute Positioning) */
    private void addComponent(Container container, Component c, int x, int y, int width, int height) {
        // Bounds must be set here because every container in this window uses a null layout; a
        // component added without them has zero size and does not show.
        c.setBounds(x, y, width, height);
        container.add(c);
    }

    /**
     * Only logs the tab switch; no field changes.
     */
    private void jTabbedPane1_stateChanged(ChangeEvent e) { //GEN-FIRST:event_jTabbedPane1_stateChanged
        System.out.println("\njTabbedPane1_stateChanged(ChangeEvent e) called.");
    }//GEN-LAST:event_jTabbedPane1_stateChanged

    private void jTextField1_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jTextField1_actionPerformed
        System.out.println("\njTextField1_actionPerformed(ActionEvent e) called.");
    }//GEN-LAST:event_jTextField1_actionPerformed

    private void jComboBox1_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jComboBox1_actionPerformed
        System.out.println("\njComboBox1_actionPerformed(ActionEvent e) called.");
        // destination only changes when the selection changes. If the user never picks an entry,
        // destination stays null and the header sent by SEND reads "Switch3:null".
        destination = jComboBox1.getSelectedItem();
        // Each selection adds a line to the status area, so repeated picks build up a list of
        // destinations there.
        jTextArea4.append("Destination\t:" + destination + "\n");
        System.out.println(">>" + (destination == null ? "null" : destination.toString()) + " is selected.");
    }//GEN-LAST:event_jComboBox1_actionPerformed

    /**
     * Browse: asks for a file, shows its path, loads its bytes into msg and shows the text in the
     * Message tab.
     */
    private void jButton1_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jButton1_actionPerformed
        FileInputStream fs = null;

        try {
            int i;
            // show() blocks until the dialog closes. If it is cancelled, getDirectory() and
            // getFile() return null, the path does not open, the exception is printed by the
            // catch below, and the loaded message stays as it was.
            FileDialog d = new FileDialog(this, "Open", FileDialog.LOAD);


            d.show();
            fs = new FileInputStream(d.getDirectory() + d.getFile());
            msg = "";


            jTextField1.setFont(new Font("Serif", Font.PLAIN, 18));
            // The full path is shown in a larger font than the other controls use.
            jTextField1.setText(d.getDirectory() + d.getFile());

            // each byte of the file is appended to the message as one character
            while ((i = fs.read()) != -1) {
                // Each byte value 0 to 255 becomes the char with the same value.
                msg = msg + (char) i;
            }

            // The text area is filled once, after the whole file has been read.
            jTextArea7.setText(msg);
            jTextArea4.append("File Loaded.........\n");
            fs.close();

        } catch (EOFException eof) {
            System.out.println("the ex is " + eof);
        } catch (Exception e1) {
            System.out.println("the ex is " + e1);
        } finally {

            try {
                System.out.println("Entered finally block");
                fs.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }//GEN-LAST:event_jButton1_actionPerformed

    private void jButton3_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jButton3_actionPerformed
        System.out.println("\njButton3_actionPerformed(ActionEvent e) called.");
        // Ends the whole JVM with status 0 straight from the button.
        System.exit(0);
    }//GEN-LAST:event_jButton3_actionPerformed

    /**
     * SEND: opens the connections, then writes a count, a header and the packets. Example with a
     * 100-byte file: count 3, then packets of 48, 48 and 4 characters, each followed by a
     * one-second sleep. The sleeps run on the thread that delivered the button event, so the
     * handler returns only after the last packet is written.
     */
    private void jButton4_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jButton4_actionPerformed
        Socket ip = null;
        Socket ip2 = null;
        Socket ip3 = null;
        Socket ip4 = null;
        try {
            // Connections open one after another: 1111 first, then the timing port of the
            // destination picked (8888, 9999 or 10000), or none when no destination is picked. If
            // either has no listener, the exception skips every later step, including all packets.
            ip = new Socket("localhost", 1111);
            // With Out Switch2 picked, the header is "Switch3:Out Switch2".
            String header = "Switch3:" + destination;

            DataOutputStream o2 = new DataOutputStream(ip.getOutputStream());

            // Each test calls equals on the literal, so a null destination fails all three. A
            // timing socket carries one 8-byte long, the send time in milliseconds, and is closed
            // right after.
            if ("Out Switch1".equals(destination)) {
                ip2 = new Socket("localhost", 8888);
                DataOutputStream o3 = new DataOutputStream(ip2.getOutputStream());
                o3.writeLong(System.currentTimeMillis());
                ip2.close();
            }

            if ("Out Switch2".equals(destination)) {
                ip3 = new Socket("localhost", 9999);
                DataOutputStream o4 = new DataOutputStream(ip3.getOutputStream());
                o4.writeLong(System.currentTimeMillis());
                ip3.close();
            }


            if ("Out Switch3".equals(destination)) {
                ip4 = new Socket("localhost", 10000);
                DataOutputStream o5 = new DataOutputStream(ip4.getOutputStream());
                o5.writeLong(System.currentTimeMillis());
                ip4.close();
            }

            // msg holds one char a byte; ISO-8859-1 turns each char back into that one byte, so
            // d1.length is also msg's length
            byte[] d1 = msg.getBytes("ISO-8859-1");


            // j starts at 48, the end of the first packet and the start of the second.
            int i, j = 48, x, length;

            // number of 48-byte packets, rounded up
            x = d1.length / 48;

            // Example: 100 bytes gives 100 / 48 = 2 with remainder 4, so x = 3; 96 bytes gives
            // exactly 2; 0 bytes gives 0.
            if (d1.length % 48 != 0) {
                x = x + 1;
            }
            length = d1.length;

            // Stream order on port 1111: int count, UTF header, then one UTF string per packet, so
            // a reader learns how many strings follow before reading any.
            o2.writeInt(x);
            o2.writeUTF(header);

            if (o2 != null) {
                o2.flush();
            }
            i = 0;
            int c = d1.length;

            // send the message in 48-character packets, one per second
            if (c <= 48) {
                // At 48 characters or fewer the message goes as one string with no pause; an empty
                // message also goes as one empty string, after a count of 0.
                o2.writeUTF(msg);
            } else {

                // The first packet is always characters 0 to 48, since this branch runs only when
                // more than 48 are left.
                o2.writeUTF(msg.substring(i, j));
                Thread.sleep(1000);

                // After the subtraction c equals the number of characters from j to the end. Trace
                // for 100: c becomes 52, so 48..96 is sent and j becomes 96; c then becomes 4, so
                // 96..100 is sent and the loop ends.
                while (c > 48) {
                    c = c - 48;
                    if (c <= 48) {
                        // The final packet runs to length, so it can be shorter than 48; a message
                        // that ends exactly on a boundary, such as 96, ends with a full packet.
                        o2.writeUTF(msg.substring(j, length));
                        Thread.sleep(1000);
                    } else {
                        int n = j + 48;
                        o2.writeUTF(msg.substring(j, n));
                        j = n;

                        // Every packet in this branch is followed by a sleep, including the last,
                        // so N packets take about N seconds.
                        Thread.sleep(1000);
                    }
                }
            }


            System.out.println("\njButton4_actionPerformed(ActionEvent e) called.");
            o2.flush();
            // Only the connection on 1111 is closed here; each timing socket was closed as soon as
            // its long was written.
            ip.close();
        } catch (Exception ex) {
            // Any failure, such as no listener on a port or an interrupted sleep, prints a trace
            // and ends the send where it stopped.
            ex.printStackTrace();
        }
    }//GEN-LAST:event_jButton4_actionPerformed

    public static void main(String args[]) {
        // The frame builds and shows itself in its constructor, so main only creates it.
        new Inputswitch3();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JTabbedPane jTabbedPane1;
    private JPanel contentPane;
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
    // End of variables declaration//GEN-END:variables
    String combo[] = {"Select ", "Out Switch1", "Out Switch2", "Out Switch3"};
    /**
     * Last loaded file, one char per byte; empty until a Browse succeeds.
     */
    String msg = "";
    /**
     * Last selected combo entry; null until the first selection.
     */
    Object destination = null;
}
