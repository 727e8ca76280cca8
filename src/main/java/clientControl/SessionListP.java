package clientControl;

import entities.Client;
import entities.Session;
import entities.Therapy;

import guiElements.ComboBoxItem;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

/**
 * Panel pro seznam sezení.
 * 
 */
public class SessionListP extends javax.swing.JPanel {

    private List<Session> allSessions;
    private List<Therapy> therapies;
    private SessionControlP sessionControl;

    /**
     * Creates new form SessionListP
     */
    public SessionListP() {
        initComponents();
        filterTherapiesCB.setFocusable(false);
    }

    /**
     * Nastavení dat do seznamu.
     * 
     * @param client Vybraný klient.
     */
    public void setData(Client client) {

        List<Session> sessions = new ArrayList<>();
        for (Therapy therapy : client.getTherapyList()) {
            sessions.addAll(therapy.getSessionList());
        }
        allSessions = sessions;

        removeAllItems();
        setSessionsData(sessions);
        setTherapiesData(client.getTherapyList());
    }

    /**
     * Nastavení zvoleného sezení.
     * @param session Vybrané sezení.
     * @param setFilter Má se také nastavit skupina sezení, do které vybrané sezení patří.
     */
    public void setSelectedSession(Session session, boolean setFilter) {
        if (setFilter) {
            setSelectedTherapy(session.getIdTherapy());
            truncateSessions();
        }
        sessionsSP1.setSelectedSession(session);
    }
    
    /**
     * Vybrání daného sezení v seznamu.
     * @param session 
     */
    private void setSelectedSession(Session session) {
        sessionsSP1.setSelectedSession(session);
    }

    /**
     * Odstraní všechny položky ze seznamu.
     */
    public void removeAllItems() {
        sessionsSP1.sessions = new ArrayList<>();
        sessionsSP1.reset();
    }

    /**
     * Nastavení dat seznamu na zadaný seznam sezení.
     * @param sessions Seznam sezení.
     */
    public void setSessionsData(List<Session> sessions) {
        sessionsSP1.setSessions(sessions);
    }

    /**
     * Nastavení dat seznamu skupin sezení.
     * @param therapies Seznam skupin sezení.
     */
    public void setTherapiesData(List<Therapy> therapies) {
        this.therapies = new ArrayList<>();
        for(int i = 0; i < therapies.size(); i++) {
            this.therapies.add(therapies.get(i));
        }
        
        filterTherapiesCB.removeAllItems();
        this.therapies.add(0, new Therapy(-1, "Všechny terapie", 1, "", 1));
        
        for (Therapy therapy : this.therapies) {
            filterTherapiesCB.addItem(new ComboBoxItem<>(therapy.getName(), therapy));
        }
    }
    
    /**
     * Výběr dané skupiny sezení ze seznamu.
     * @param therapy 
     */
    private void setSelectedTherapy(Therapy therapy) {
        for(int i = 0; i < therapies.size(); i++) {
            if(therapy.equals(therapies.get(i))) {
                filterTherapiesCB.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * Vrátí vybranou skupinu sezení v seznamu.
     * @return Vybraná skupina sezení.
     */
    public Therapy getSelectedTherapy() {
        return filterTherapiesCB.getItemAt(filterTherapiesCB.getSelectedIndex()).getValue();
    }
    
    /**
     * Roztřídí sezení podle vybrané skupiny sezení.
     */
    private void truncateSessions() {
        
        removeAllItems();
        
        List<Session> truncatedSessions = new ArrayList<>();
        Therapy therapy = getSelectedTherapy();
        for (Session session : allSessions) {
            if(Objects.equals(therapy.getIdTherapy(), -1) || session.getIdTherapy().equals(therapy)) {
                truncatedSessions.add(session);
            }
        }
        setSessionsData(truncatedSessions);
        
        // vybrat sezení, které je aktivní
        Session activeSession = MainP.getInstance().getActiveSession();
        if(activeSession != null) {
            setSelectedSession(activeSession);
        }
    }

    /**
     * Přídání sezení do seznamu.
     * @param newSession Nové sezení.
     */
    public void addSession(Session newSession) {
        allSessions.add(newSession);
        truncateSessions();
    }

    public SessionControlP getSessionControl() {
        return sessionControl;
    }

    public void setSessionControl(SessionControlP sessionControl) {
        this.sessionControl = sessionControl;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT
     * modify this code. The content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        sessionsSP1 = new SessionsSP();
        newSessionBT = new JButton();
        sessionFilterP = new JPanel();
        filterTherapyLB = new JLabel();
        filterTherapiesCB = new JComboBox<ComboBoxItem<Therapy>>();

        setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(SessionListP.class, "SessionListP.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP)); // NOI18N
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(sessionsSP1, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(newSessionBT, NbBundle.getMessage(SessionListP.class, "SessionListP.newSessionBT.text")); // NOI18N
        newSessionBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                newSessionBTActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(newSessionBT, gridBagConstraints);

        sessionFilterP.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(SessionListP.class, "SessionListP.sessionFilterP.border.title"))); // NOI18N
        sessionFilterP.setLayout(new GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(filterTherapyLB, NbBundle.getMessage(SessionListP.class, "SessionListP.filterTherapyLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        sessionFilterP.add(filterTherapyLB, gridBagConstraints);

        filterTherapiesCB.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        filterTherapiesCB.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                filterTherapiesCBItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 5, 2, 5);
        sessionFilterP.add(filterTherapiesCB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        add(sessionFilterP, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Event, který je spuštěn při změně skupiny sezení, kterou chce uživatel filtrovat.
     */
    private void filterTherapiesCBItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_filterTherapiesCBItemStateChanged

        if(evt.getStateChange() == ItemEvent.SELECTED) {
            truncateSessions();
        }
    }//GEN-LAST:event_filterTherapiesCBItemStateChanged

    private void newSessionBTActionPerformed(ActionEvent evt) {//GEN-FIRST:event_newSessionBTActionPerformed
           
        MainP.getInstance().forceShowSessionsControl();
        sessionControl.displayCreateForm();
    }//GEN-LAST:event_newSessionBTActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JComboBox<ComboBoxItem<Therapy>> filterTherapiesCB;
    private JLabel filterTherapyLB;
    private JButton newSessionBT;
    private JPanel sessionFilterP;
    private SessionsSP sessionsSP1;
    // End of variables declaration//GEN-END:variables
}
