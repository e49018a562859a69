/*
 * Keeps one lazily built push helper per process, created under a lock, whose initJpush call sets
 * the push client's debug mode to match the build type and then starts the client.
 */
package cn.net.renrovan.study.utils.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.net.renrovan.study.BuildConfig;

/**
 * Starts the push client once for the application.
 */
public class JPushTool {
    private static JPushTool instance;
    private final Context context;

    private JPushTool(Context context) {
        // Keeping the application context stops the singleton from holding the first caller's
        // activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized JPushTool getInstance(Context context) {
        if (instance == null) {
            instance = new JPushTool(context);
        }
        return instance;
    }

    public void initJpush() {
        JPushInterface.setDebugMode(BuildConfig.DEBUG);
        JPushInterface.init(context);
    }
}
