/*
 * Shows sessions in a scrolling list and reports clicks to MainP as the active session. Each
 * setSessions call builds a new JList from the given list, keeps that list in sessions and wires
 * two click actions. setSelectedSession matches against sessions, so setSessions must have run
 * first. reset only empties the view.
 */
package clientControl;

import entities.Session;

import guiElements.ListAction;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Komponenta seznamu sezení.
 * 
 * Obsahuje JList se sezeními.
 *
 */
public class SessionsSP extends JScrollPane {

    /**
     * Row i of the JList is entry i of this list, since setSessions copies it in order.
     */
    public List<Session> sessions;
    private JList<Session> list;

    public SessionsSP() {
        super(VERTICAL_SCROLLBAR_ALWAYS, HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }
    
    /**
     * Nastavení seznamu sezení.
     * @param sessionsList 
     */
    public void setSessions(List<Session> sessionsList) {
        this.sessions = sessionsList;
        
        Session[] items;
        items = new Session[sessionsList.size()];

        // An empty input already gives a zero-length array above, so both branches give the same
        // result.
        if(sessions.isEmpty()) {
            items = new Session[0];
        } else {
            for(int i = 0; i < items.length; i++) {
                items[i] = sessions.get(i);
            }
        }
        
        // A fresh JList on every call, so listeners on the previous list go with it.
        list = new JList<>(items);
        list.setCellRenderer(new SessionCellRenderer());
        
        Action displayAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MainP.getInstance().setActiveSession(list.getSelectedValue());
                MainP.getInstance().forceShowSessionsControl();
            }
        };
        Action selectAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                MainP.getInstance().setActiveSession(list.getSelectedValue());
            }
        };
        
        // Clicks are wired only when there is something to select.
        if (!sessions.isEmpty()) {
            new ListAction(list, displayAction);
            new ListAction(list, selectAction, ListAction.SINGLE_CLICK);
        }
        
        setViewportView(list);
        
        validate();
        repaint();
    }
    
    /**
     * Nastavení vybraného sezení v seznamu.
     * @param session 
     */
    public void setSelectedSession(Session session) {
        // If no entry equals the session, the selection stays as it was.
        for(int i = 0; i < sessions.size(); i++) {
            if(session.equals(sessions.get(i))) {
                list.setSelectedIndex(i);
                list.ensureIndexIsVisible(i);
                break;
            }
        }
    }

    public void reset() {
        setViewportView(null);
    }
}
