/*
 * Shows one round on the right of the rounds view: a round that has an end time gets its score
 * label and a freshly built line chart, while one without an end gets a not-recorded notice.
 * setActiveRound picks between the two by the end time, and setState swaps the matching inner
 * panel into this panel with a fixed layout. The recorded panel also has a new-round button that
 * delegates to the RoundControlP passed in through setParentControl.
 */
package clientControl;

import entities.Round;

import info.monitorenter.gui.chart.Chart2D;
import info.monitorenter.gui.chart.ITrace2D;
import info.monitorenter.gui.chart.traces.Trace2DLtd;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;

public class RoundDetailP extends javax.swing.JPanel {

    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="ENUM">
    public static enum State {

        /**
         * RECORDED applies to rounds that have an end time, NOT_RECORDED to rounds that do not.
         */
        NOT_RECORDED, RECORDED
    }

    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="VARIABLES">
    private Round activeRound;
    /**
     * Starts null; initComponents adds recordedP, so that panel shows until the first setState
     * call switches it.
     */
    private State state;
    /**
     * Set by RoundControlP during its own setup; the new-round button calls createNewRound on it.
     */
    private RoundControlP parentControl;
    private javax.swing.JButton newRoundBT;
    private javax.swing.JPanel nextRoundP;
    private javax.swing.JLabel nextRoundToRecordLB;
    private javax.swing.JLabel notRecordedLB;
    private javax.swing.JPanel notRecordedP;
    private javax.swing.JLabel recordViaGameControlLB;
    private javax.swing.JPanel recordedP;
    private guiElements.ResizablePanel roundGraphP;
    private javax.swing.JLabel scoreLB;
    private javax.swing.JPanel scoreP;
    private javax.swing.JLabel scoreValueLB;
    // End of variables declaration//GEN-END:initComponents
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTORS">
    public RoundDetailP() {
        initComponents();
    }
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="ACTIONS">

    public void setActiveRound(Round round) {
        // The round must not be null, since its end is read at once. The data is filled before the
        // state switch, so the recorded panel appears already populated.
        activeRound = round;
        if (round.getEnd() != null) {
            displayRoundData();
            setState(State.RECORDED);
        } else {
            // For an unrecorded round the score label and chart keep what the last recorded round
            // left in them, hidden behind the notice.
            setState(State.NOT_RECORDED);
        }
    }

    private void displayRoundData() {
        // Concatenation with an empty string turns the score into its default string form.
        scoreValueLB.setText(activeRound.getScore() + "");

        // A new chart is built on every call and handed whole to roundGraphP, so no series data
        // carries over between rounds.
        Chart2D chart = new Chart2D();
        chart.setPaintLabels(false);
        chart.setToolTipText(null);

        // Both the null tooltip text and ToolTipType.NONE are set, so the chart shows no tooltips.
        chart.setToolTipType(Chart2D.ToolTipType.NONE);

        chart.getAxisX().getAxisTitle().setTitle("Čas kola");
        // The x axis starts without a major tick at its origin, and the y axis draws no grid
        // lines.
        chart.getAxisX().setStartMajorTick(false);

        chart.getAxisY().getAxisTitle().setTitle("Skóre");
        chart.getAxisY().setPaintGrid(false);

        // The trace holds at most 15000 points; the loop below adds 1876, for x = 0, 8, ...,
        // 15000, so none are dropped.
        ITrace2D trace = new Trace2DLtd(15000);
        trace.setColor(Color.BLACK);
        chart.addTrace(trace);

        double y = 0;
        for (int i = 0; i <= 15000; i = i + 8) {
            if (Math.random() >= 0.5) {
                y = y + Math.random();
            } else {
                y = y - Math.random();
            }

            trace.addPoint(i, y);
        }

        roundGraphP.setNewContent(chart);

    }

