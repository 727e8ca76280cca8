/*
 * Renders one Client as a list cell: a panel showing the client's list position and name, therapy
 * count, birth number and total session count, coloured by selection state. The labels and
 * GridBagLayout are built only on the first render. Every later call just rewrites the texts and
 * colours of the same panel and returns it.
 */
package clientControl;

import entities.Client;
import entities.Therapy;

import guiElements.Constants;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

class ClientCellRenderer extends JPanel implements ListCellRenderer<Client> {
	/**
	 * Stays true until the first getListCellRendererComponent call builds the labels, and the
	 * label fields are null before that.
	 */
	boolean firstTime=true;
    JLabel nameLB;
    Color foregroundColor;
    Color backgroundColor;
	private JLabel sessionsLB;
	private JLabel therapiesLB;
	private JLabel birthLB;
	ImageIcon checkImage;
	ImageIcon crossImage;
     
    public ClientCellRenderer() {
        // An opaque panel paints its own background, which is what makes the selection background
        // set below visible.
        setOpaque(true);
    }
     //Builds the labels on first use, fills them with the client's
     //data and returns this panel to render the cell.
     @Override
     public Component getListCellRendererComponent(JList<? extends Client> list, Client value,
                                         int index,
                                         boolean isSelected,
                                         boolean cellHasFocus) {
    	 if (firstTime) {
    		 GridBagLayout gbl = new GridBagLayout();
    		 setLayout(gbl);
    		 // nameLB
    		 GridBagConstraints gbc = new GridBagConstraints(0,0,1,1,0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0);
    		 nameLB = new JLabel(" ");
    		 nameLB.setFont(nameLB.getFont().deriveFont(Font.PLAIN).deriveFont(16f));
    		 // A fixed preferred width of 230 pixels here, and 100 for the count column below,
    		 // keeps the columns aligned across cells whatever the length of the text.
    		 nameLB.setPreferredSize(new Dimension(230, nameLB.getPreferredSize().height));
    		 gbl.setConstraints(nameLB, gbc);
    		 this.add(nameLB);
    		 // therapiesLB
    		 therapiesLB = new JLabel(" ");
    		 therapiesLB.setPreferredSize(new Dimension(100, therapiesLB.getPreferredSize().height));
    		 gbc.gridy = 0;
    		 gbc.gridx = 1;
    		 gbl.setConstraints(therapiesLB, gbc);
    		 this.add(therapiesLB);
    		 // birthLB
    		 birthLB = new JLabel(" ");
    		 birthLB.setPreferredSize(new Dimension(230, birthLB.getPreferredSize().height));
    		 gbc.gridy = 1;
    		 gbc.gridx = 0;
    		 gbl.setConstraints(birthLB, gbc);
    		 this.add(birthLB);
    		 // sessionsLB
    		 sessionsLB = new JLabel(" ");
    		 // The height is raised to at least 36 pixels, which makes the second row, and so each
    		 // cell, at least that tall.
    		 sessionsLB.setPreferredSize(new Dimension(100, Math.max(sessionsLB.getPreferredSize().height, 36)));
    		 gbc.gridy = 1;
    		 gbc.gridx = 1;
    		 gbl.setConstraints(sessionsLB, gbc);
    		 this.add(sessionsLB);
    		 // Filler
    		 JLabel fillLB = new JLabel(" ");
    		 gbc.gridy = 0;
    		 gbc.gridx = 2;
    		 // The filler spans both rows in column 2 and takes all extra width through weightx 1,
    		 // which keeps the four data labels packed at the left.
    		 gbc.gridheight = 2;
    		 gbc.weightx = 1;
    		 gbc.fill = GridBagConstraints.BOTH;
    		 gbl.setConstraints(fillLB, gbc);
    		 this.add(fillLB);
    		 
        	 firstTime = false;
    	 }
         // index is zero-based, so the first list entry shows as 1. The html wrapper lets the
         // label draw that number in bold.
         nameLB.setText("<html><b>"+(index + 1)+"</b> " + value.getFirstname() + " " + value.getLastname()+"</html>");
         therapiesLB.setText("" + value.getTherapyList().size() + " terapii");
         int numberOfSessions = 0;
         // Sums sessions over all therapies, so therapies holding 3 and 2 sessions give 5.
         for (Therapy t: value.getTherapyList()) {
        	 numberOfSessions += t.getSessionList().size();
         }
         sessionsLB.setText("" + numberOfSessions + " Session");
         birthLB.setText("<html><i>"+value.getBirthNumber() +"</i></html>");
         if (isSelected) {
             backgroundColor = Constants.SELECTED_ITEM_BACKGROUND;
             foregroundColor = Color.BLACK;
         } else {
             // If not selected - the background becomes light grey and the
             // foreground becomes black.
             backgroundColor = new Color(240,240,240);
             foregroundColor = Color.BLACK;
         }
         nameLB.setForeground(foregroundColor);
         nameLB.setBackground(backgroundColor);
         
         this.setForeground(foregroundColor);
         this.setBackground(backgroundColor);
         // Return the panel which renders the cell.
         this.validate();
         this.repaint();
         return this;
     }
}
