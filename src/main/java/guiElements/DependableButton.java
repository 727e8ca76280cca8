package guiElements;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * An icon button that carries the object it acts on.
 */
public class DependableButton<T> extends JButton {

    private final T dependentOn;

    public DependableButton(Icon icon, T dependentOn) {
        super(icon);
        this.dependentOn = dependentOn;
    }

    public T getDependentOn() {
        return dependentOn;
    }
}
