package app.album.data;

/** Event-bus message; the code says what happened (see the screens' listeners). */
public class MessageEvent {
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
