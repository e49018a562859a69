/*
 * Robolectric tests of what starting the application sets up: the shared context, the main
 * handler, the image download folder, the upgrade prompt hooks and the crash handler. They also
 * cover the toasts the upgrade listener shows, the chaining of a crash to the handler that was
 * installed before, and a share callback screen that finishes at once.
 */
package cn.net.renrovan.study;

import android.os.Environment;

import cn.net.renrovan.study.pdu.utils.CrashHandler;
import cn.net.renrovan.study.units.startup.page.StartupActivity;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.proguard.B;
import com.tencent.bugly.proguard.x;
import com.tencent.bugly.proguard.y;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void startSetsUpTheApp() {
        assertSame(app(), SkbApp.getmContext());
        assertNotNull(SkbApp.mainHandler);
        assertEquals(Environment.getExternalStorageDirectory() + "/zjt/image/", SkbApp.imageDownPath);
        assertTrue(Beta.canShowUpgradeActs.contains(StartupActivity.class));
        assertNotNull(Beta.upgradeListener);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
    }

    @Test
    public void upgradeListenerTellsTheUser() {
        // With no upgrade info the listener shows the no-update toast, and idle drains the main
        // looper so that toast is the latest one.
        Beta.upgradeListener.onUpgrade(0, null, true, false);
        idle();
        assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
        // The listener is then given a non-null UpgradeInfo built from this object, which switches
        // the toast to the downloading message.
        B strategy = new B();
        strategy.j = new y();
        strategy.k = new x();
        strategy.q = new HashMap<>();
        Beta.upgradeListener.onUpgrade(0, new UpgradeInfo(strategy), true, false);
        idle();
        assertEquals("正在下载更新，请稍候", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void crashIsHandedOnToThePreviousHandler() {
        final List<Throwable> seen = new ArrayList<>();
        // This handler is installed before init so CrashHandler finds it as the previous one;
        // calling the installed handler directly must then pass the same crash object here exactly
        // once.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                seen.add(e);
            }
        });
        CrashHandler.getInstance().init(app());
        RuntimeException crash = new RuntimeException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertEquals(1, seen.size());
        assertSame(crash, seen.get(0));
    }

    @Test
    public void weiboShareCallbackCloses() {
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
