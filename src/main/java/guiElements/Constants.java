package guiElements;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.UIManager;

/**
 * Shared look of the panels.
 */
public final class Constants {

    public static final Insets DEFAULT_INSETS = new Insets(5, 5, 5, 5);

    public static final Font DEFAULT_FONT = UIManager.getFont("Label.font");

    public static final Font HEADER_FONT = DEFAULT_FONT.deriveFont(Font.BOLD);

    public static final Color SELECTED_ITEM_BACKGROUND = new Color(160, 231, 64);

    /**
     * One cell that fills its host panel. GridBagLayout copies the constraints on add, so the
     * panels can share it.
     */
    public static final GridBagConstraints INNER_PANEL_GBC = new GridBagConstraints(0, 0, 1, 1,
            1d, 1d, GridBagConstraints.CENTER, GridBagConstraints.BOTH, DEFAULT_INSETS, 0, 0);

    private Constants() {
    }
}
