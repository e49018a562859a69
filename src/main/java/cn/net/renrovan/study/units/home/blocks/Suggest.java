/*
 * Binds the home page recommend banner for the user's subject group. It reads the recommend banner
 * data and the current subject group from Pdu.dp, picks the matching entry, loads its image into
 * the holder and sets a click that runs the entry's command. setUI is static, and nothing is
 * stored between calls.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.SkbApp;
import cn.net.renrovan.study.model.ADBannerBean;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.ImageLoad;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 首页 -- 【推荐】banner
 *
 */

public class Suggest {

    /**
     * Shows the recommend banner that matches the user's subject group and returns true only when
     * one was bound. With no banner data, or none for the group, it returns false and binds nothing.
     */
    public static boolean setUI(HomeHolder.SuggestViewHolder holder, Context context) {
        boolean visiable = false;

        JSONObject bannerJsonObj = Pdu.dp.getJsonObject("p.advertising.recommend_banner");
        if (bannerJsonObj != null) {
            JSONArray datas = bannerJsonObj.getJSONArray("datas");
            if (datas != null && datas.size() > 0) {
                // Stays -1 unless an entry matches. The loop does not stop at a match, so the last
                // entry whose sg_key equals the group wins: keys g1, g2, g1 with group g1 give 2.
                int position = -1;
                String subjectGroupKey = Pdu.dp.get("p.user.setting.subjectgroup");
                List<ADBannerBean> bannerDatas = bannerJsonObj.getJSONArray("datas").toJavaList(ADBannerBean.class);

                for (int i = 0; i < bannerDatas.size(); i++) {
                    String sg_key = bannerDatas.get(i).sg_key;
                    if (subjectGroupKey.equals(sg_key)) {
                        position = i;
                    }
                }
                if (position < 0) {
                    return false;
                }

                // The index found in the typed list is reused on the raw array. This works because
                // both come from the same datas array, in the same order.
                JSONObject object = datas.getJSONObject(position);
                final ADBannerBean homeBannerBean = object.toJavaObject(ADBannerBean.class);
                ImageLoad.loadRound(SkbApp.getmContext(), holder.imgBg, homeBannerBean.img, R.drawable.ic_bg_default);
                holder.imgBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click fields are read when the image is tapped, not when it is
                        // bound. unitKey, options and action are packed into one JSON string for
                        // Pdu.cmd.run.
                        final String cmdType = homeBannerBean.click.cmdType;
                        final String unitKey = homeBannerBean.click.param.unitKey;
                        String action = homeBannerBean.click.param.action;
                        Object options = homeBannerBean.click.param.options;

                        String param = CommonUtil.genClickEventJson(unitKey, options, action);
                        Pdu.cmd.run(context, cmdType, param);
                    }
                });

                // Reached only after the image and the click are set, so true means a banner was
                // bound.
                visiable = true;

            }
        }

        return visiable;
    }

}
