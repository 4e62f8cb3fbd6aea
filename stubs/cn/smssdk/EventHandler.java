// Stand-in for the Mob SMS verification-code SDK (not served): the result listener.
package cn.smssdk;

public abstract class EventHandler {
    /** event 2 = code requested; result -1 = done. */
    public void afterEvent(int event, int result, Object data) {
    }
}
