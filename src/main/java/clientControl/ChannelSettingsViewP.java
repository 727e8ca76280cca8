/*
 * Displays one Channelsetting read-only as a grid of Swing labels: a header row for limit,
 * difficulty and gain, four numbered rows, and twelve value labels whose text setData overwrites.
 * The constructor builds and places every label through initComponents, taking all initial texts
 * and the border title from the package resource bundle through NbBundle. Many grid coordinates
 * are left relative in the GridBagLayout, so the order in which initComponents adds labels decides
 * which cell each one lands in. setData may be called any number of times after construction, and
 * each call replaces all twelve value texts.
 */
package clientControl;

import entities.Channelsetting;

import guiElements.Constants;

import javax.swing.JPanel;

/**
 * The panel keeps no reference to the model, only its labels, so what it shows is whatever the
 * last setData call wrote.
 */
public class ChannelSettingsViewP extends JPanel {

    /**
     * Creates new form ChannelSettingsViewP
     */
    public ChannelSettingsViewP() {
        // Must run before setData, because the value label fields stay null until initComponents
        // assigns them.
        initComponents();
    }

    /**
     * Copies the twelve values of the given setting into the value labels, with row n of the grid
     * taking the getters ending in n. A null channelsetting throws NullPointerException at the
     * first getter, before any label changes.
     */
    public void setData (Channelsetting channelsetting) {
        // Prefixing an empty string turns each getter result into text through Java string
        // conversion, with no formatting or units added.
        limit1LB.setText("" + channelsetting.getLimit1());
        limit2LB.setText("" + channelsetting.getLimit2());
        limit3LB.setText("" + channelsetting.getLimit3());
        limit4LB.setText("" + channelsetting.getLimit4());
        
        // Difficulty values fill column 2, under difficultyLB, rows 1 to 4 in the same order as
        // the limits.
        difficulty1LB.setText("" + channelsetting.getDifficulty1());
        difficulty2LB.setText("" + channelsetting.getDifficulty2());
        difficulty3LB.setText("" + channelsetting.getDifficulty3());
        difficulty4LB.setText("" + channelsetting.getDifficulty4());
        
        // Gain values fill column 3. After this block every value label has been rewritten, so no
        // text from the bundle or from an earlier call survives.
        gain1LB.setText("" + channelsetting.getGain1());
        gain2LB.setText("" + channelsetting.getGain2());
        gain3LB.setText("" + channelsetting.getGain3());
        gain4LB.setText("" + channelsetting.getGain4());
    }
        
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // All nineteen labels are created before any is configured or added: three column headers,
        // four row headers and twelve value labels.
        limitLB = new javax.swing.JLabel();
        difficultyLB = new javax.swing.JLabel();
        gainLB = new javax.swing.JLabel();
        row1LB = new javax.swing.JLabel();
        row2LB = new javax.swing.JLabel();
        row3LB = new javax.swing.JLabel();
        row4LB = new javax.swing.JLabel();
        limit1LB = new javax.swing.JLabel();
        difficulty1LB = new javax.swing.JLabel();
        gain1LB = new javax.swing.JLabel();
        limit2LB = new javax.swing.JLabel();
        difficulty2LB = new javax.swing.JLabel();
        gain2LB = new javax.swing.JLabel();
        limit3LB = new javax.swing.JLabel();
        difficulty3LB = new javax.swing.JLabel();
        gain3LB = new javax.swing.JLabel();
        limit4LB = new javax.swing.JLabel();
        difficulty4LB = new javax.swing.JLabel();
        gain4LB = new javax.swing.JLabel();

        // The border title is looked up under this key in the resource bundle of the class's
        // package, and a missing key makes construction fail with an exception.
        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.border.title"))); // NOI18N
        // No component is given a weight, so GridBagLayout sizes each column to its widest label
        // and keeps the whole grid centred in the panel when setData changes text lengths.
        setLayout(new java.awt.GridBagLayout());

