/*
 * Stand-in for the Umeng share SDK, which is not served: the activity that Weibo returns to after
 * a share. With no Weibo client here, it logs what it was handed and closes.
 */
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("WBShareCallBack", "share result: " + getIntent());
        finish();
    }
}
