/*
 * Draws each entry of a session list with one reusable panel: the first call builds a two-row grid
 * of labels, and every call fills them from the session and colours the panel by selection. The
 * same instance is returned for every cell, so Swing paints it once per row with that row's data.
 */
package clientControl;

import entities.Session;

import guiElements.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * Cell renderer for session list
 *
 *
 */
public class SessionCellRenderer extends JPanel implements ListCellRenderer<Session> {

    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="VARIABLES">
    boolean firstTime = true;

    Color foregroundColor;

    Color backgroundColor;

    private JLabel dateLB;

    private JLabel scoreLB;

    private JLabel deviceLB;

    private JLabel therapyLB;
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">

    public SessionCellRenderer() {
        setOpaque(true);
    }
    // </editor-fold>
    //======================================================================================
    // <editor-fold defaultstate="collapsed" desc="ACTIONS">

    @Override
    public Component getListCellRendererComponent(JList<? extends Session> list, Session item, int index, boolean isSelected, boolean cellHasFocus) {
        // Labels are created only once, on the first call; later calls reuse them and change only
        // their text and colours.
        if (firstTime) {

            GridBagLayout gbl = new GridBagLayout();
            setLayout(gbl);
            // This one constraints object is changed in place for each label, so any field set for
            // one label stays in force for the ones after it.
            GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 0d, 0d, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
            dateLB = new JLabel(" ");
            dateLB.setFont(dateLB.getFont().deriveFont(Font.PLAIN).deriveFont(16f));
            // Fixed preferred widths of 230 and 100 pixels keep the columns aligned from row to
            // row whatever the text length.
            dateLB.setPreferredSize(new Dimension(230, dateLB.getPreferredSize().height));
            gbl.setConstraints(dateLB, gbc);
            add(dateLB);

            scoreLB = new JLabel(" ");
            scoreLB.setPreferredSize(new Dimension(100, scoreLB.getPreferredSize().height));
            gbc.gridy = 0;
            gbc.gridx = 1;
            gbl.setConstraints(scoreLB, gbc);
            add(scoreLB);

            therapyLB = new JLabel(" ");
            therapyLB.setPreferredSize(new Dimension(230, therapyLB.getPreferredSize().height));
            gbc.gridy = 1;
            gbc.gridx = 0;
            gbc.gridwidth = 1;
            gbl.setConstraints(therapyLB, gbc);
            add(therapyLB);

            deviceLB = new JLabel(" ");
            deviceLB.setPreferredSize(new Dimension(230, deviceLB.getPreferredSize().height));
            gbc.gridy = 1;
            gbc.gridx = 1;
            gbc.gridwidth = 1;
            gbl.setConstraints(deviceLB, gbc);
            add(deviceLB);
            //fill right part with blank space
            JLabel fillLB = new JLabel(" ");
            gbc.gridy = 0;
            gbc.gridx = 2;
            gbc.gridwidth = 1;
            gbc.gridheight = 2;
            // The filler spans both rows in column 2 and alone has horizontal weight, so all extra
            // width goes to it and the labels stay at the left.
            gbc.weightx = 1D;
            gbc.fill = GridBagConstraints.BOTH;
            gbl.setConstraints(fillLB, gbc);

            add(fillLB);

            firstTime = false;
        }

        //prepare data or value for cell
        dateLB.setText("<html>" + item.getStart().getDate() + "." + (item.getStart().getMonth() + 1) + "." + (item.getStart().getYear() + 1900) + "</html>");
        scoreLB.setText("Score: " + item.getScore() + "");
        therapyLB.setText("<html>Therapy: " + item.getIdTherapy().getName() + "</html>");
        deviceLB.setText("<html>Device: " + item.getIdDevice().getName() + "</html>");

        if (isSelected) {
            backgroundColor = Constants.SELECTED_ITEM_BACKGROUND;
            foregroundColor = Color.BLACK;
        } else {
            // Unselected rows get a light grey; the foreground is black either way.
            backgroundColor = new Color(0xf0f0f0);
            foregroundColor = Color.BLACK;
        }

        // Only dateLB gets the colours directly; JLabels are not opaque by default, so the panel's
        // background shows behind the other labels.
        dateLB.setForeground(foregroundColor);
        dateLB.setBackground(backgroundColor);
        setForeground(foregroundColor);
        setBackground(backgroundColor);

        // Since the renderer is a component, return itself
        validate();
        repaint();
        return this;

    }
    // </editor-fold>
}
