/*
 * Displays one Session in a Swing panel with three areas: a details block, a preset area and a
 * rounds list. setSession stores the session in activeSession and fills all three areas. The
 * preset area switches between a read-only view and an edit form by swapping which inner panel
 * presetsP holds. The state-confirm and preset-save handlers change activeSession in place, send
 * an updateSession CONTROL message through ClientControlTopComponent's communicator, then redraw
 * from the session. The handlers and helpers that read activeSession assume setSession has already
 * run, because the field starts as null.
 */
package clientControl;

import entities.PresetVariant;
import entities.Session;

import guiElements.ComboBoxItem;
import guiElements.Constants;

import interfaces.IDataHub;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JSplitPane;

import protocol.Message;
import protocol.MessageType;

/**
 * Layout built by initComponents: a horizontal split whose left side is a vertical split (details
 * on top, presets below) and whose right side is the rounds list with a new-round button.
 */
public class SessionDetailP extends javax.swing.JPanel {

    /**
     * Reference to the session passed to setSession; null until the first call. The confirm and
     * save handlers call setters on this object directly, and every display method reads it back,
     * so the screen shows the session's fields after each change.
     */
    private Session activeSession;
    
    /**
     * Shared constraints for re-adding an inner panel at cell (0,0) with fill BOTH and weight 1,
     * so the panel stretches to fill its holder. Reuse is fine because GridBagLayout stores its
     * own copy of the constraints on each add.
     */
    GridBagConstraints innerPanelGBC = new GridBagConstraints(0, 0, 1, 1, 1D, 1D,
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, Constants.DEFAULT_INSETS, 0, 0);
    
    /**
     * Creates new form SessionDetailP
     */
    public SessionDetailP() {
        // After construction the labels show their bundle texts and activeSession is still null;
        // nothing is bound to data until setSession.
        initComponents();
    }
    
    /**
     * Shows the given session in all three areas. session must not be null, because equals is
     * called on it.
     */
    public void setSession(Session session) {
        // If equals reports the current session, nothing is redrawn, so an open preset edit form
        // stays open. On the first call activeSession is null, so equals returns false under the
        // usual equals contract and the session is shown.
        if (session.equals(activeSession)) return;
        this.activeSession = session;
        // Order: details, then the preset view, which also leaves edit mode and runs
        // revalidate/repaint for the whole panel, then the rounds list.
        displaySessionInfo();
        displayPresetsView();
        roundsSP1.setRounds(activeSession.getRoundList());
    }
    
    /**
     * Replaces detailsP's content with detailsViewP and fills the value labels from activeSession.
     * It does not revalidate by itself; through setSession, the displayPresetsView call that
     * follows does that.
     */
    private void displaySessionInfo() {
        detailsP.removeAll();
        // Re-adding with innerPanelGBC replaces the default constraints detailsViewP got in
        // initComponents, so after the first call it fills detailsP.
        detailsP.add(detailsViewP, innerPanelGBC);
        // The session must have a therapy and, further down, a device, because getName is called
        // on both without a null check.
        therapyValueLB.setText(activeSession.getIdTherapy().getName());
        // Date-time format in the default locale's default style, used for both start and end.
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        startValueLB.setText(dateFormat.format(activeSession.getStart()));
        // A null end means the session is still running, so the label shows a fixed in-progress
        // text instead of a date.
        if (activeSession.getEnd() != null) {
            endValueLB.setText(dateFormat.format(activeSession.getEnd()));
        } else endValueLB.setText("V průběhu...");
        // The state value is used directly as an index into stateCB's two entries, so it must be 0
        // or 1; any other value below -1 or above 1 makes setSelectedIndex throw
        // IllegalArgumentException.
        stateCB.setSelectedIndex(activeSession.getState());
        // String concatenation turns the score into label text.
        scoreValueLB.setText("" + activeSession.getScore());
        deviceValueLB.setText(activeSession.getIdDevice().getName());
    }
    
    /**
     * Shows the read-only preset panel, filled from the session's current preset variant. It is
     * also how cancel and save leave edit mode.
     */
    private void displayPresetsView() {
        // removeAll followed by add changes the component tree, which is why revalidate and
        // repaint end this method.
        presetsP.removeAll();
        presetsP.add(presetsViewP, innerPanelGBC);
        // The variant's note is used as its display name, both here and in the edit combo.
        presetLB.setText(activeSession.getIdPresetVariant().getNote());
        bandSettingsViewP1.setData(activeSession.getIdPresetVariant().getIdBandsetting());
        channelSettingsViewP1.setData(activeSession.getIdPresetVariant().getIdChannelsetting());
        revalidate();
        repaint();
    }
    
