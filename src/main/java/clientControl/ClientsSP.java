/*
 * Lists clients in a scroll pane whose vertical scrollbar is always shown. setClients keeps the
 * full list and shows it; truncateClients filters that full list and shows only the matches. Each
 * display builds a fresh JList with a single-click action that makes the clicked client active in
 * MainP, and reselects MainP's active client if it is shown. setClients must be called before
 * truncateClients, which reads allClients.
 */
package clientControl;

import entities.Client;

import guiElements.ListAction;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class ClientsSP extends JScrollPane {
    private List<Client> allClients;
    private List<Client> displayedClients;
    private JList<Client> list;

    public ClientsSP() {
        super(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    }

    public void truncateClients(String searchQuery) {
        List<Client> truncated = new ArrayList<Client>();
        for (Client client : allClients) {
            // For Jan Novak with birth number 123 this gives "jan novak jannovakjan123", so "novak
            // jan", "novakjan" and "123" all match; an empty query matches every client.
            String name = client.getFirstname() + " " + client.getLastname() + " " +
                    client.getFirstname() + client.getLastname() + client.getFirstname() +
                    client.getBirthNumber();
            name = name.toLowerCase();
            if (name.indexOf(searchQuery.toLowerCase()) != -1) {
                truncated.add(client);
            }
        }
        displayClients(truncated);
    }

    public void setClients(List<Client> clientsList) {
        allClients = clientsList;
        displayClients(clientsList);
    }

    private void displayClients(List<Client> clientsList) {
        displayedClients = clientsList;
        Client[] items = new Client[displayedClients.size()];
        if (displayedClients.isEmpty()) {
            items = new Client[0];
        } else {
            for (int i = 0; i < items.length; i++) {
                items[i] = displayedClients.get(i);
            }
        }
        // A new JList replaces the old one on every call, dropping its selection and listeners.
        list = new JList<Client>(items);
        list.setCellRenderer(new ClientCellRenderer());

        Action displayAction = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Reads the list field when clicked, so it always uses the list currently on
                // display.
                MainP.getInstance().setActiveClient(list.getSelectedValue());
            }
        };

        // An empty list gets no click action and no preselection.
        if (!displayedClients.isEmpty()) {
            new ListAction(list, displayAction, ListAction.SINGLE_CLICK);
            Client activeClient = MainP.getInstance().getActiveClient();
            if (activeClient != null) {
                setSelectedClient(activeClient);
            }
        }


        setViewportView(list);
        validate();
        repaint();
    }

    public void setSelectedClient(Client client) {
        // Uses equals and does not stop at the first hit, so if several displayed clients are
        // equal the last one ends up selected; a null client throws.
        for (int i = 0; i < displayedClients.size(); i++) {
            if (client.equals(displayedClients.get(i))) {
                list.setSelectedIndex(i);
            }
        }
    }

    public void reset() {
        // Only the view is cleared; the stored lists remain, so truncateClients can still rebuild
        // it.
        setViewportView(null);
    }
}
