/*
 * Shows a centered popup that stacks one or more images from a JSON object, each running its own
 * command when tapped. setDes and setCanceleButton must be called before the first show, since
 * onCreate runs initView once and reads imageArray, width and cancle there. initView sizes the
 * column, adds one ImageView per entry and shows or hides the close button. A tap on an image
 * hands that entry's cmd to Pdu.cmd and closes the dialog.
 */
package cn.net.renrovan.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.utils.JsonUtil;
import cn.net.renrovan.study.utils.ScreenUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class ImageDialog extends Dialog {

    private Activity context;
    private int width = 0;
    LinearLayout ll_image;
    ImageView iv_close;
    private JSONArray imageArray;
    private boolean cancle;

    public ImageDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public ImageDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();
        // 0xffffff has a zero alpha byte, so the window background is transparent.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.setting_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_image);
        initView();
    }

    public void setDes(JSONObject contentJsonObj) {
        // Each element supplies the "url" loaded into its image and the "cmd" object run when that
        // image is tapped.
        imageArray = contentJsonObj.getJSONArray("images");
        width = contentJsonObj.getIntValue("width");
    }

    public void setCanceleButton(boolean cancle) {
        this.cancle = cancle;
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        ll_image = findViewById(R.id.ll_image);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Empties the column before the images are added, so it ends up holding one view per array
        // entry.
        ll_image.removeAllViews();

        // width is a percentage of the screen width; default is 80%
        int w;
        if (width == 0) {
            w = ScreenUtils.getScreenWidth() / 10 * 8;
        } else {
            // This uses the same integer math as the coupon dialog: a 1080 px screen and width 50
            // give 1080*50/100 = 540.
            w = ScreenUtils.getScreenWidth() * width / 100;
        }
        ll_image.setLayoutParams(new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
        for (int i = 0; i < imageArray.size(); i++) {
            ImageView iv = new ImageView(context);
            // Each image fills the column width and takes its height from the loaded picture, so
            // the images stack at the chosen width.
            iv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Unlike the coupon dialog, this Glide request is tied to the activity rather than the
            // application context.
            Glide.with(context).load(imageArray.getJSONObject(i).getString("url")).into(iv);
            iv.setOnClickListener(new ImageItemOnClick(imageArray.getJSONObject(i).getJSONObject("cmd")));
            ll_image.addView(iv);
        }
        if (cancle) {
            iv_close.setImageResource(R.drawable.image_dialog_close);
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }

    }

    /**
     * Runs one image's command: cmdType and param from its cmd object go to Pdu.cmd.run with the
     * activity, then the dialog closes.
     */
    private class ImageItemOnClick implements View.OnClickListener {

        private JSONObject cmd;

        public ImageItemOnClick(JSONObject cmd) {
            this.cmd = cmd;
        }

        @Override
        public void onClick(View v) {
            String type = JsonUtil.getJsonData(cmd, "cmdType");
            String json = JsonUtil.getJsonData(cmd, "param");
            Pdu.cmd.run(context, type, json);
            dismiss();
        }
    }

}