    /**
     * Opens the edit form: the combo lists every variant of the therapy's preset, the current one
     * is selected, and the edit views show the current variant's settings.
     */
    private void displayPresetsEdit() {
        presetsP.removeAll();
        presetsP.add(presetsEditP, innerPanelGBC);
        // Clears the designer's placeholder items and any entries from an earlier edit. While the
        // loop below fills the empty combo, DefaultComboBoxModel selects the first item added, and
        // that fires presetCBItemStateChanged once.
        presetCB.removeAllItems();
        for (PresetVariant preset : activeSession.getIdTherapy().getIdPreset().getPresetVariantList()) {
            presetCB.addItem(new ComboBoxItem<>(preset.getNote(), preset));
        }
        // JComboBox selects a listed item only when the new ComboBoxItem's equals matches it. If
        // none matches, the selection stays on the first variant added above.
        presetCB.setSelectedItem(new ComboBoxItem<>(
                activeSession.getIdPresetVariant().getNote(),
                activeSession.getIdPresetVariant()
        ));
        // Loaded after the selection step, so the edit views show the session's own variant even
        // if the listener previewed another one during filling.
        bandSettingsViewP2.setData(activeSession.getIdPresetVariant().getIdBandsetting());
        channelSettingsViewP2.setData(activeSession.getIdPresetVariant().getIdChannelsetting());
        revalidate();
        repaint();
    }
    