    private void setState(State state) {
        // Skips repeated states, so the panels are not removed and re-added for every round of the
        // same kind.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // Both inner panels use one cell that fills this panel in both directions with weight 1
        // and a 10-pixel margin on every side.
        GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1d, 1d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0);
        if (state == State.RECORDED) {

            // Removing a panel that is not a child does nothing, so the first switch works
            // whichever panel is showing.
            remove(notRecordedP);
            add(recordedP, gbc);
        } else if (state == State.NOT_RECORDED) {
            remove(recordedP);
            add(notRecordedP, gbc);
        }
        // revalidate and repaint are needed because children were swapped after the panel was laid
        // out.
        revalidate();
        repaint();

    }
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="SETTERS AND GETTERS">

    public RoundControlP getParentControl() {
        return parentControl;
    }

    public void setParentControl(RoundControlP parentControl) {
        this.parentControl = parentControl;
    }

    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="INITIALIZATION">

    private void initComponents() {

        notRecordedP = new javax.swing.JPanel();
        notRecordedLB = new javax.swing.JLabel();
        recordViaGameControlLB = new javax.swing.JLabel();
        recordedP = new javax.swing.JPanel();
        scoreP = new javax.swing.JPanel();
        scoreLB = new javax.swing.JLabel();
        scoreValueLB = new javax.swing.JLabel();
        roundGraphP = new guiElements.ResizablePanel();
        nextRoundP = new javax.swing.JPanel();
        nextRoundToRecordLB = new javax.swing.JLabel();
        newRoundBT = new javax.swing.JButton();

        // notRecordedP is built here but added to this panel only by setState.
        notRecordedP.setLayout(new java.awt.GridBagLayout());

        notRecordedLB.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 24)); // NOI18N
        org.openide.awt.Mnemonics.setLocalizedText(notRecordedLB, org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.notRecordedLB.text")); // NOI18N
        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // The large notice sits in row 0 with 37-pixel side margins; the hint label follows in the
        // next row of column 0.
        gridBagConstraints.insets = new java.awt.Insets(20, 37, 20, 37);
        notRecordedP.add(notRecordedLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(recordViaGameControlLB, org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.recordViaGameControlLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        notRecordedP.add(recordViaGameControlLB, gridBagConstraints);

        setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.border.title"))); // NOI18N
        setLayout(new java.awt.GridBagLayout());

        recordedP.setLayout(new java.awt.GridBagLayout());

        scoreLB.setFont(guiElements.Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(scoreLB, org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.scoreLB.text")); // NOI18N
        scoreP.add(scoreLB);

        scoreValueLB.setFont(guiElements.Constants.HEADER_FONT);
        org.openide.awt.Mnemonics.setLocalizedText(scoreValueLB, org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.scoreValueLB.text")); // NOI18N
        scoreP.add(scoreValueLB);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        recordedP.add(scoreP, gridBagConstraints);

        // The chart area never shrinks below 400 by 250 pixels and asks for 800 by 300.
        roundGraphP.setMinimumSize(new java.awt.Dimension(400, 250));
        roundGraphP.setPreferredSize(new java.awt.Dimension(800, 300));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        recordedP.add(roundGraphP, gridBagConstraints);

        nextRoundP.setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(nextRoundToRecordLB, org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.nextRoundToRecordLB.text")); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        nextRoundP.add(nextRoundToRecordLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(newRoundBT, org.openide.util.NbBundle.getMessage(RoundDetailP.class, "RoundDetailP.newRoundBT.text")); // NOI18N
        newRoundBT.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newRoundBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        nextRoundP.add(newRoundBT, gridBagConstraints);

        // Score in row 0, chart in row 1 and the new-round row in row 2 stack the recorded view
        // from top to bottom.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        recordedP.add(nextRoundP, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // This first add has no fill or weight; setState later re-adds recordedP with filling
        // constraints.
        add(recordedP, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    // <editor-fold defaultstate="collapsed" desc="Component actions">
    private void newRoundBTActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newRoundBTActionPerformed
        // Requires setParentControl to have been called; RoundControlP does so when it builds this
        // panel.
        parentControl.createNewRound();
    }// </editor-fold>
    // </editor-fold>

}
