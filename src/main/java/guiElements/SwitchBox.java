package guiElements;

import javax.swing.JToggleButton;

/**
 * A two-state switch: shows its first text while selected and its second otherwise.
 */
public class SwitchBox extends JToggleButton {

    public SwitchBox(String selectedText, String unselectedText, int fontSize) {
        super(unselectedText);
        setFont(getFont().deriveFont((float) fontSize));
        addItemListener(e -> setText(isSelected() ? selectedText : unselectedText));
    }
}
