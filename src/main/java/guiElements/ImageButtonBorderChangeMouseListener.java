package guiElements;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.border.BevelBorder;

/**
 * Shows the border of an icon button while the mouse is over it.
 */
public class ImageButtonBorderChangeMouseListener extends MouseAdapter {

    @Override
    public void mouseEntered(MouseEvent e) {
        ((JComponent) e.getSource()).setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        ((JComponent) e.getSource()).setBorder(null);
    }
}
