/*
 * Immutable serializable pair of a device id and name, read through getters only.
 */
package data;

import java.io.Serializable;

/**
 * A device as the hub reports it.
 */
public class Device implements Serializable {

    private static final long serialVersionUID = 1L;

    private final Integer idDevice;
    private final String name;

    public Device(Integer idDevice, String name) {
        this.idDevice = idDevice;
        this.name = name;
    }

    public Integer getIdDevice() {
        return idDevice;
    }

    public String getName() {
        return name;
    }
}
