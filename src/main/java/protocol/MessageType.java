package protocol;

/**
 * Kind of a message: a request that the receiver answers with a callback, or a control message
 * that gets no answer.
 */
public enum MessageType {

    REQUEST,
    CONTROL
}
