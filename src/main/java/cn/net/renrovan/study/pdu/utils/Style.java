package cn.net.renrovan.study.pdu.utils;

import android.content.res.Resources;

/**
 * The app's colours and font sizes.
 */
public class Style {
    public static int themeA1 = 0xFF2F6FDF;
    public static int gray1 = 0xFF333333;
    public static int gray2 = 0xFF666666;
    public static int gray4 = 0xFF999999;
    public static int gray5 = 0xFFEEEEEE;
    public static int gray9 = 0xFFB2B2B2;
    public static int black1 = 0xFF111111;
    public static int green1 = 0xFF2EB872;
    public static int red1 = 0xFFE8453C;
    public static int white1 = 0xFFFFFFFF;

    private static Style instance;

    public static synchronized Style getInstance() {
        if (instance == null) {
            instance = new Style();
        }
        return instance;
    }

    /**
     * Turns a size of the 2x design into sp, or into px when px is true.
     */
    public float fontsize(int size, boolean px) {
        float sp = size / 2f;
        return px ? sp * Resources.getSystem().getDisplayMetrics().scaledDensity : sp;
    }
}
