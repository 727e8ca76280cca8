package protocol;

import java.io.Serializable;

/**
 * One message between a window and the hub. The receiver and the callback receiver are interface
 * names, the method a name from that interface's enum Method, the data the method's arguments.
 */
public class Message implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String receiver;
    private final MessageType type;
    private final String method;
    private final String callbackReceiver;
    private final Object[] data;

    /**
     * A request: the answer comes to callbackReceiver, as its method + "Callback" with the result.
     */
    public Message(String receiver, String method, String callbackReceiver, Object[] data) {
        this.receiver = receiver;
        this.type = MessageType.REQUEST;
        this.method = method;
        this.callbackReceiver = callbackReceiver;
        this.data = data;
    }

    public Message(String receiver, MessageType type, String method, Object[] data) {
        this.receiver = receiver;
        this.type = type;
        this.method = method;
        this.callbackReceiver = null;
        this.data = data;
    }

    public String getReceiver() {
        return receiver;
    }

    public MessageType getType() {
        return type;
    }

    public String getMethod() {
        return method;
    }

    public String getCallbackReceiver() {
        return callbackReceiver;
    }

    public Object[] getData() {
        return data;
    }
}
