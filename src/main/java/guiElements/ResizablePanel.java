package guiElements;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * A panel whose one content, replaced with setNewContent, fills it.
 */
public class ResizablePanel extends JPanel {

    public ResizablePanel() {
        super(new BorderLayout());
    }

    public void setNewContent(Component content) {
        removeAll();
        add(content, BorderLayout.CENTER);
        revalidate();
        repaint();
    }
}
