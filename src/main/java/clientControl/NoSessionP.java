/*
 * Builds a single column of four components in a GridBagLayout: a bold 24-point heading, two
 * labels and a button, each with text looked up by key in this class's resource bundle. The button
 * opens the session creation form through the session control panel of the MainP singleton rather
 * than through a stored reference, so the panel needs no setup after construction.
 */
package clientControl;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Shown when no session is selected. Its button opens the session creation form.
 */
public class NoSessionP extends javax.swing.JPanel {

    private JButton createSessionBT;
    private JLabel noSessionSelectedLB;
    private JLabel orLB;
    private JLabel selectSessionLB;

    public NoSessionP() {
        initComponents();
    }

    private void initComponents() {

        noSessionSelectedLB = new javax.swing.JLabel();
        selectSessionLB = new javax.swing.JLabel();
        orLB = new javax.swing.JLabel();
        createSessionBT = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        noSessionSelectedLB.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
        org.openide.awt.Mnemonics.setLocalizedText(noSessionSelectedLB,
                org.openide.util.NbBundle.getMessage(NoSessionP.class,
                "NoSessionP.noSessionSelectedLB.text")); // NOI18N

        // gridy sets rows 0 to 3, and a new constraints object per component keeps earlier insets
        // from applying to later rows.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Insets run top, left, bottom, right: 20 and 37 here give the heading the most space.
        gridBagConstraints.insets = new java.awt.Insets(20, 37, 20, 37);

        add(noSessionSelectedLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(selectSessionLB,
                org.openide.util.NbBundle.getMessage(NoSessionP.class,
                "NoSessionP.selectSessionLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);

        add(selectSessionLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(orLB,
                org.openide.util.NbBundle.getMessage(NoSessionP.class,
                "NoSessionP.orLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 20, 3, 20);
        add(orLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(createSessionBT,
                org.openide.util.NbBundle.getMessage(NoSessionP.class,
                "NoSessionP.createSessionBT.text")); // NOI18N

        // The anonymous listener only forwards the event to the private handler below.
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

    /**
     * Each click calls MainP.getInstance() again, so it always reaches the session panel of the
     * one main panel.
     */
    private void createSessionBTActionPerformed(java.awt.event.ActionEvent evt) {
        MainP.getInstance().getSessionControlP().displayCreateForm();
    }
}
