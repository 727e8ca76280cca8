package interfaces;

import data.Device;

/**
 * Takes the hub's answer to IHub.getDevices.
 */
public interface IDeviceListing {

    void getDevicesCallback(Device[] devices);
}
