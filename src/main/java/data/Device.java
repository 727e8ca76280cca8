package data;

import java.io.Serializable;

/**
 * A device as the hub reports it.
 */
public class Device implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    public Device(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
