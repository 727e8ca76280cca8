/*
 * Named preset owning a list of PresetVariants. The list starts empty, has no setter and is
 * changed through the returned reference.
 */
package entities;

import java.util.ArrayList;
import java.util.List;

public class Preset extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idPreset;
    private String name;
    /**
     * Equality of the variants inside it is by their ids, so list contains or remove find a
     * variant by id.
     */
    private List<PresetVariant> presetVariantList = new ArrayList<>();

    @Override
    Object id() {
        return idPreset;
    }

    public Integer getIdPreset() {
        return idPreset;
    }

    public void setIdPreset(Integer idPreset) {
        this.idPreset = idPreset;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PresetVariant> getPresetVariantList() {
        return presetVariantList;
    }
}