    /**
     * Refreshes only the rounds list from the session's current round list, without touching the
     * details or preset areas. Needs a session set first.
     */
    public void reloadListData() {
        roundsSP1.setRounds(activeSession.getRoundList());
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // All components are created before any is configured, because the later add calls nest
        // them into one another.
        presetsEditP = new javax.swing.JPanel();
        presetNameP1 = new javax.swing.JPanel();
        presetCB = new javax.swing.JComboBox<>();
        savePresetBT = new javax.swing.JButton();
        cancelPresetBT = new javax.swing.JButton();
        bandSettingsViewP2 = new BandSettingsViewP();
        channelSettingsViewP2 = new ChannelSettingsViewP();
        mainHorizontalSpP = new JSplitPane();
        leftVerticalSpP = new JSplitPane();
        detailsP = new javax.swing.JPanel();
        detailsViewP = new javax.swing.JPanel();
        therapyLB = new javax.swing.JLabel();
        therapyValueLB = new javax.swing.JLabel();
        startLB = new javax.swing.JLabel();
        startValueLB = new javax.swing.JLabel();
        endLB = new javax.swing.JLabel();
        endValueLB = new javax.swing.JLabel();
        stateLB = new javax.swing.JLabel();
        scoreLB = new javax.swing.JLabel();
        scoreValueLB = new javax.swing.JLabel();
        deviceLB = new javax.swing.JLabel();
        deviceValueLB = new javax.swing.JLabel();
        stateCB = new javax.swing.JComboBox();
        confirmStateBT = new javax.swing.JButton();
        presetsP = new javax.swing.JPanel();
        presetsViewP = new javax.swing.JPanel();
        presetNameP = new javax.swing.JPanel();
        presetLB = new javax.swing.JLabel();
        changePresetBT = new javax.swing.JButton();
        bandSettingsViewP1 = new BandSettingsViewP();
        channelSettingsViewP1 = new ChannelSettingsViewP();
        roundsListP = new javax.swing.JPanel();
        roundsSP1 = new RoundsSP();
        newRoundBT = new javax.swing.JButton();

        // presetsEditP is built here but is not added to any container in this method; it first
        // appears when displayPresetsEdit puts it into presetsP.
        presetsEditP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.presetsEditP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        presetsEditP.setLayout(new java.awt.GridBagLayout());

        presetNameP1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.presetNameP1.border.title")));
        presetNameP1.setLayout(new java.awt.GridBagLayout());

        // Placeholder strings from the designer; displayPresetsEdit removes them before filling in
        // ComboBoxItem entries.
        presetCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        // Fires for selection and deselection alike; presetCBItemStateChanged filters for
        // SELECTED.
        presetCB.addItemListener(new java.awt.event.ItemListener()
        {
            public void itemStateChanged(java.awt.event.ItemEvent evt)
            {
                presetCBItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        presetNameP1.add(presetCB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(savePresetBT, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.savePresetBT.text")); // NOI18N
        savePresetBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                savePresetBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        presetNameP1.add(savePresetBT, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(cancelPresetBT, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.cancelPresetBT.text")); // NOI18N
        cancelPresetBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                cancelPresetBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        presetNameP1.add(cancelPresetBT, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        presetsEditP.add(presetNameP1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        presetsEditP.add(bandSettingsViewP2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        presetsEditP.add(channelSettingsViewP2, gridBagConstraints);

        setLayout(new java.awt.GridBagLayout());

        mainHorizontalSpP.setBorder(null);
        // Initial divider position in pixels between the left stack and the rounds list.
        mainHorizontalSpP.setDividerLocation(600);
        mainHorizontalSpP.setAutoscrolls(true);

        leftVerticalSpP.setBorder(null);
        // Initial height in pixels of the details area above the preset area.
        leftVerticalSpP.setDividerLocation(250);
        leftVerticalSpP.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        detailsP.setLayout(new java.awt.GridBagLayout());

        detailsViewP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.detailsViewP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        detailsViewP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(therapyLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.therapyLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(therapyLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(therapyValueLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.therapyValueLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(therapyValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(startLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.startLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(startLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(startValueLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.startValueLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(startValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(endLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.endLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(endLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(endValueLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.endValueLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(endValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(stateLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.stateLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(stateLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(scoreLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.scoreLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(scoreLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(scoreValueLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.scoreValueLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(scoreValueLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(deviceLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.deviceLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(deviceLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(deviceValueLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.deviceValueLB.text_1")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 2, 5);
        detailsViewP.add(deviceValueLB, gridBagConstraints);

        // Two fixed entries. Index 0 and index 1 are the state values that displaySessionInfo
        // selects and that confirmStateBTActionPerformed writes back.
        stateCB.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Probíhá", "Ukončené" }));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        detailsViewP.add(stateCB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(confirmStateBT, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.confirmStateBT.text")); // NOI18N
        confirmStateBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                confirmStateBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 2);
        detailsViewP.add(confirmStateBT, gridBagConstraints);

        // Default constraints: no fill, centered. displaySessionInfo later re-adds this panel with
        // innerPanelGBC.
        detailsP.add(detailsViewP, new java.awt.GridBagConstraints());

        // In a vertical split the left component is placed at the top, so details sit above
        // presets.
        leftVerticalSpP.setLeftComponent(detailsP);

        presetsP.setLayout(new java.awt.GridBagLayout());

        presetsViewP.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.presetsViewP.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.TOP));
        presetsViewP.setLayout(new java.awt.GridBagLayout());

        presetNameP.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.presetNameP.border.title")));
        presetNameP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(presetLB, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.presetLB.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        presetNameP.add(presetLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(changePresetBT, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.changePresetBT.text")); // NOI18N
        changePresetBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                changePresetBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        presetNameP.add(changePresetBT, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 10, 10);
        presetsViewP.add(presetNameP, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        presetsViewP.add(bandSettingsViewP1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        presetsViewP.add(channelSettingsViewP1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The view panel starts out as presetsP's content. presetsEditP replaces it only while
        // editing.
        presetsP.add(presetsViewP, gridBagConstraints);

        // In the vertical split the right component is the bottom one.
        leftVerticalSpP.setRightComponent(presetsP);

        mainHorizontalSpP.setLeftComponent(leftVerticalSpP);

        roundsListP.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.roundsListP.border.title")));
        roundsListP.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        roundsListP.add(roundsSP1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(newRoundBT, org.openide.util.NbBundle.getMessage(SessionDetailP.class, "SessionDetailP.newRoundBT.text")); // NOI18N
        newRoundBT.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                newRoundBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // The button sits in row 1 under the rounds list. It has weight on x but no fill, so it
        // stays centered at its own width.
        roundsListP.add(newRoundBT, gridBagConstraints);

        // The rounds list occupies the right side of the main horizontal split.
        mainHorizontalSpP.setRightComponent(roundsListP);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The main split fills the whole panel because of fill BOTH with weight 1 in both
        // directions.
        add(mainHorizontalSpP, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Maps the chosen entry onto the session. Index 0 clears the end time and sets state 0. Index
     * 1 stamps the current time as the end and sets state 1, so confirming twice moves the end
     * time to the later click. With no selection (-1) neither branch runs, but the update is still
     * sent.
     */
    private void confirmStateBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_confirmStateBTActionPerformed
        if (stateCB.getSelectedIndex() == 0) {
            activeSession.setEnd(null);
            activeSession.setState(0);
        } else if (stateCB.getSelectedIndex() == 1) {
            activeSession.setEnd(new Date());
            activeSession.setState(1);
        }
        // Message arguments: the IDataHub interface name, CONTROL type, the updateSession method
        // name, and the session itself as the only argument.
        Message msg = new Message(IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.updateSession.name(), new Object[]{activeSession});
        ClientControlTopComponent.getCommunicator().send(msg);
        // Redraws the details so the end label shows the new time or the in-progress text.
        // Example: choosing index 0 on an ended session sets end to null, and the label changes to
        // the in-progress text.
        displaySessionInfo();
    }//GEN-LAST:event_confirmStateBTActionPerformed

    /**
     * Leaves edit mode without changing the session. The view is rebuilt from the session's
     * current variant, so whatever the combo held is dropped.
     */
    private void cancelPresetBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cancelPresetBTActionPerformed
        displayPresetsView();
    }//GEN-LAST:event_cancelPresetBTActionPerformed

    private void savePresetBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_savePresetBTActionPerformed
        // Needs a selected combo entry: with index -1, getItemAt returns null and getValue throws.
        // displayPresetsEdit normally leaves an entry selected.
        activeSession.setIdPresetVariant(presetCB.getItemAt(presetCB.getSelectedIndex()).getValue());
        // Same updateSession message as the state confirm, now carrying the session with its new
        // preset variant.
        Message msg = new Message(IDataHub.class.getName(), MessageType.CONTROL, IDataHub.Method.updateSession.name(), new Object[]{activeSession});
        ClientControlTopComponent.getCommunicator().send(msg);
        // Returns to the read-only view, which now shows the saved variant's note and settings.
        displayPresetsView();
    }//GEN-LAST:event_savePresetBTActionPerformed

    private void changePresetBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_changePresetBTActionPerformed
        // Only switches the preset area to the edit form; nothing changes on the session until
        // save.
        displayPresetsEdit();
    }//GEN-LAST:event_changePresetBTActionPerformed

    private void presetCBItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_presetCBItemStateChanged
        // Deselect events are skipped, so each change loads the views once. This also runs while
        // displayPresetsEdit fills and selects the combo.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // Only the edit-form views are updated, as a preview. activeSession keeps its variant
            // until save.
            PresetVariant preset = presetCB.getItemAt(presetCB.getSelectedIndex()).getValue();
            bandSettingsViewP2.setData(preset.getIdBandsetting());
            channelSettingsViewP2.setData(preset.getIdChannelsetting());
            // The settings panels may change size with the new data, so the layout is recomputed.
            revalidate();
            repaint();
        }
    }//GEN-LAST:event_presetCBItemStateChanged

    private void newRoundBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newRoundBTActionPerformed
        // Round creation is handed to the round control panel reached through MainP's shared
        // instance. This panel's list is not refreshed here; reloadListData does that.
        MainP.getInstance().getRoundControlP().createNewRound();
    }//GEN-LAST:event_newRoundBTActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private BandSettingsViewP bandSettingsViewP1;
    /**
     * Views whose names end in 2 belong to the edit form (presetsEditP); those ending in 1 belong
     * to the read-only view.
     */
    private BandSettingsViewP bandSettingsViewP2;
    private javax.swing.JButton cancelPresetBT;
    private javax.swing.JButton changePresetBT;
    private ChannelSettingsViewP channelSettingsViewP1;
    private ChannelSettingsViewP channelSettingsViewP2;
    private javax.swing.JButton confirmStateBT;
    private javax.swing.JPanel detailsP;
    private javax.swing.JPanel detailsViewP;
    private javax.swing.JLabel deviceLB;
    private javax.swing.JLabel deviceValueLB;
    private javax.swing.JLabel endLB;
    private javax.swing.JLabel endValueLB;
    private javax.swing.JSplitPane leftVerticalSpP;
    private javax.swing.JSplitPane mainHorizontalSpP;
    private javax.swing.JButton newRoundBT;
    /**
     * Each entry pairs a variant's note, used as its text, with the PresetVariant, which getValue
     * returns.
     */
    private javax.swing.JComboBox<ComboBoxItem<PresetVariant>> presetCB;
    private javax.swing.JLabel presetLB;
    private javax.swing.JPanel presetNameP;
    private javax.swing.JPanel presetNameP1;
    private javax.swing.JPanel presetsEditP;
    private javax.swing.JPanel presetsP;
    private javax.swing.JPanel presetsViewP;
    private javax.swing.JPanel roundsListP;
    /**
     * Rounds list, filled by setSession and reloadListData from the session's round list.
     */
    private RoundsSP roundsSP1;
    private javax.swing.JButton savePresetBT;
    private javax.swing.JLabel scoreLB;
    private javax.swing.JLabel scoreValueLB;
    private javax.swing.JLabel startLB;
    private javax.swing.JLabel startValueLB;
    /**
     * Raw-typed combo holding the two state strings. Only its selected index is used.
     */
    private javax.swing.JComboBox stateCB;
    private javax.swing.JLabel stateLB;
    private javax.swing.JLabel therapyLB;
    private javax.swing.JLabel therapyValueLB;
    // End of variables declaration//GEN-END:variables
}
