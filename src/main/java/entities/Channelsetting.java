/*
 * Mutable serializable record of four numbered groups, each a limit, a difficulty and a gain.
 * idChannelsetting is its identity for Entity's equals and hashCode. The values are boxed and may
 * be null; the setters store them without range checks.
 */
package entities;

public class Channelsetting extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idChannelsetting;
    private Double limit1;
    private Double limit2;
    private Double limit3;
    private Double limit4;
    private Integer difficulty1;
    private Integer difficulty2;
    private Integer difficulty3;
    private Integer difficulty4;
    private Double gain1;
    private Double gain2;
    private Double gain3;
    private Double gain4;

    /**
     * Hands idChannelsetting to Entity, so equality ignores the limits, difficulties and gains.
     * Two settings with different values but the same id are equal; with a null id an instance
     * equals only itself.
     */
    @Override
    Object id() {
        return idChannelsetting;
    }

    public Integer getIdChannelsetting() {
        return idChannelsetting;
    }

    public void setIdChannelsetting(Integer idChannelsetting) {
        this.idChannelsetting = idChannelsetting;
    }

    public Double getLimit1() {
        return limit1;
    }

    public void setLimit1(Double limit1) {
        this.limit1 = limit1;
    }

    public Double getLimit2() {
        return limit2;
    }

    public void setLimit2(Double limit2) {
        this.limit2 = limit2;
    }

    public Double getLimit3() {
        return limit3;
    }

    public void setLimit3(Double limit3) {
        this.limit3 = limit3;
    }

    public Double getLimit4() {
        return limit4;
    }

    public void setLimit4(Double limit4) {
        this.limit4 = limit4;
    }

    public Integer getDifficulty1() {
        return difficulty1;
    }

    public void setDifficulty1(Integer difficulty1) {
        this.difficulty1 = difficulty1;
    }

    public Integer getDifficulty2() {
        return difficulty2;
    }

    public void setDifficulty2(Integer difficulty2) {
        this.difficulty2 = difficulty2;
    }

    public Integer getDifficulty3() {
        return difficulty3;
    }

    public void setDifficulty3(Integer difficulty3) {
        this.difficulty3 = difficulty3;
    }

    public Integer getDifficulty4() {
        return difficulty4;
    }

    public void setDifficulty4(Integer difficulty4) {
        this.difficulty4 = difficulty4;
    }

    public Double getGain1() {
        return gain1;
    }

    public void setGain1(Double gain1) {
        this.gain1 = gain1;
    }

    public Double getGain2() {
        return gain2;
    }

    public void setGain2(Double gain2) {
        this.gain2 = gain2;
    }

    public Double getGain3() {
        return gain3;
    }

    public void setGain3(Double gain3) {
        this.gain3 = gain3;
    }

    public Double getGain4() {
        return gain4;
    }

    public void setGain4(Double gain4) {
        this.gain4 = gain4;
    }
}
