package cn.net.renrovan.study;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "cn.net.renrovan.study";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "study";
  public static final int VERSION_CODE = 1000;
  public static final String VERSION_NAME = "1.0.0.0";

  public static final String QQ_APPID = "YOUR_QQ_APPID";
  public static final String QQ_APPKEY = "YOUR_QQ_APPKEY";

  public static final String WEIXIN_APPID = "YOUR_WEIXIN_APPID";
  public static final String WEIXIN_SECRET = "YOUR_WEIXIN_SECRET";

  public static final String SINA_APPID = "YOUR_SINA_APPID";
  public static final String SINA_SECRET = "YOUR_SINA_SECRET";

  public static final String JG_KEY = "YOUR_JPUSH_APPKEY";

  public static final String MYAPP_KEY = "osp.study";
  public static final String MYAPP_VERSION = "a_1.0.0.0";

  public static final String Bugly_APPID = "YOUR_BUGLY_APPID";
}
