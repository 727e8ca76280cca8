/*
 * Hosts the shared client-control panel in a NetBeans window that opens at startup, shown inside a
 * scroll pane that fills the whole window. The constructor creates a new Communicator, builds the
 * layout, places the panel from MainP.getInstance in the scroll pane and registers that panel with
 * the communicator under three interface types. The communicator is held in a static field, so
 * other code reaches it through getCommunicator, and every new window replaces it.
 */
package clientControl;

import communicator.Communicator;

import interfaces.IClient;
import interfaces.ITherapistListing;
import interfaces.IUserLoginNotif;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Properties;

import javax.swing.JScrollPane;

import org.netbeans.api.settings.ConvertAsProperties;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.windows.TopComponent;

@ConvertAsProperties(
    dtd = "-//clientControl//ClientControl//EN",
    autostore = false)
@TopComponent.Description(
    preferredID = "ClientControlTopComponent",
    persistenceType = TopComponent.PERSISTENCE_ALWAYS)
@TopComponent.Registration(mode = "editor", openAtStartup = true)
@ActionID(category = "Window", id = "clientControl.ClientControlTopComponent")
@ActionReference(path = "Menu/Window", position = 100)
@TopComponent.OpenActionRegistration(
    displayName = "#CTL_ClientControlAction",
    preferredID = "ClientControlTopComponent")
public final class ClientControlTopComponent extends TopComponent
{
    /**
     * Static and shared, so getCommunicator returns the instance made by the most recently
     * constructed window, or null before any window exists.
     */
    private static Communicator communicator;

    private MainP mainP;
    private JScrollPane jScrollPane1;

    public ClientControlTopComponent()
    {
        communicator = new Communicator();
        initComponents();

        mainP = MainP.getInstance();
        jScrollPane1.setViewportView(mainP);

        // The same panel is registered once for each of the three interface types.
        communicator.addDoer(IClient.class, mainP);
        communicator.addDoer(IUserLoginNotif.class, mainP);
        communicator.addDoer(ITherapistListing.class, mainP);

        setName(Bundle.CTL_ClientControlTopComponent());
        setToolTipText(Bundle.HINT_ClientControlTopComponent());
        this.putClientProperty(TopComponent.PROP_KEEP_PREFERRED_SIZE_WHEN_SLIDED_IN,
                Boolean.TRUE);
    }
    
    private void initComponents()
    {
        jScrollPane1 = new JScrollPane();

        setLayout(new GridBagLayout());

        // One cell with weight 1.0 in both directions and fill BOTH, so the scroll pane takes all
        // space the window gets.
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    /**
     * Only a version marker is stored; readProperties reads it back and discards it, so no other
     * window state is restored.
     */
    void writeProperties(Properties p)
    {
        p.setProperty("version", "1.0");
    }

    void readProperties(Properties p)
    {
        p.getProperty("version");
    }

    public static Communicator getCommunicator()
    {
        return communicator;
    }
}
