/*
 * Receives packets over TCP on three ports and shows them in three tabs chosen by the destination
 * in a header. The constructor shows the window, then loops forever: each round accepts one
 * connection on each of 5555, 6666 and 7777 in that order. It reads a count and a header from all
 * three, uses the counts to pick the single connection whose packet strings it reads, and appends
 * each string to the text area named by the header. The layout read here, int count, UTF header
 * and one UTF string per packet, matches what Inputswitch3's SEND writes. Because main calls the
 * constructor, the loop runs on the main thread while SAVE, EXIT and CLEAR run on the Swing event
 * thread.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.net.Socket;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

//This is Output Switch....

public class Outputswitch extends JFrame {

    public Outputswitch() {
        // The window is built and shown before any socket opens, so it is already visible while
        // the loop below waits in accept.
        initializeComponent();
        setVisible(true);

        try {

            // If any of these ports cannot be bound, the exception goes to the catch at the end
            // and no server runs, while the window stays open.
            ServerSocket server5555 = new ServerSocket(5555);
            ServerSocket server6666 = new ServerSocket(6666);
            ServerSocket server7777 = new ServerSocket(7777);
            System.out.println("Server Listening.....");

            while (true) {
                // The accepts happen one after another, so a connection on 6666 is taken only
                // after one on 5555 has arrived, and no reading starts until all three ports have
                // a connection.
                Socket socket5555 = server5555.accept();
                Socket socket6666 = server6666.accept();
                Socket socket7777 = server7777.accept();
                System.out.println("Enter while loop");
                DataInputStream i5 = new DataInputStream(socket5555.getInputStream());
                DataInputStream i6 = new DataInputStream(socket6666.getInputStream());
                DataInputStream i7 = new DataInputStream(socket7777.getInputStream());
                System.out.println("Input Stream Initialized");
                // Each stream is read in the order it was written, count first and then header.
                // Only the header from 5555 is kept; the headers from 6666 and 7777 are read just
                // to move past them.
                int pack1 = i5.readInt();
                String header = i5.readUTF();
                System.out.println("packet1" + pack1);
                int pack2 = i6.readInt();
                i6.readUTF();
                int pack3 = i7.readInt();
                i7.readUTF();
                // header is "<input switch>:<destination switch>"
                switches = header.split(":");
                // The counts decide which single connection's packets are read: under 5 from 5555;
                // otherwise 5 to 15 from 6666; otherwise 16 or more from 7777. Counts that differ
                // across the ports can match no branch, and then nothing more is read that round.
                if (pack1 < 5) {
                    // count numbers the lines shown; with pack1 = 3, three strings are read from
                    // 5555 and appear as packet1, packet2 and packet3.
                    int count = 1;
                    System.out.println("Enter First Switch" + pack1);
                    while (pack1 > 0) {
                        frame = i5.readUTF();
                        // Matching ignores case: out switch1 goes to jTextArea7 on tab Swich1, out
                        // switch2 to jTextArea6 on Swich2, out switch3 to jTextArea4 on Swich3.
                        // Any other destination, such as "null", still reads the string but shows
                        // nothing.
                        if (switches[1].equalsIgnoreCase("out switch1")) {
                            System.out.println("enter switch1");
                            jTextArea7.append("packet" + count + ":" + frame + "\n");

                        } else if (switches[1].equalsIgnoreCase("out switch2")) {
                            System.out.println("enter switch2");
                            jTextArea6.append("packet" + count + ":" + frame + "\n");

                        } else if (switches[1].equalsIgnoreCase("out switch3")) {
                            System.out.println("enter switch3");
                            jTextArea4.append("packet" + count + ":" + frame + "\n");

                        }

                        pack1--;
                        count++;
                    }
                } else if (pack2 >= 5 && pack2 <= 15) {
                    int count = 1;

                    System.out.println("Server2 Listening.....");

                    while (pack2 > 0) {
                        System.out.println("Enter Second Switch" + pack2);
                        frame = i6.readUTF();
                        if (switches[1].equalsIgnoreCase("out switch1")) {
                            jTextArea7.append("packet" + count + ":" + frame + "\n");

                        } else if (switches[1].equalsIgnoreCase("out switch2")) {
                            jTextArea6.append("packet" + count + ":" + frame + "\n");
                        } else if (switches[1].equalsIgnoreCase("out switch3")) {
                            jTextArea4.append("packet" + count + ":" + frame + "\n");

                        }

                        pack2--;
                        count++;


                    }
                } else if (pack3 > 15) {
                    System.out.println("Server3 Listening.....");

                    int count = 1;
                    while (pack3 > 0) {
                        frame = i7.readUTF();
                        if (switches[1].equalsIgnoreCase("out switch1")) {
                            System.out.println("Enter  Switch1");

                            jTextArea7.append("packet" + count + ":" + frame + "\n");
                        } else if (switches[1].equalsIgnoreCase("out switch2")) {
                            System.out.println("Enter  Switch2");
                            jTextArea6.append("packet" + count + ":" + frame + "\n");

                        } else if (switches[1].equalsIgnoreCase("out switch3")) {
                            System.out.println("Enter  Switch1");

                            jTextArea4.append("packet" + count + ":" + frame + "\n");
                        }

                        pack3--;
                        count++;


                    }

                }
                // All three connections close at the end of every round, whichever branch ran, and
                // the loop goes back to waiting on 5555.
                socket5555.close();
                socket6666.close();
                socket7777.close();


            }

        } catch (Exception e) {
            // any error stops the server silently
        }
    }

    /**
     * This method is Called from within the constructor to initialize the
     * form.
     */
    private void initializeComponent() {
        // Every component is created before any is configured, because the addTab calls and
        // viewport settings below refer to them.
        jTabbedPane1 = new JTabbedPane();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        contentPane = (JPanel) getContentPane();
        jTextArea7 = new JTextArea();
        jScrollPane5 = new JScrollPane();
        jPanel1 = new JPanel();
        jTextArea6 = new JTextArea();
        jScrollPane4 = new JScrollPane();
        jPanel2 = new JPanel();
        jTextArea4 = new JTextArea();
        jScrollPane3 = new JScrollPane();
        jPanel3 = new JPanel();


        // Each tab holds one scroll pane around one text area: Swich1 shows jTextArea7, Swich2
        // jTextArea6 and Swich3 jTextArea4.
        jTabbedPane1.addTab("Swich1", jPanel1);
        jTabbedPane1.addTab("Swich2", jPanel2);
        jTabbedPane1.addTab("Swich3", jPanel3);

        jTabbedPane1.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                jTabbedPane1_stateChanged(e);
            }
        });

        jButton1.setText("SAVE");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jButton1_actionPerformed(e);
            }
        });

        jButton2.setText("EXIT");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jButton2_actionPerformed(e);
            }
        });

        jButton3.setText("CLEAR");
        jButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                jButton3_actionPerformed(e);
            }
        });


        // With a null layout, positions and sizes come only from the setBounds call in
        // addComponent, in pixels relative to the parent.
        contentPane.setLayout(null);
        addComponent(contentPane, jTabbedPane1, 29, 32, 460, 338);
        addComponent(contentPane, jButton1, 105, 387, 83, 28);
        addComponent(contentPane, jButton2, 234, 388, 83, 28);
        addComponent(contentPane, jButton3, 362, 387, 83, 28);


        // Each area starts with a three-line banner naming its switch; received packets are
        // appended below it.
        jTextArea7.setText("-----------------------------------------------------------\n");
        jTextArea7.append("*****************Switch1****************\n");
        jTextArea7.append("------------------------------------------------------------\n");
        jTextArea7.setFont(new Font("TIMES NEW ROMAN", Font.BOLD, 20));
        jScrollPane5.setViewportView(jTextArea7);

        jPanel1.setLayout(null);
        addComponent(jPanel1, jScrollPane5, 18, 20, 421, 273);

        jTextArea6.setText("-----------------------------------------------------------\n");
        jTextArea6.append("*****************Switch2****************\n");
        jTextArea6.append("------------------------------------------------------------\n");
        jTextArea6.setFont(new Font("TIMES NEW ROMAN", Font.BOLD, 20));
        jScrollPane4.setViewportView(jTextArea6);

        jPanel2.setLayout(null);
        addComponent(jPanel2, jScrollPane4, 17, 21, 421, 275);

        jTextArea4.setText("-----------------------------------------------------------\n");
        jTextArea4.append("*****************Switch3****************\n");
        jTextArea4.append("------------------------------------------------------------\n");
        jTextArea4.setFont(new Font("TIMES NEW ROMAN", Font.BOLD, 20));
        jScrollPane3.setViewportView(jTextArea4);

        jPanel3.setLayout(null);
        addComponent(jPanel3, jScrollPane3, 17, 19, 421, 274);


        setTitle("Outputswitch - extends JFrame");
        setLocation(new Point(0, 0));
        setSize(new Dimension(520, 466));
    }

    /** Add Component Without a Layout Manager (Absolute Positioning) */
    private void addComponent(Container container, Component c, int x, int y, int width, int height) {
        // Bounds must be set here because every container in this window uses a null layout;
        // without them the component has zero size and does not show.
        c.setBounds(x, y, width, height);
        container.add(c);
    }

    private void jTabbedPane1_stateChanged(ChangeEvent e) { //GEN-FIRST:event_jTabbedPane1_stateChanged
        System.out.println("\njTabbedPane1_stateChanged(ChangeEvent e) called.");
    }//GEN-LAST:event_jTabbedPane1_stateChanged

    private void jButton1_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jButton1_actionPerformed
        System.out.println("\njButton1_actionPerformed(ActionEvent e) called.");
        // show() blocks until the dialog is closed.
        FileDialog fd = new FileDialog(this, "Save", FileDialog.SAVE);
        fd.show();
        // A cancelled dialog gives no file, and nothing is written.
        if (fd.getFile() == null) {
            return;
        }
        try {
            // The three switch areas, in tab order.
            FileWriter fw = new FileWriter(fd.getDirectory() + fd.getFile());
            // The texts are joined with nothing between them, and FileWriter creates or overwrites
            // the chosen file.
            fw.write(jTextArea7.getText() + jTextArea6.getText() + jTextArea4.getText());
            fw.close();
        } catch (Exception ex) {
            // On an error only a message is printed; the text areas stay as they were.
            System.out.println("the ex is " + ex);
        }
    }//GEN-LAST:event_jButton1_actionPerformed

    private void jButton2_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jButton2_actionPerformed
        System.out.println("\njButton2_actionPerformed(ActionEvent e) called.");
        // Ends the whole JVM with status 0, which also stops the server loop running on the main
        // thread.
        System.exit(0);
    }//GEN-LAST:event_jButton2_actionPerformed

    private void jButton3_actionPerformed(ActionEvent e) { //GEN-FIRST:event_jButton3_actionPerformed
        System.out.println("\njButton3_actionPerformed(ActionEvent e) called.");
        // Empties all three areas, banners included, so later packets appear with no heading.
        jTextArea7.setText("");
        jTextArea6.setText("");
        jTextArea4.setText("");
    }//GEN-LAST:event_jButton3_actionPerformed

    public static void main(String args[]) {
        // The constructor holds the main thread in the server loop, so this call returns only if
        // that loop ends with an exception.
        new Outputswitch();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JTabbedPane jTabbedPane1;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JPanel contentPane;
    private JTextArea jTextArea7;
    private JScrollPane jScrollPane5;
    private JPanel jPanel1;
    private JTextArea jTextArea6;
    private JScrollPane jScrollPane4;
    private JPanel jPanel2;
    private JTextArea jTextArea4;
    private JScrollPane jScrollPane3;
    private JPanel jPanel3;
    // End of variables declaration//GEN-END:variables
    String frame = "";
    /**
     * Header of the latest round split at ':'; null until the first header is read.
     */
    String switches[] = null;
}