        // Headers use the shared header font from Constants, while value labels keep the default
        // label font.
        limitLB.setFont(Constants.HEADER_FONT);
        // Mnemonics.setLocalizedText sets the label text from the bundle entry and treats an
        // ampersand in it as a mnemonic marker rather than literal text.
        org.openide.awt.Mnemonics.setLocalizedText(limitLB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.limitLB.text")); // NOI18N
        // Only gridx is given and gridy stays RELATIVE. Column 1 is still empty, so this header
        // lands in row 0.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // Every label repeats 2 pixels above and below and 6 left and right, so neighbouring cells
        // end up 4 pixels apart vertically and 12 horizontally.
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(limitLB, gridBagConstraints);

        difficultyLB.setFont(Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(difficultyLB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.difficultyLB.text")); // NOI18N
        // A new constraints object for each label stops fields set for the previous label, such as
        // gridx here, from carrying over. The relative placement further down depends on unset
        // fields staying RELATIVE.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(difficultyLB, gridBagConstraints);

        gainLB.setFont(Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(gainLB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.gainLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(gainLB, gridBagConstraints);

        // row1LB is the only row header given an explicit gridy, and rows 2 to 4 are derived from
        // it.
        row1LB.setFont(Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(row1LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.row1LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(row1LB, gridBagConstraints);

        row2LB.setFont(Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(row2LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.row2LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // With gridx fixed at 0 and gridy left RELATIVE, GridBagLayout places the label just below
        // the lowest component already in column 0. row1LB at row 1 therefore sends row2LB to row
        // 2, and row3LB then goes to row 3.
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(row2LB, gridBagConstraints);

        row3LB.setFont(Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(row3LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.row3LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(row3LB, gridBagConstraints);

        // row4LB ends up in row 4, beside the fourth row of values.
        row4LB.setFont(Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(row4LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.row4LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(row4LB, gridBagConstraints);

        // The bundle text set here is only an initial placeholder that setData overwrites.
        org.openide.awt.Mnemonics.setLocalizedText(limit1LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.limit1LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Only gridy is given and gridx stays RELATIVE, so the label goes right after the last
        // component already in row 1. That component is row1LB in column 0, which puts limit1LB in
        // column 1.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(limit1LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(difficulty1LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.difficulty1LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        // difficulty1LB follows limit1LB in row 1 and so takes column 2, and gain1LB then takes
        // column 3. Swapping these add calls would swap which values sit under which header.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(difficulty1LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(gain1LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.gain1LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(gain1LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(limit2LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.limit2LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Row 2 starts again at column 1, right after row2LB, and every later row repeats the same
        // limit, difficulty, gain order.
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(limit2LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(difficulty2LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.difficulty2LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(difficulty2LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(gain2LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.gain2LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(gain2LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(limit3LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.limit3LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(limit3LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(difficulty3LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.difficulty3LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(difficulty3LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(gain3LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.gain3LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(gain3LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(limit4LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.limit4LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        // gridy 4 here matches the row that row4LB reached through relative placement. If the row
        // headers were added in a different order, these values could sit beside a different
        // header.
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(limit4LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(difficulty4LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.difficulty4LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(difficulty4LB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(gain4LB, org.openide.util.NbBundle.getMessage(ChannelSettingsViewP.class, "ChannelSettingsViewP.gain4LB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(2, 6, 2, 6);
        add(gain4LB, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel difficulty1LB;
    private javax.swing.JLabel difficulty2LB;
    private javax.swing.JLabel difficulty3LB;
    private javax.swing.JLabel difficulty4LB;
    /**
     * Column header labels keep their bundle text for the panel's whole life, because nothing in
     * the class changes them after initComponents.
     */
    private javax.swing.JLabel difficultyLB;
    private javax.swing.JLabel gain1LB;
    private javax.swing.JLabel gain2LB;
    private javax.swing.JLabel gain3LB;
    private javax.swing.JLabel gain4LB;
    private javax.swing.JLabel gainLB;
    private javax.swing.JLabel limit1LB;
    private javax.swing.JLabel limit2LB;
    private javax.swing.JLabel limit3LB;
    private javax.swing.JLabel limit4LB;
    private javax.swing.JLabel limitLB;
    private javax.swing.JLabel row4LB;
    private javax.swing.JLabel row1LB;
    private javax.swing.JLabel row2LB;
    private javax.swing.JLabel row3LB;
    // End of variables declaration//GEN-END:variables
}
