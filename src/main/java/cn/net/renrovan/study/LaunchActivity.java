/*
 * Holds back app start until three runtime permissions are granted, then initializes the Pdu
 * framework and opens the startup unit. onResume checks the permissions and either runs initPdu
 * then startUp, or asks for them through EasyPermissions with a rationale. The system result goes
 * through onRequestPermissionsResult to EasyPermissions, which calls onPermissionsGranted or
 * onPermissionsDenied. A denial opens this app's system settings page, and the activity finishes
 * after opening the startup unit. It also finishes when the permission dialog can no longer be
 * shown.
 */
package cn.net.renrovan.study;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.pdu.widget.Alert;
import cn.net.renrovan.study.utils.CommonUtil;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LaunchActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * onResume and onPermissionsGranted both check this array, and start-up needs every entry
     * granted.
     */
    String[] perms = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * Passed to requestPermissions and returned in the callbacks, which ignore it.
     */
    int READ_PHONE_STATE_CODE = 0;
    /**
     * Read from resources in onCreate, before onResume builds the rationale text from it.
     */
    String appName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);
        appName = getResources().getString(R.string.app_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checking here rather than in onCreate means that returning from the settings page
        // re-checks and continues once everything is granted. A screen that is already finishing
        // has opened the startup unit or the settings page and checks nothing more.
        if (isFinishing()) {
            return;
        }
        if (EasyPermissions.hasPermissions(this, perms)) {
            initPdu();
            startUp();
        } else {
            EasyPermissions.requestPermissions(this, "使用" + appName + "需要获取唯一设备号，请前往应用设置中打开 > 访问手机识别码权限", READ_PHONE_STATE_CODE, perms);
        }
    }

    /**
     * Must run before startUp, which calls Pdu.cmd. For example, maddonPackage becomes
     * "cn.net.renrovan.study.units".
     */
    private void initPdu() {
        String maddonPackage = BuildConfig.APPLICATION_ID + ".units";
        Pdu.init(this.getApplicationContext(), BuildConfig.MYAPP_KEY, BuildConfig.MYAPP_VERSION, maddonPackage);
        // The static SkbApp.style stays null until this runs.
        SkbApp.style = Style.getInstance();
    }

    private void startUp() {
        String cmd = "openUnit";
        String param = CommonUtil.genClickEventJson(Config.STARTUP, null, null);
        // Runs on the Pdu command object set up by Pdu.init, which is why initPdu has to come
        // first.
        Pdu.cmd.run(this, cmd, param);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This activity is passed as the receiver, so EasyPermissions sorts the results into
        // onPermissionsGranted and onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A partial grant also reaches onPermissionsDenied, so this starts only once all three
        // are held.
        if (EasyPermissions.hasPermissions(this, this.perms)) {
            initPdu();
            startUp();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Here perms is the list of denied permissions, not the field. On Android,
        // shouldShowRequestPermissionRationale returns false once the user has chosen not to be
        // asked again. In that case the screen finishes after opening settings, so the user has to
        // launch the app again. Otherwise it stays open, and onResume checks again when the user
        // comes back.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perms.get(0))) {
            Alert.open("使用" + appName + "需要获取唯一设备号，请前往应用设置中打开 > 访问手机识别码权限");
            startActivity(getAppDetailSettingIntent());
            finish();
        } else {
            startActivity(getAppDetailSettingIntent());
            Alert.open("使用" + appName + "需要获取唯一设备号，请前往应用设置中打开 > 访问手机识别码权限");
        }
    }

    /**
     * Builds an intent that opens this app's details page in the system settings.
     */
    private Intent getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        // Starting settings in a new task keeps it out of this activity's back stack.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For example, getPackageName "cn.net.renrovan.study" gives the URI
        // package:cn.net.renrovan.study. Before GINGERBREAD the branch below sends the package
        // name as an extra to the settings component instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }
}
