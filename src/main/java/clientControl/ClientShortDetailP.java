/*
 * Shows one Client's full name and birth number as two stacked labels inside a bevelled, titled
 * border, and reacts to double clicks. The name label is drawn in a bold version of the
 * look-and-feel's tab font. Until setClient is called, both labels show their texts from the
 * resource bundle. A double click on the panel asks MainP.getInstance to bring the clients control
 * forward.
 */
package clientControl;

import entities.Client;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

import org.openide.util.NbBundle;

/**
 * panel to display brief information of selected client
 */
public class ClientShortDetailP extends JPanel implements MouseListener
{
    private Client client;

    private JLabel birthNumberLB;
    private JLabel clientNameLB;

    public ClientShortDetailP()
    {
        initComponents();
        // Relies on the current look-and-feel defining "TabbedPane.font"; the next line derives
        // the bold variant from it.
        Font font = UIManager.getDefaults().getFont("TabbedPane.font");
        clientNameLB.setFont(font.deriveFont(java.awt.Font.BOLD));
        // The panel listens to its own mouse events, which is what lets mouseClicked react to
        // double clicks.
        addMouseListener(this);
    }

    public Client getClient() {
        return client;
    }

    /**
     * The client must be non-null; the name is first name, a space, then last name, so "Jan" and
     * "Novak" show as "Jan Novak". The texts change the labels' preferred sizes, hence revalidate
     * before repaint.
     */
    public void setClient(Client client) {
        this.client = client;
        clientNameLB.setText(client.getFirstname() + " " +
                client.getLastname());
        birthNumberLB.setText(client.getBirthNumber());
        revalidate();
        repaint();
    }

    private void initComponents()
    {
        clientNameLB = new JLabel();
        birthNumberLB = new JLabel();

        // Outer raised bevel, inner titled border whose title comes from the resource bundle.
        setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.RAISED),
                BorderFactory.createTitledBorder(NbBundle
                    .getMessage(ClientShortDetailP.class,
                    "ClientShortDetailP.border.insideBorder.title"))));
        setLayout(new java.awt.GridBagLayout());

        org.openide.awt.Mnemonics.setLocalizedText(clientNameLB,
                org.openide.util.NbBundle.getMessage(
                ClientShortDetailP.class, "ClientShortDetailP.clientNameLB.text"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Both labels sit in column 0, rows 0 and 1, each with a 5-pixel margin on every side.
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(clientNameLB, gridBagConstraints);

        org.openide.awt.Mnemonics.setLocalizedText(birthNumberLB,
                org.openide.util.NbBundle.getMessage(
                ClientShortDetailP.class, "ClientShortDetailP.birthNumberLB.text"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(birthNumberLB, gridBagConstraints);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only an exact count of 2 triggers; single clicks and the third click of a triple click
        // do nothing.
        if (e.getClickCount() == 2) {
            MainP.getInstance().forceShowClientsControl();
        }
    }

    /**
     * This and the remaining handlers are empty; they exist only to satisfy MouseListener.
     */
    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
