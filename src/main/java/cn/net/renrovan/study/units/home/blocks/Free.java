/*
 * Shows one banner on the home screen for the user's subject group, picked from
 * p.advertising.index_banner. It fills in a day countdown and wires a tap to a Pdu command. The
 * same datas array is also converted to beans, so the indices line up: the index matched on the
 * beans is used to fetch the raw JSON object that the click handler reads.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.model.ADBannerBean;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.DensityUtil;
import cn.net.renrovan.study.utils.ScreenUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Binds the home banner from p.advertising.index_banner. It returns true only when the banner has
 * an entry for the user's subject group, and hides the block when it has entries but none for it.
 */
public class Free {

    public static boolean setUI(final HomeHolder.FreeViewHolder holder, final Context context) {
        boolean visiable = false;
        JSONObject jsonObject = Pdu.dp.getJsonObject("p.advertising.index_banner");
        Log.e("ok", "  Free = " + jsonObject);
        if (jsonObject != null) {
            JSONArray datas = jsonObject.getJSONArray("datas");
            if (datas != null && datas.size() > 0) {
                holder.llView.setVisibility(View.VISIBLE);
                // -1 means no entry was found for this subject group, which hides the block below.
                int position = -1;
                String subjectGroupKey = Pdu.dp.get("p.user.setting.subjectgroup");
                List<ADBannerBean> bannerDatas = jsonObject.getJSONArray("datas").toJavaList(ADBannerBean.class);

                // The loop has no break, so when several entries share the subject group the last
                // one wins.
                for (int i = 0; i < bannerDatas.size(); i++) {
                    String sg_key = bannerDatas.get(i).sg_key;
                    if (subjectGroupKey.equals(sg_key)) {
                        position = i;
                    }
                }
                if (position < 0) {
                    holder.llView.setVisibility(View.GONE);
                    return false;
                }
                final JSONObject object = datas.getJSONObject(position);
                String text = object.getString("webtxt");
                // Each "N" in webtxt is replaced by the whole days left until extime (epoch
                // seconds), rounded up. For example, 90000 seconds left gives 90000 / 86400 = 1,
                // plus 1, so 2. An expired time gives 0.
                if (!TextUtils.isEmpty(text)) {
                    if (text.contains("N")) {
                        long cutDown = object.getLong("extime");
                        long cur = System.currentTimeMillis() / 1000;
                        long remingSecond = (cutDown - cur);
                        int remind = 0;
                        if (remingSecond > 0) {
                            remind = (int) (remingSecond / (60 * 60 * 24)) + 1;
                        }
                        text = text.replace("N", remind + "");
                    }
                    holder.tvCutDown.setText(text);
                }
                // The bean is built from the chosen JSON object at tap time. genClickEventJson
                // packs its unitKey, options and action into the parameter string that goes to
                // Pdu.cmd.run with its cmdType.
                holder.llView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ADBannerBean homeBannerBean = object.toJavaObject(ADBannerBean.class);
                        String cmdType = homeBannerBean.click.cmdType;
                        String unitKey = homeBannerBean.click.param.unitKey;
                        String action = homeBannerBean.click.param.action;
                        Object options = homeBannerBean.click.param.options;
                        String param = CommonUtil.genClickEventJson(unitKey, options, action);
                        Pdu.cmd.run(context, cmdType, param);
                    }
                });
                // Reached only after a matching entry is bound. An absent or empty list leaves
                // llView's visibility untouched and returns false.
                visiable = true;
            }
        }
        // Sizing runs even when there is no banner data. Width is screen width minus 36dp, and height
        // is 0.242 of that. On a 1080px screen at density 3: 972px wide, 235px high.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.imgBg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtil.dp2px(context, 36);
        layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - DensityUtil.dp2px(context, 36)) * 0.242);
        holder.imgBg.setLayoutParams(layoutParams);
        return visiable;
    }
}
