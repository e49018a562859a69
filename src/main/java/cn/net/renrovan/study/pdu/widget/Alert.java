package cn.net.renrovan.study.pdu.widget;

import android.widget.Toast;

import cn.net.renrovan.study.SkbApp;

/**
 * Shows a short message to the user, from any thread.
 */
public class Alert {
    public static void open(final String msg) {
        SkbApp.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SkbApp.getmContext(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
