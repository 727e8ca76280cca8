/*
 * Wraps a JList of rounds in a scroll pane and rebuilds that list from a given List of rounds.
 * setRounds keeps the caller's List for later lookups and attaches actions that pass the selected
 * round to MainP; setSelectedRound then matches a round against that same List to select its row.
 */
package clientControl;

import entities.Round;

import guiElements.ListAction;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JScrollPane;

/**
 * scroll pane containing rounds list
 *
 *
 */
public class RoundsSP extends JScrollPane {

    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="VARIABLES">
    public List<Round> rounds;
    private javax.swing.JList<Round> list;
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">
    public RoundsSP() {
        // The vertical scrollbar is always shown. The horizontal one appears only when needed.
        super(VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="ACTIONS">

    public void setRounds(List<Round> roundsList) {
        // The caller's List is kept by reference, so setSelectedRound indexes into it, and the
        // array built below must keep its order.
        this.rounds = roundsList;

        Round[] items = new Round[roundsList.size()];

        if (rounds.isEmpty()) {
            items = new Round[0];
        } else {
            for (int i = 0; i < items.length; i++) {
                items[i] = rounds.get(i);
            }
        }

        // A new JList replaces the old one on every call, so any earlier selection and listeners
        // are dropped with it.
        list = new javax.swing.JList<>(items);
        list.setCellRenderer(new RoundCellRenderer());
        Action displayAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                MainP.getInstance().setActiveRound(list.getSelectedValue());
                MainP.getInstance().forceShowRoundsControl();
            }
        };
        Action selectAction = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                MainP.getInstance().setActiveRound(list.getSelectedValue());
            }
        };

        if (!rounds.isEmpty()) {
            new ListAction(list, displayAction);
            new ListAction(list, selectAction, ListAction.SINGLE_CLICK);
        }

        this.setViewportView(list);

        this.validate();
        this.repaint();
    }

    public void setSelectedRound(Round round) {
        // Selects the first row whose round equals the argument; with no match the selection is
        // left as it was. setRounds must have run first.
        for (int i = 0; i < rounds.size(); i++) {
            if (round.equals(rounds.get(i))) {
                list.setSelectedIndex(i);
                break;
            }
        }
    }

    public void reset() {
        // Only the view is cleared; rounds and list keep their last values.
        this.setViewportView(null);
    }
    // </editor-fold>
}
