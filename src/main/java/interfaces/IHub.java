package interfaces;

/**
 * The hub itself: lists the devices connected to it.
 */
public interface IHub {

    enum Method {
        getDevices
    }
}
