// Stand-in for the app's backend (the real server can't be had): a handler result sent as the whole body, without the envelope.
package stubserver;

public class Raw {
    public final Object body;

    public Raw(Object body) {
        this.body = body;
    }
}
