/*
 * Drives the launch screen through its permission paths and then the startup_first unit. With all
 * three permissions granted, it opens StartupActivity with a startup param and finishes. Granting
 * them in the request result leads to a single start. Any denial opens the app's settings page
 * with a rationale toast, and the screen finishes only when the system would not show a rationale.
 * The last test hands a passive openUnit command through startup_first and checks that it runs
 * once.
 */
package cn.net.renrovan.study;

import android.content.Intent;
import android.content.pm.PackageManager;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.units.startup.page.StartupActivity;
import cn.net.renrovan.study.units.startup_first.page.StartupFirstActivity;
import cn.net.renrovan.study.utils.CommonUtil;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends AppTestBase {
    private static final String RATIONALE = "使用学习需要获取唯一设备号，请前往应用设置中打开 > 访问手机识别码权限";
    /**
     * One denied result per requested permission, in the same order as PERMS.
     */
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};

    @Test
    public void grantedLaunchOpensTheStartupUnitAndFinishes() {
        shadowOf(app()).grantPermissions(PERMS);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("startup", JSON.parseObject(next.getStringExtra("param")).getString("unitKey"));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void permissionsGrantedWhenAskedOpenTheStartupUnitOnce() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = controller.get();
        // With nothing granted yet, the launch asks for all three permissions at once.
        assertEquals(3, shadowOf(launch).getLastRequestedPermission().requestedPermissions.length);
        // Clearing earlier starts means the checks below see only starts that follow the result.
        shadowOf(launch).clearNextStartedActivities();
        shadowOf(app()).grantPermissions(PERMS);
        int granted = PackageManager.PERMISSION_GRANTED;
        launch.onRequestPermissionsResult(0, PERMS, new int[]{granted, granted, granted});
        // After the result and a pause and resume there must be exactly one start; the null check
        // below proves no second one was queued.
        controller.pause().resume();
        assertEquals(StartupActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void partlyGrantedOpensSettingsAndNotTheStartupUnit() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(launch).clearNextStartedActivities();
        // Only the first, phone-state permission stays denied, which is enough to send the user to
        // settings instead of the startup unit.
        shadowOf(app()).grantPermissions(PERMS[1], PERMS[2]);
        int granted = PackageManager.PERMISSION_GRANTED;
        launch.onRequestPermissionsResult(0, PERMS, new int[]{PackageManager.PERMISSION_DENIED, granted, granted});
        idle();
        assertSettingsOpened(launch);
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void deniedForGoodOpensSettingsAndFinishes() {
        // With no rationale flagged, a full denial counts as final, so the screen opens settings
        // and finishes.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.onRequestPermissionsResult(0, PERMS, DENIED);
        idle();
        assertSettingsOpened(launch);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void deniedAfterTheRationaleOpensSettingsAndStays() {
        // Flagging a rationale for the phone-state permission makes the launch show the rationale
        // dialog first, and after a denial the screen then stays open.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(PERMS[0], true);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertEquals(RATIONALE, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        launch.onRequestPermissionsResult(0, PERMS, DENIED);
        idle();
        assertSettingsOpened(launch);
        assertFalse(launch.isFinishing());
    }

    @Test
    public void startupFirstHostsTheHomePageAndRunsTheHandedOnCommandOnce() {
        StartupActivity home = openHome().get();
        // The click event carries a passivecmd that opens user_news, which startup_first must run
        // after it opens.
        String passive = "{\"passivecmd\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"user_news\"}}}";
        Pdu.cmd.run(home, "openUnit", CommonUtil.genClickEventJson("startup_first", JSON.parseObject(passive), null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StartupFirstActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<StartupFirstActivity> first = Robolectric.buildActivity(StartupFirstActivity.class, next).setup();
        idle();
        assertEquals("startup_first", first.get().baseUnit.unitKey);
        // This build has no user_news unit, so the attempt ends up as a Pdu log line, and
        // lastOpened checks that it is the latest one.
        lastOpened("user_news");
        // Cycling the activity through stop and restart must not run the handed-on command again,
        // so only one such log line may exist.
        first.pause().stop().restart().start().resume();
        assertEquals(1, ShadowLog.getLogsForTag("Pdu").stream().filter(log -> log.msg.startsWith("no unit user_news")).count());
    }

    private void assertSettingsOpened(LaunchActivity launch) {
        Intent settings = shadowOf(launch).getNextStartedActivity();
        // The settings intent opens this package's app details page, and the same rationale text
        // is toasted.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:cn.net.renrovan.study", settings.getDataString());
        assertEquals(RATIONALE, ShadowToast.getTextOfLatestToast());
    }
}
