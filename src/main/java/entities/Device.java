/*
 * Serializable device entity whose only constructor takes the id, so every instance is made with
 * an id; name starts null until setName.
 */
package entities;

public class Device extends Entity {

    private static final long serialVersionUID = 1L;

    private Integer idDevice;
    private String name;

    public Device(Integer idDevice) {
        this.idDevice = idDevice;
    }

    @Override
    Object id() {
        return idDevice;
    }

    public Integer getIdDevice() {
        return idDevice;
    }

    public void setIdDevice(Integer idDevice) {
        this.idDevice = idDevice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
