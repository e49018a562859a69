/*
 * setUI keeps the banner entries whose sg_key equals the user's subject group. It points the one
 * shared instance at the holder's image and the new list, shows the first entry and starts the
 * timer. run shows the next entry and calls start again. start always removes any pending tick
 * before posting, so at most one tick is queued on SkbApp.mainHandler.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.SkbApp;
import cn.net.renrovan.study.model.ADBannerBean;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.ImageLoad;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 -- 【广告】轮播 banner
 * Rotates the p.advertising.home_banner entries of the user's subject group every three seconds;
 * a tap runs the shown entry's click command. One banner serves an adapter: oldBanner is reused
 * until it is cleared, and banner is the one running.
 */
public class Adavertis implements Runnable {
    /**
     * The instance in use; after setUI it is the same object as oldBanner.
     */
    public static Adavertis banner;
    /**
     * Created once, then reused by every later setUI until something sets it back to null.
     */
    public static Adavertis oldBanner;

    private ImageView image;
    private Context context;
    private List<ADBannerBean> datas = new ArrayList<>();
    private int index;

    /**
     * Returns true only when at least one entry is shown; otherwise the block hides.
     */
    public static boolean setUI(HomeHolder.AdvertisingViewHolder holder, Context context) {
        List<ADBannerBean> datas = new ArrayList<>();
        JSONObject bannerJsonObj = Pdu.dp.getJsonObject("p.advertising.home_banner");
        JSONArray array = bannerJsonObj == null ? null : bannerJsonObj.getJSONArray("datas");
        if (array != null) {
            String subjectGroupKey = Pdu.dp.get("p.user.setting.subjectgroup");
            for (ADBannerBean bean : array.toJavaList(ADBannerBean.class)) {
                // The setting is the receiver of equals, so an entry with a null sg_key just does
                // not match.
                if (subjectGroupKey.equals(bean.sg_key)) {
                    datas.add(bean);
                }
            }
        }
        if (oldBanner == null) {
            oldBanner = new Adavertis();
        }
        banner = oldBanner;
        // Without this pause, a tick left from an earlier bind could run after datas becomes empty
        // and divide by zero in show.
        banner.pause();
        banner.image = holder.imgBanner;
        banner.context = context;
        banner.datas = datas;
        // Collapses the block to zero height when no entry matched.
        CommonUtil.setRvVisibility(!datas.isEmpty(), holder.llView);
        if (datas.isEmpty()) {
            return false;
        }
        // Every bind restarts at the first entry.
        banner.show(0);
        banner.start();
        return true;
    }

    private void show(int position) {
        // Wraps around: with 3 entries, a tick from index 2 calls show(3), which gives index 0.
        index = position % datas.size();
        final ADBannerBean bean = datas.get(index);
        ImageLoad.loadRound(context, image, bean.img, R.drawable.ic_bg_default);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click data is read only at tap time.
                String param = CommonUtil.genClickEventJson(bean.click.param.unitKey, bean.click.param.options, bean.click.param.action);
                Pdu.cmd.run(context, bean.click.cmdType, param);
            }
        });
    }

    public void start() {
        pause();
        // With a single entry nothing rotates, so no tick is posted.
        if (datas.size() > 1) {
            SkbApp.mainHandler.postDelayed(this, 3000);
        }
    }

    public void pause() {
        SkbApp.mainHandler.removeCallbacks(this);
    }

    /**
     * Each tick advances one entry and schedules the next, 3000 ms later.
     */
    @Override
    public void run() {
        show(index + 1);
        start();
    }
}
