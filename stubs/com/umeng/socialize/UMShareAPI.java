/*
 * Stand-in for the Umeng share SDK, which is not served: one share API per application, built
 * from the platforms that PlatformConfig holds. No share service is reached.
 */
package com.umeng.socialize;

import android.content.Context;
import android.util.Log;

public class UMShareAPI {
    private static UMShareAPI api;

    private UMShareAPI(Context context) {
        Log.i("UMShareAPI", "share platforms: " + PlatformConfig.configs.keySet());
    }

    public static synchronized UMShareAPI get(Context context) {
        if (api == null) {
            api = new UMShareAPI(context.getApplicationContext());
        }
        return api;
    }
}
