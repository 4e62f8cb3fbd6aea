// Stand-in for the JPush Android SDK (not served): keeps the alias and hands custom messages to the app's receiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";

    private static volatile String alias;

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        Log.i("JPushInterface", "alias set (sequence " + sequence + "): " + alias);
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    /** What the push service does with a custom message: a broadcast to this app's receiver. */
    public static void deliverCustomMessage(Context context, String json) {
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MESSAGE, json);
        context.sendBroadcast(intent);
    }
}
