package app.content.gen.event;

/**
 * Event bus message: a number telling what happened and an optional payload. getType and getCode
 * both give the number.
 */
public class MessageEvent {
    private final int type;
    /**
     * data may be null. Receivers tell its kind from the type number.
     */
    private final Object data;

    public MessageEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getCode() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
