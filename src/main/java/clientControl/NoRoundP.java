/*
 * Builds a four-row column in a GridBagLayout: a bold 24-point heading, two labels and a button,
 * each with text looked up by key in this class's resource bundle. Unlike the client placeholder
 * it keeps no parent reference. The button looks up the round control panel through the MainP
 * singleton on each click, so nothing has to be wired after construction.
 */
package clientControl;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shown when no round is selected. Its button creates a new round.
 */
public class NoRoundP extends JPanel {

    private JButton createRoundBT;
    private JLabel noRoundSelectedLB;
    private JLabel orLB;
    private JLabel selectRoundLB;

    public NoRoundP() {
        initComponents();
    }

    private void initComponents() {

        noRoundSelectedLB = new javax.swing.JLabel();
        selectRoundLB = new javax.swing.JLabel();
        orLB = new javax.swing.JLabel();
        createRoundBT = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        // Only the heading gets Tahoma bold at 24 points; the other components keep the default
        // font.
        noRoundSelectedLB.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
        org.openide.awt.Mnemonics.setLocalizedText(noRoundSelectedLB,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.noRoundSelectedLB.text")); // NOI18N

        // Fresh constraints per component keep gridy and insets from leaking between rows, while
        // gridx 0 puts all four in one column.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(20, 37, 20, 37);

        add(noRoundSelectedLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(selectRoundLB,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.selectRoundLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);

        add(selectRoundLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(orLB,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.orLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 20, 3, 20);
        add(orLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(createRoundBT,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.createRoundBT.text")); // NOI18N

        // The anonymous listener only forwards the event to the private handler below.
        createRoundBT.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                createRoundBTActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);
        add(createRoundBT, gridBagConstraints);
    }

    /**
     * Asks the round control panel held by MainP to create a round; the event itself is not used.
     */
    private void createRoundBTActionPerformed(java.awt.event.ActionEvent evt) {
        MainP.getInstance().getRoundControlP().createNewRound();
    }
}
