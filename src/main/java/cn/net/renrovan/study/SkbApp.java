/*
 * The Application class sets up process-wide services and keeps shared static state. Its instance
 * initializer runs when the object is built, before attachBaseContext installs MultiDex. That
 * initializer registers WeChat, Sina Weibo and QQ share keys. onCreate then creates the UMeng
 * share API, stores the context and main Handler, and sets up Bugly upgrades, the Picasso
 * singleton, Logger, the crash handler and JPush. LaunchActivity fills the static style later.
 */
package cn.net.renrovan.study;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.net.renrovan.study.pdu.utils.CrashHandler;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.pdu.widget.Alert;
import cn.net.renrovan.study.units.startup.page.StartupActivity;
import cn.net.renrovan.study.units.startup_first.page.StartupFirstActivity;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.LogUtil;
import cn.net.renrovan.study.utils.jpush.JPushTool;

import com.jakewharton.picasso.OkHttp3Downloader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.picasso.Picasso;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.upgrade.UpgradeListener;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * Application class.
 */
public class SkbApp extends MultiDexApplication {
    /**
     * Created in onCreate without a Looper argument, so it is bound to the main thread's looper.
     * It is null before onCreate.
     */
    public static Handler mainHandler;
    public static Style style;
    /**
     * Starts at -1, a value no list position can take.
     */
    public static int area3_lastPosition = -1;
    public static RefWatcher refWatcher;//使用LeakCanary检查内存泄漏

    /**
     * 图片下载缓存路径
     */
    public static String imageDownPath;
    /**
     * Stays null until onCreate runs, so getmContext returns null before then.
     */
    private static Context mContext;



    public static Context getmContext() {
        return mContext;
    }

    {
        // weixin
        PlatformConfig.setWeixin(BuildConfig.WEIXIN_APPID, BuildConfig.WEIXIN_SECRET);
        // 新浪微博
        PlatformConfig.setSinaWeibo(BuildConfig.SINA_APPID, BuildConfig.SINA_SECRET, "http://sns.whalecloud.com");
        // QQ
        PlatformConfig.setQQZone(BuildConfig.QQ_APPID, BuildConfig.QQ_APPKEY);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //分享
        UMShareAPI.get(this);
        mContext = this;

        mainHandler = new Handler();
        imageDownPath = CommonUtil.setImageDownPath();
        initBugly();//bugly
        configPicasso();//配置 Picasso
        FormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .tag("SKB2")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        CrashHandler.getInstance().init(this);//崩溃捕获
        JPushTool.getInstance(SkbApp.this).initJpush();//极光推送
    }

    //bugly
    private void initBugly() {
        // Upgrade prompts may appear only on these two startup activities.
        Beta.canShowUpgradeActs.add(StartupActivity.class);
        Beta.canShowUpgradeActs.add(StartupFirstActivity.class);
        // A non-null strategy means an upgrade is available: the download starts at once and the
        // user is told, while null is reported as no update.
        Beta.upgradeListener = new UpgradeListener() {
            @Override
            public void onUpgrade(int ret, UpgradeInfo strategy, boolean isManual, boolean isSilence) {
                if (strategy != null) {
                    LogUtil.e("strategy.apkUrl=" + strategy.apkUrl);
                    Beta.startDownload();
                    Alert.open("正在下载更新，请稍候");
                } else {
                    Alert.open("没有更新");
                }
            }
        };

        Beta.initDelay = 0;// 设置启动延时为秒
        // With automatic checks off, the listener above reacts only to checks started on request.
        Beta.autoCheckUpgrade = false;
        Beta.largeIconId = R.mipmap.ic_launcher;//设置通知栏大图标
        Beta.smallIconId = R.mipmap.ic_launcher;//设置状态栏小图标
        // Downloaded packages go to the public Downloads directory.
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        Beta.enableHotfix = false; //关闭热更新
    }

    //配置Picasso
    private void configPicasso() {
        // Limits Picasso's image requests to HTTP/1.1.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .build();
        Picasso picasso = new Picasso.Builder(this).downloader(new OkHttp3Downloader(okHttpClient)).build();
        // Picasso accepts only one singleton, so this has to run before anything else creates the
        // default instance.
        Picasso.setSingletonInstance(picasso);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Classes from secondary dex files can load only after this install, which is why it runs
        // this early.
        MultiDex.install(this);//代码超过65535用到
    }
}
