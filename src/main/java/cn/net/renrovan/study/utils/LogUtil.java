/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package cn.net.renrovan.study.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "SKB2";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
