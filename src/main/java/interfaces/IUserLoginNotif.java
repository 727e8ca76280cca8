package interfaces;

import entities.Personnel;

/**
 * Told by the hub who logged in or off.
 */
public interface IUserLoginNotif {

    void userLoggedIn(Personnel user);

    void userLoggedOff(Personnel user);

    void userLoginError(Personnel user);
}
