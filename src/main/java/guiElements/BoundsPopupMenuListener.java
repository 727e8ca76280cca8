/*
 * Resizes a combo box's popup each time it opens: optionally widens it to fit the widest item, and
 * optionally moves it above the combo. The work runs on a later event-thread pass, after the combo
 * has sized and placed the popup itself.
 */
package guiElements;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Widens the popup of a combo box to its widest item, where the combo itself is narrower, and
 * can show the popup above the combo instead of below it.
 */
public class BoundsPopupMenuListener implements PopupMenuListener {

    private final boolean popupWider;
    private final boolean popupAbove;

    public BoundsPopupMenuListener(boolean popupWider, boolean popupAbove) {
        this.popupWider = popupWider;
        this.popupAbove = popupAbove;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        // The listener must be attached to a JComboBox; any other source fails this cast.
        JComboBox<?> combo = (JComboBox<?>) e.getSource();
        // The combo sets the popup's size when it shows it, after this event; resize after that.
        SwingUtilities.invokeLater(() -> adjustPopup(combo));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void adjustPopup(JComboBox<?> combo) {
        // In the basic look-and-feel family, accessible child 0 is the popup. Otherwise, or if the
        // popup has already closed, the method returns without changes.
        Object child = combo.getAccessibleContext().getAccessibleChild(0);
        if (!(child instanceof BasicComboPopup) || !((BasicComboPopup) child).isVisible()) {
            return;
        }
        BasicComboPopup popup = (BasicComboPopup) child;
        JList list = popup.getList();
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
        Dimension size = scrollPane.getPreferredSize();
        if (popupWider) {
            ListCellRenderer renderer = list.getCellRenderer();
            int width = 0;
            for (int i = 0; i < combo.getItemCount(); i++) {
                // Measures each item with the list's own renderer, unselected and without focus.
                // For example, items 80 and 140 pixels wide give a width of 140.
                Component cell = renderer.getListCellRendererComponent(list, combo.getItemAt(i), i, false, false);
                width = Math.max(width, cell.getPreferredSize().width);
            }
            // More items than visible rows means a vertical scroll bar, so its width is added to
            // keep text from being covered.
            if (combo.getItemCount() > combo.getMaximumRowCount()) {
                width += scrollPane.getVerticalScrollBar().getPreferredSize().width;
            }
            // Adds the scroll pane's left and right insets and keeps the larger of this and the
            // current width, so the popup never shrinks below the combo.
            size.width = Math.max(size.width, width + scrollPane.getInsets().left + scrollPane.getInsets().right);
        }
        scrollPane.setPreferredSize(size);
        scrollPane.setMaximumSize(size);
        Dimension popupSize = popup.getPreferredSize();
        // Fixing the popup size to the new preferred size makes it take the widened scroll pane.
        popup.setPopupSize(popupSize);
        if (popupAbove) {
            // A y of minus the popup height places its bottom edge on the combo's top edge.
            popup.show(combo, 0, -popupSize.height);
        }
    }

    /**
     * Nothing needs undoing when the popup closes or is cancelled; the next opening recomputes the
     * size.
     */
    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
