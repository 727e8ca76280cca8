/*
 * Lays out a bold heading, two labels and a create button in one centred column of a
 * GridBagLayout, with texts looked up by key in this class's resource bundle.
 * Mnemonics.setLocalizedText lets an ampersand in those texts mark the mnemonic letter. The button
 * hands control back to the owning ClientControlP, so setParent has to be called before the first
 * click.
 */
package clientControl;

import javax.swing.JButton;
import javax.swing.JLabel;

public class NoClientP extends javax.swing.JPanel {

    /**
     * Set only through setParent; until then it is null and the button handler would throw
     * NullPointerException.
     */
    private ClientControlP parent;
    private JButton createClientBT;
    private JLabel noClientSelectedLB;
    private JLabel orLB;
    private JLabel selectClientLB;

    public NoClientP() {
        initComponents();
    }

    public void setParent(ClientControlP parent) {
        this.parent = parent;
    }

    private void initComponents() {

        noClientSelectedLB = new javax.swing.JLabel();
        selectClientLB = new javax.swing.JLabel();
        orLB = new javax.swing.JLabel();
        createClientBT = new javax.swing.JButton();

        setLayout(new java.awt.GridBagLayout());

        noClientSelectedLB.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24));
        org.openide.awt.Mnemonics.setLocalizedText(noClientSelectedLB,
                org.openide.util.NbBundle.getMessage(NoClientP.class,
                "NoClientP.noClientSelectedLB.text")); // NOI18N

        // Each component gets a fresh GridBagConstraints object, so no setting carries over from
        // the row above.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The heading gets the widest margins, 20 pixels above and below and 37 at the sides; the
        // rows below use 10/27 and 3/20.
        gridBagConstraints.insets = new java.awt.Insets(20, 37, 20, 37);

        add(noClientSelectedLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(selectClientLB,
                org.openide.util.NbBundle.getMessage(NoClientP.class,
                "NoClientP.selectClientLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);

        add(selectClientLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(orLB,
                org.openide.util.NbBundle.getMessage(NoClientP.class,
                "NoClientP.orLB.text")); // NOI18N

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(3, 20, 3, 20);
        add(orLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(createClientBT,
                org.openide.util.NbBundle.getMessage(NoClientP.class,
                "NoClientP.createClientBT.text")); // NOI18N

        // The anonymous listener only forwards the event to the private handler.
        createClientBT.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {

                createClientBTActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();

        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(10, 27, 10, 27);
        add(createClientBT, gridBagConstraints);
    }

    /**
     * Opens the create form on the parent panel given to setParent; the event itself is not used.
     */
    private void createClientBTActionPerformed(java.awt.event.ActionEvent evt) {
        parent.displayCreateForm();
    }
}
