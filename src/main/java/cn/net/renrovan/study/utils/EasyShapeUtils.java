package cn.net.renrovan.study.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class EasyShapeUtils {
    /**
     * Gives the view a background of one colour with rounded corners of radius px.
     */
    public static void setShapeCorner_Color(View view, int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        view.setBackgroundDrawable(drawable);
    }
}
