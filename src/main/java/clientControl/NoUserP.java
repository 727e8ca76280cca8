/*
 * Shows two large centred lines of bundle text; MainP puts it alone in row 1 while no user is
 * logged in.
 */
package clientControl;

public class NoUserP extends javax.swing.JPanel {

    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;

    public NoUserP() {
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        // Both labels are Tahoma bold at 24 points, stacked in rows 0 and 1.
        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel1, org.openide.util.NbBundle.getMessage(NoUserP.class, "NoUserP.jLabel1.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(jLabel1, gridBagConstraints);

        jLabel2.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
        org.openide.awt.Mnemonics.setLocalizedText(jLabel2, org.openide.util.NbBundle.getMessage(NoUserP.class, "NoUserP.jLabel2.text")); // NOI18N
        // A fresh constraints object with default anchor and zero insets, so the second line sits
        // directly under the first, both centred.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(jLabel2, gridBagConstraints);
    }
}
