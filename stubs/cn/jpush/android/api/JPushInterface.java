/*
 * Stand-in for the JPush client, which is not served: it starts no push service and reaches no
 * server; it only takes the app's calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
        Log.i("JPush", "debug mode " + debug);
    }

    public static void init(Context context) {
        Log.i("JPush", "push started for " + context.getPackageName());
    }
}
