package cn.net.renrovan.study.utils;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.model.NoteChapterBean;
import cn.net.renrovan.study.model.SubjectBean;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class CommonUtil {

    /**
     * The param of an openUnit command: {"unitKey":..,"action":..,"options":..}.
     */
    public static String genClickEventJson(String unitKey, Object options, String action) {
        JSONObject param = new JSONObject();
        param.put("unitKey", unitKey);
        param.put("action", action);
        param.put("options", options);
        return param.toJSONString();
    }

    /**
     * Makes the folder that downloaded images go to and returns its path, ending with a slash.
     */
    public static String setImageDownPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "zjt/image");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The user's current subject, from p.subject by the key in p.user.setting.subject.
     */
    public static SubjectBean getSubject() {
        JSONObject subject = Pdu.dp.getJsonObject("p.subject." + Pdu.dp.get("p.user.setting.subject"));
        return subject == null ? null : subject.toJavaObject(SubjectBean.class);
    }

    /**
     * Shows or hides a list item's view; a hidden one takes no height.
     */
    public static void setRvVisibility(boolean visible, View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        view.setLayoutParams(lp);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The current subject's counts of the given kind, from p.user.record.&lt;type&gt;.&lt;subject&gt;.
     */
    public static NoteChapterBean getNoteChapterBean(String type) {
        JSONObject counts = Pdu.dp.getJsonObject("p.user.record." + type + "." + Pdu.dp.get("p.user.setting.subject"));
        return counts == null ? null : counts.toJavaObject(NoteChapterBean.class);
    }

    public static String getclientcode(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Sets a view's margins, given in dp when isDp is true, else in px.
     */
    public static void setViewMargin(View view, boolean isDp, int left, int right, int top, int bottom) {
        Context context = view.getContext();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (isDp) {
            lp.setMargins(DensityUtil.dp2px(context, left), DensityUtil.dp2px(context, top), DensityUtil.dp2px(context, right), DensityUtil.dp2px(context, bottom));
        } else {
            lp.setMargins(left, top, right, bottom);
        }
        view.setLayoutParams(lp);
    }
}
