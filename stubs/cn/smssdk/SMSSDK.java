// Stand-in for the Mob SMS verification-code SDK (not served): issues a random code per phone, "sends" it to the log, keeps it for the backend stand-in.
package cn.smssdk;

import android.util.Log;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;

    private static final String TAG = "SMSSDK";
    private static final List<EventHandler> HANDLERS = new CopyOnWriteArrayList<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        HANDLERS.add(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        HANDLERS.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        getVerificationCode(null, country, phone);
    }

    /** appKey (the real SDK's template code) does not change what is sent. */
    public static void getVerificationCode(String appKey, String country, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            dispatch(0, new Throwable("{\"status\":603,\"detail\":\"invalid phone number\"}"));
            return;
        }
        String code = String.format(java.util.Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        CODES.put(phone, code);
        Log.i(TAG, "SMS to +" + country + " " + phone + ": verification code " + code);
        dispatch(RESULT_COMPLETE, null);
    }

    /** The last code issued for phone, or null. */
    public static String issuedCode(String phone) {
        return CODES.get(phone);
    }

    /** Handlers are called on a background thread, as the real SDK does. */
    private static void dispatch(int result, Object data) {
        List<EventHandler> handlers = new CopyOnWriteArrayList<>(HANDLERS);
        Thread thread = new Thread(() -> {
            for (EventHandler h : handlers) {
                h.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
            }
        }, "SMSSDK");
        thread.setDaemon(true);
        thread.start();
    }
}
