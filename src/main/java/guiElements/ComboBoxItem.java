package guiElements;

import java.util.Objects;

/**
 * A combo box entry: the text shown and the value it stands for. Two entries are equal when
 * their values are equal.
 */
public class ComboBoxItem<T> {

    private final String text;
    private final T value;

    public ComboBoxItem(String text, T value) {
        this.text = text;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ComboBoxItem && Objects.equals(value, ((ComboBoxItem<?>) object).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
