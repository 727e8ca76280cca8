/*
 * Builds a read-only Swing panel that shows one Bandsetting: a titled box of four frequency ranges
 * laid out as a grid with a from row and a to row, and below it a titled box of four channel
 * values. The constructor builds every label once through initComponents and fills it with
 * localized placeholder text from the package resource bundle. setData then overwrites only the
 * twelve value labels, leaving headers and borders as they are, and can be called again to show
 * another setting.
 */
package clientControl;

import entities.Bandsetting;

import guiElements.Constants;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

public class BandSettingsViewP extends JPanel {

    /**
     * Every label field exists once this returns, so setData can be called on any constructed
     * instance without null checks on the fields.
     */
    public BandSettingsViewP() {
        initComponents();
    }

    /**
     * Turns each of the eight range bounds and four channel values into text by concatenating it
     * with an empty string, so primitives and objects alike become their string form, and a null
     * reference from a getter shows as null. A null bandsetting throws NullPointerException at the
     * first getter before any label changes; if a later getter throws, the labels after it keep
     * their previous text.
     */
    public void setData(Bandsetting bandsetting){
        // Bound N of each range goes to the column N label of the from row or the to row, under
        // the header placed by initComponents.
        freq1fromLB.setText("" + bandsetting.getFreq1from());
        freq1toLB.setText("" + bandsetting.getFreq1to());
        freq2fromLB.setText("" + bandsetting.getFreq2from());
        freq2toLB.setText("" + bandsetting.getFreq2to());
        freq3fromLB.setText("" + bandsetting.getFreq3from());
        freq3toLB.setText("" + bandsetting.getFreq3to());
        freq4fromLB.setText("" + bandsetting.getFreq4from());
        freq4toLB.setText("" + bandsetting.getFreq4to());
        // Channel values fill the second row of the channels box, in the same column order as
        // their headers.
        channel1LB.setText("" + bandsetting.getChannel1());
        channel2LB.setText("" + bandsetting.getChannel2());
        channel3LB.setText("" + bandsetting.getChannel3());
        channel4LB.setText("" + bandsetting.getChannel4());
    }

