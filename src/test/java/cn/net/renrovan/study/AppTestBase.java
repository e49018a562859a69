package cn.net.renrovan.study;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.net.renrovan.study.units.startup.page.StartupActivity;

import com.squareup.picasso.Picasso;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts the app from its manifest; the pool is the sample that -Dpdu.data names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String[] PERMS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Launches the app with its permissions granted and opens the screen that the launch opens.
     */
    protected ActivityController<StartupActivity> openHome() {
        shadowOf(app()).grantPermissions(PERMS);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        ActivityController<StartupActivity> home = Robolectric.buildActivity(StartupActivity.class, next).setup();
        idle();
        return home;
    }

    /**
     * The param of the last openUnit that Pdu logged for a unit this build lacks, checking its key.
     */
    protected static JSONObject lastOpened(String unitKey) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Pdu");
        String msg = logs.get(logs.size() - 1).msg;
        assertTrue(msg, msg.startsWith("no unit " + unitKey + ": "));
        return JSON.parseObject(msg.substring(msg.indexOf(": ") + 2));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picasso takes one singleton per process, and every test starts the app anew.
     */
    @After
    public void forgetPicasso() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
