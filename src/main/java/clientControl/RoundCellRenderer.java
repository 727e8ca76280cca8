/*
 * Draws each round of a list with one reused panel: the round's position and its start time on the
 * left, the score beside them spanning both rows, and an empty label that takes up spare width.
 * The labels are built on the first render call, and later calls change only their text and
 * colours. A list renderer hands back one component that is painted for every cell.
 */
package clientControl;

import entities.Round;

import guiElements.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.DateFormat;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

public class RoundCellRenderer extends JPanel implements ListCellRenderer<Round> {

    /**
     * Guards the one-time layout build in getListCellRendererComponent; the constructor only makes
     * the panel opaque so its background colour is painted.
     */
    boolean firstTime = true;
    Color foregroundColor;
    Color backgroundColor;
    private JLabel roundLB;
    private JLabel scoreLB;
    private JLabel deviceLB;
    private JLabel startLB;

    public RoundCellRenderer() {
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends Round> list,
            Round item,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

        if (firstTime) {

            GridBagLayout gbl = new GridBagLayout();

            setLayout(gbl);

            GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0, 0,
                    GridBagConstraints.WEST,
                    GridBagConstraints.NONE,
                    new Insets(0, 0, 0, 0),
                    0, 0);

            // The single space gives the label a one-line preferred height, which the fixed
            // 230-pixel width then keeps.
            roundLB = new JLabel(" ");
            roundLB.setFont(Constants.DEFAULT_FONT.deriveFont(Font.PLAIN).deriveFont(16f));
            roundLB.setPreferredSize(new Dimension(230, roundLB.getPreferredSize().height));
            gbl.setConstraints(roundLB, gbc);
            add(roundLB);

            scoreLB = new JLabel(" ");
            scoreLB.setFont(Constants.HEADER_FONT);
            scoreLB.setPreferredSize(new Dimension(100, scoreLB.getPreferredSize().height));
            // gbc is reused between labels, so each one resets every field the previous label
            // changed.
            gbc.gridy = 0;
            gbc.gridx = 1;
            gbc.gridheight = 2;
            gbl.setConstraints(scoreLB, gbc);
            add(scoreLB);

            startLB = new JLabel(" ");
            startLB.setPreferredSize(new Dimension(230, startLB.getPreferredSize().height));
            gbc.gridy = 1;
            gbc.gridx = 0;
            gbc.gridwidth = 1;
            gbc.gridheight = 1;
            gbl.setConstraints(startLB, gbc);
            add(startLB);

            JLabel fillLB = new JLabel(" ");
            gbc.gridy = 0;
            gbc.gridx = 2;
            gbc.gridwidth = 1;
            gbc.gridheight = 2;
            // Only this filler has weight, so spare width goes to column 2 and the text columns
            // stay left-aligned at their fixed widths.
            gbc.weightx = 1;
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(fillLB, gbc);
            add(fillLB);

            firstTime = false;
        }

        // Time-only format in the default locale, so the start shows without its date.
        DateFormat dateFormat = DateFormat.getTimeInstance();

        // The number comes from the list position, not from the round: index 0 shows as "1. kolo".
        roundLB.setText("<html>" + (index + 1) + ". kolo</html>");

        // A round without an end time shows dashes instead of a score.
        if (item.getEnd() != null) {
            scoreLB.setText("Score: " + item.getScore() + "");
        } else {
            scoreLB.setText("Score: ---");
        }

        startLB.setText("<html>Start: " + dateFormat.format(item.getStart())
                + "</html>");

        if (isSelected) {
            backgroundColor = Constants.SELECTED_ITEM_BACKGROUND;
            foregroundColor = Color.BLACK;
        } else {
            // Unselected cells get a light grey of 240, 240, 240; text is black in both cases.
            backgroundColor = new Color(240, 240, 240);
            foregroundColor = Color.BLACK;
        }

        roundLB.setForeground(foregroundColor);
        roundLB.setBackground(backgroundColor);
        setForeground(foregroundColor);
        setBackground(backgroundColor);

        validate();
        repaint();

        // Returns the shared panel itself, so what it shows holds only until the next call.
        return this;
    }
}
