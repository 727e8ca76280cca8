/*
 * One variant of a preset, holding a note and its Bandsetting and Channelsetting as objects.
 * Equality is by idPresetVariant only, so two variants with the same settings but different ids
 * differ.
 */
package entities;

public class PresetVariant extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idPresetVariant;
    private String note;
    /**
     * Object references despite the id prefix; serializing a variant also writes the referenced
     * settings.
     */
    private Bandsetting idBandsetting;
    private Channelsetting idChannelsetting;

    @Override
    Object id() {
        return idPresetVariant;
    }

    public Integer getIdPresetVariant() {
        return idPresetVariant;
    }

    public void setIdPresetVariant(Integer idPresetVariant) {
        this.idPresetVariant = idPresetVariant;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Bandsetting getIdBandsetting() {
        return idBandsetting;
    }

    public void setIdBandsetting(Bandsetting idBandsetting) {
        this.idBandsetting = idBandsetting;
    }

    public Channelsetting getIdChannelsetting() {
        return idChannelsetting;
    }

    public void setIdChannelsetting(Channelsetting idChannelsetting) {
        this.idChannelsetting = idChannelsetting;
    }
}
