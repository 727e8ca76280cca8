/*
 * Mutable serializable record of four numbered groups, each a frequency range given by a from and
 * a to value plus a channel number. idBandsetting is the identity, and Entity's equals and
 * hashCode use it through id(). All fields are boxed, so any of them may be null when unset.
 */
package entities;

public class Bandsetting extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idBandsetting;
    /**
     * Group 1 from/to bounds, and likewise for groups 2 to 4; nothing here checks that from is
     * below to.
     */
    private Double freq1from;
    private Double freq1to;
    private Double freq2from;
    private Double freq2to;
    private Double freq3from;
    private Double freq3to;
    private Double freq4from;
    private Double freq4to;
    private Integer channel1;
    private Integer channel2;
    private Integer channel3;
    private Integer channel4;

    /**
     * Supplies idBandsetting to Entity, so two Bandsettings with the same id are equal whatever
     * their frequencies and channels. While the id is null, an instance equals only itself and
     * hashes by identity.
     */
    @Override
    Object id() {
        return idBandsetting;
    }

    public Integer getIdBandsetting() {
        return idBandsetting;
    }

    public void setIdBandsetting(Integer idBandsetting) {
        this.idBandsetting = idBandsetting;
    }

    public Double getFreq1from() {
        return freq1from;
    }

    public void setFreq1from(Double freq1from) {
        this.freq1from = freq1from;
    }

    public Double getFreq1to() {
        return freq1to;
    }

    public void setFreq1to(Double freq1to) {
        this.freq1to = freq1to;
    }

    public Double getFreq2from() {
        return freq2from;
    }

    public void setFreq2from(Double freq2from) {
        this.freq2from = freq2from;
    }

    public Double getFreq2to() {
        return freq2to;
    }

    public void setFreq2to(Double freq2to) {
        this.freq2to = freq2to;
    }

    public Double getFreq3from() {
        return freq3from;
    }

    public void setFreq3from(Double freq3from) {
        this.freq3from = freq3from;
    }

    public Double getFreq3to() {
        return freq3to;
    }

    public void setFreq3to(Double freq3to) {
        this.freq3to = freq3to;
    }

    public Double getFreq4from() {
        return freq4from;
    }

    public void setFreq4from(Double freq4from) {
        this.freq4from = freq4from;
    }

    public Double getFreq4to() {
        return freq4to;
    }

    public void setFreq4to(Double freq4to) {
        this.freq4to = freq4to;
    }

    public Integer getChannel1() {
        return channel1;
    }

    public void setChannel1(Integer channel1) {
        this.channel1 = channel1;
    }

    public Integer getChannel2() {
        return channel2;
    }

    public void setChannel2(Integer channel2) {
        this.channel2 = channel2;
    }

    public Integer getChannel3() {
        return channel3;
    }

    public void setChannel3(Integer channel3) {
        this.channel3 = channel3;
    }

    public Integer getChannel4() {
        return channel4;
    }

    public void setChannel4(Integer channel4) {
        this.channel4 = channel4;
    }
}
