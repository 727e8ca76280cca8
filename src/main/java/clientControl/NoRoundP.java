package clientControl;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Shown when no session is selected. Despite the field names, its button creates a new round.
 */
public class NoRoundP extends JPanel {

    private JButton createSessionBT;
    private JLabel noSessionSelectedLB;
    private JLabel orLB;
    private JLabel selectSessionLB;

    public NoRoundP() {
        initComponents();
    }

    private void initComponents() {

        noSessionSelectedLB = new javax.swing.JLabel();
        selectSessionLB = new javax.swing.JLabel();
        orLB = new javax.swing.JLabel();
        createSessionBT = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        noSessionSelectedLB.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
        // Texts come from the bundle under NoRoundP keys. An ampersand marks the mnemonic.
        org.openide.awt.Mnemonics.setLocalizedText(noSessionSelectedLB,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.noSessionSelectedLB.text")); // NOI18N

        // Components stack in column 0, rows 0 to 3. A new constraints object is used for each.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(20, 37, 20, 37);

        add(noSessionSelectedLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(selectSessionLB,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.selectSessionLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);

        add(selectSessionLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(orLB,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.orLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 20, 3, 20);
        add(orLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(createSessionBT,
                org.openide.util.NbBundle.getMessage(NoRoundP.class,
                "NoRoundP.createSessionBT.text")); // NOI18N

        createSessionBT.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                createSessionBTActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);
        add(createSessionBT, gridBagConstraints);
    }

    private void createSessionBTActionPerformed(java.awt.event.ActionEvent evt) {
        // Goes through the MainP instance, so no parent needs to be set. getInstance creates MainP
        // if it does not exist yet.
        MainP.getInstance().getRoundControlP().createNewRound();
    }
}