    /**
     * Creates every component first, then configures and adds them in a fixed order. The order
     * matters because several constraints leave gridx or gridy as RELATIVE, and GridBagLayout
     * resolves a relative position from the components already added.
     */
    private void initComponents() {

        freqsP = new JPanel();
        freq1LB = new JLabel();
        freq2LB = new JLabel();
        freq3LB = new JLabel();
        freq4LB = new JLabel();
        fromLB = new JLabel();
        toLB = new JLabel();
        freq1fromLB = new JLabel();
        freq2fromLB = new JLabel();
        freq3fromLB = new JLabel();
        freq4fromLB = new JLabel();
        freq1toLB = new JLabel();
        freq2toLB = new JLabel();
        freq3toLB = new JLabel();
        freq4toLB = new JLabel();
        channelsP = new JPanel();
        channel1HeaderLB = new JLabel();
        channel2HeaderLB = new JLabel();
        channel3HeaderLB = new JLabel();
        channel4HeaderLB = new JLabel();
        channel1LB = new JLabel();
        channel2LB = new JLabel();
        channel3LB = new JLabel();
        channel4LB = new JLabel();

        // NbBundle.getMessage throws MissingResourceException when a key is absent, so renaming
        // any key here needs the same change in the resource bundle.
        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.border.title"))); // NOI18N
        setLayout(new GridBagLayout());

        freqsP.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freqsP.border.title"))); // NOI18N
        freqsP.setLayout(new GridBagLayout());

        // Mnemonics.setLocalizedText treats an ampersand in the text as a mnemonic marker and
        // strips it from the shown text; this first header fixes column 1 and, with gridy
        // relative, lands in row 0.
        freq1LB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(freq1LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq1LB.text")); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq1LB, gridBagConstraints);

        // With both coordinates relative, freq2LB, freq3LB and freq4LB each follow the previous
        // component in the same row, giving columns 2, 3 and 4 of row 0 and leaving column 0 empty
        // above the row captions.
        freq2LB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(freq2LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq2LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq2LB, gridBagConstraints);

        freq3LB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(freq3LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq3LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq3LB, gridBagConstraints);

        freq4LB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(freq4LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq4LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq4LB, gridBagConstraints);

        fromLB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(fromLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.fromLB.text")); // NOI18N
        // The from caption is fixed at column 0, row 1.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(fromLB, gridBagConstraints);

        toLB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(toLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.toLB.text")); // NOI18N
        // Only gridx is set, so toLB takes the first free row in column 0, which is row 2 below
        // fromLB.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(toLB, gridBagConstraints);

        // Each from value fixes its column, 1 to 4, and leaves gridy relative, so it takes the
        // first free row in that column: row 1, under its header. Adding these before the headers
        // would put them in row 0 instead.
        Mnemonics.setLocalizedText(freq1fromLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq1fromLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq1fromLB, gridBagConstraints);

        Mnemonics.setLocalizedText(freq2fromLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq2fromLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq2fromLB, gridBagConstraints);

        Mnemonics.setLocalizedText(freq3fromLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq3fromLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq3fromLB, gridBagConstraints);

        Mnemonics.setLocalizedText(freq4fromLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq4fromLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq4fromLB, gridBagConstraints);

        // The to values reuse columns 1 to 4, where rows 0 and 1 are already taken, so they fall
        // into row 2 beside toLB. For example, freq3toLB at gridx 3 finds freq3LB in row 0 and
        // freq3fromLB in row 1, and lands in row 2.
        Mnemonics.setLocalizedText(freq1toLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq1toLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq1toLB, gridBagConstraints);

        Mnemonics.setLocalizedText(freq2toLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq2toLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq2toLB, gridBagConstraints);

        Mnemonics.setLocalizedText(freq3toLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq3toLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq3toLB, gridBagConstraints);

        Mnemonics.setLocalizedText(freq4toLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.freq4toLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.insets = new Insets(2, 6, 2, 6);
        freqsP.add(freq4toLB, gridBagConstraints);

        // Default constraints put the frequency box in cell 0,0 of the outer panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(freqsP, gridBagConstraints);

        // Channel cells use 7 pixel horizontal insets against the frequency cells' 6.
        channelsP.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channelsP.border.title"))); // NOI18N
        channelsP.setLayout(new GridBagLayout());

        channel1HeaderLB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(channel1HeaderLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel1HeaderLB.text")); // NOI18N
        // Channel headers leave both coordinates relative, so they run left to right across row 0,
        // columns 0 to 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel1HeaderLB, gridBagConstraints);

        channel2HeaderLB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(channel2HeaderLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel2HeaderLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel2HeaderLB, gridBagConstraints);

        channel3HeaderLB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(channel3HeaderLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel3HeaderLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel3HeaderLB, gridBagConstraints);

        channel4HeaderLB.setFont(Constants.HEADER_FONT); // NOI18N
        Mnemonics.setLocalizedText(channel4HeaderLB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel4HeaderLB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel4HeaderLB, gridBagConstraints);

        Mnemonics.setLocalizedText(channel1LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel1LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        // Fixing gridy to 1 with gridx relative puts each value in the next free column of row 1,
        // so channel N sits under header N only while the values are added in order 1 to 4.
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel1LB, gridBagConstraints);

        Mnemonics.setLocalizedText(channel2LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel2LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel2LB, gridBagConstraints);

        Mnemonics.setLocalizedText(channel3LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel3LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel3LB, gridBagConstraints);

        Mnemonics.setLocalizedText(channel4LB, NbBundle.getMessage(BandSettingsViewP.class, "BandSettingsViewP.channel4LB.text")); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(2, 7, 2, 7);
        channelsP.add(channel4LB, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // gridx 0 with relative gridy stacks the channels box directly below the frequency box.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(channelsP, gridBagConstraints);

    }
    /**
     * Channel header labels keep their localized captions; only channel1LB to channel4LB are
     * rewritten by setData.
     */
    private JLabel channel1HeaderLB;
    private JLabel channel1LB;
    private JLabel channel2LB;
    private JLabel channel2HeaderLB;
    private JLabel channel3HeaderLB;
    private JLabel channel3LB;
    private JLabel channel4HeaderLB;
    private JLabel channel4LB;
    /**
     * Inner titled box holding the two-row channel grid.
     */
    private JPanel channelsP;
    private JLabel freq1LB;
    /**
     * Each freqNfromLB and freqNtoLB shows the from and to value of range N once setData has run.
     */
    private JLabel freq1fromLB;
    private JLabel freq1toLB;
    private JLabel freq2LB;
    private JLabel freq2fromLB;
    private JLabel freq2toLB;
    private JLabel freq3LB;
    private JLabel freq3fromLB;
    private JLabel freq3toLB;
    private JLabel freq4LB;
    private JLabel freq4fromLB;
    private JLabel freq4toLB;
    /**
     * Inner titled box holding the frequency grid: captions in column 0, ranges in columns 1 to 4,
     * headers, from and to in rows 0 to 2.
     */
    private JPanel freqsP;
    /**
     * Row captions of the frequency grid, fromLB for row 1 and toLB for row 2.
     */
    private JLabel fromLB;
    private JLabel toLB;
}
