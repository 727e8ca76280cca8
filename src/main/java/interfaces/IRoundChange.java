package interfaces;

/**
 * Parts that follow the active round, such as a game display.
 */
public interface IRoundChange {

    enum Method {
        setRoundData
    }
}
