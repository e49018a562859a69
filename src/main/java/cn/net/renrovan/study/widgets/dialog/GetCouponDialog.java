/*
 * Shows a centered popup with a top image and a scrolling list of coupons described by a JSON
 * object. Callers pass that JSON through setDes and the close-button choice through
 * setCanceleButton. Both must come before the dialog is first shown, because onCreate then runs
 * initView once, which reads width, topImage, dataArray and cancle to size the frame, load the
 * image and fill the list. Tapping any coupon runs one fixed command through Pdu.cmd and closes
 * the dialog.
 */
package cn.net.renrovan.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.ui.adapter.CouponAdapter;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.DensityUtil;
import cn.net.renrovan.study.utils.EasyShapeUtils;
import cn.net.renrovan.study.utils.JsonUtil;
import cn.net.renrovan.study.utils.ScreenUtils;
import cn.net.renrovan.study.widgets.RoundedImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;

public class GetCouponDialog extends Dialog {

    private Activity context;
    private int width = 0;
    private String bgColor;
    private String topImage;
    RecyclerView rv;
    /**
     * Set only by setDes; initView calls size() on it, so setDes must run before the first show.
     */
    private JSONArray dataArray;
    private boolean cancle;
    ImageView iv_close;
    RoundedImageView iv_image;
    LinearLayout ll_border;

    public GetCouponDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets up the window.
     */
    public GetCouponDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = this.getWindow();
        // ColorDrawable takes an ARGB int, and 0xffffff has a zero alpha byte, so the window
        // background is fully transparent and only the layout's own shapes show.
        window.setBackgroundDrawable(new ColorDrawable(0xffffff));
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.setting_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_coupon);
        initView();
    }

    public void setDes(JSONObject contentJsonObj) {
        // getIntValue yields 0 when the key is missing, which initView treats as the 80% default.
        width = contentJsonObj.getIntValue("width");
        bgColor = contentJsonObj.getString("bgcolor");
        topImage = JsonUtil.getJsonData(contentJsonObj,"topimage.url");
        dataArray = contentJsonObj.getJSONArray("coupon");
    }

    public void setCanceleButton(boolean cancle) {
        this.cancle = cancle;
    }

    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        rv = findViewById(R.id.rv);
        iv_image = findViewById(R.id.iv_image);
        ll_border = findViewById(R.id.ll_border);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // width is a percentage of the screen width; default is 80%
        int w;
        // On a 1080 px screen the default gives 1080/10*8 = 864, and width 90 gives
        // 1080*90/100 = 972.
        if (width == 0) {
            // Dividing before multiplying drops the remainder first, so a 1079 px screen gives
            // 107*8 = 856 rather than 863.
            w = ScreenUtils.getScreenWidth() / 10 * 8;
        } else {
            w = ScreenUtils.getScreenWidth() * width / 100;
        }
        ll_border.setLayoutParams(new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bordered frame gets a white fill with 4 dp rounded corners, drawn over the
        // transparent window.
        EasyShapeUtils.setShapeCorner_Color(ll_border, Style.white1, DensityUtil.dp2px(context, 4));

        if (cancle) {
            iv_close.setImageResource(R.drawable.image_dialog_close);
            iv_close.setVisibility(View.VISIBLE);
        } else {
            iv_close.setVisibility(View.GONE);
        }

        // Glide is given the application context, so this load follows the application's lifecycle
        // rather than the activity's.
        Glide.with(context.getApplicationContext()).load(topImage).into(iv_image);

        rv.setLayoutManager(new LinearLayoutManager(context));

        CouponAdapter adapter= new CouponAdapter(context, dataArray, false);
        rv.setAdapter(adapter);
        // More than three coupons fix the list at 264 dp so the rest scroll, exactly one gets
        // extra margins, and two or three keep the layout's own height.
        if (dataArray.size() > 3) {
            ViewGroup.LayoutParams lp = rv.getLayoutParams();
            lp.height = DensityUtil.dp2px(context, 264);
            rv.setLayoutParams(lp);
        } else if (dataArray.size() == 1) {
            CommonUtil.setViewMargin(rv, true, 12, 12,24,24);
        }

        adapter.setOnItemClickLinstener(new CouponAdapter.onItemClickLinstener() {
            @Override
            public void onItemClick(View view) {
                // The tapped view is not read: every coupon tap runs the "openUnit" command with a
                // click-event JSON built for "coupon_my", then closes the dialog.
                String type = "openUnit";
                String json = CommonUtil.genClickEventJson("coupon_my", null, null);
                Pdu.cmd.run(context, type, json);
                dismiss();
            }
        });


    }

    /**
     * Runs the command held in a JSON object: its cmdType and param values go to Pdu.cmd.run with
     * the activity, then the dialog closes.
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
