package guiElements;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JList;

/**
 * Runs an action when an item of a list is clicked: on a double click, or on a single click when
 * made with SINGLE_CLICK.
 */
public class ListAction extends MouseAdapter {

    public static final int SINGLE_CLICK = 1;
    public static final int DOUBLE_CLICK = 2;

    private final JList<?> list;
    private final Action action;
    private final int clickCount;

    public ListAction(JList<?> list, Action action) {
        this(list, action, DOUBLE_CLICK);
    }

    public ListAction(JList<?> list, Action action, int clickCount) {
        this.list = list;
        this.action = action;
        this.clickCount = clickCount;
        list.addMouseListener(this);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int index = list.locationToIndex(e.getPoint());
        if (e.getClickCount() == clickCount && index != -1
                && list.getCellBounds(index, index).contains(e.getPoint())) {
            action.actionPerformed(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, ""));
        }
    }
}
