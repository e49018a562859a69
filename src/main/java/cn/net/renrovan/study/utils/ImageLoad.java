package cn.net.renrovan.study.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoad {
    /**
     * Loads url into a rounded image view, showing defaultRes until it arrives or when it fails.
     */
    public static void loadRound(Context context, ImageView imageView, String url, int defaultRes) {
        Glide.with(context).load(url).placeholder(defaultRes).error(defaultRes).into(imageView);
    }
}
