package interfaces;

import entities.Personnel;

import java.util.List;

/**
 * Takes the hub's answer to IDataHub.getTherapists.
 */
public interface ITherapistListing {

    void getTherapistsCallback(List<Personnel> data);
}
