// Stand-in for the app's backend (the real server can't be had): a refused call; answered as {"code":500,"msg":<message>,"data":null}.
package stubserver;

public class Fail extends Exception {
    public Fail(String msg) {
        super(msg);
    }
}
