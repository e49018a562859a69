/*
 * Fills the home wrong-question block. The title, labels and button commands come from the block's
 * JSON config, and the consolidated and pending counts come from the wrong-note chapter data
 * through CommonUtil. Colors and sizes are set first. The counts then decide which rows show and
 * whether the whole block shows, and both rows get handlers that run their configured command.
 * setUI returns false in every case.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.view.View;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.SkbApp;
import cn.net.renrovan.study.model.NoteChapterBean;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONObject;

/**
 * 首页 -- 【错题】
 *
 */

public class Wrong {

    public static boolean setUI(HomeHolder.WrongsViewHolder holder, final Context context, JSONObject blocksObj) {
        holder.tvLeftConsolidate.setTextColor(Style.gray2);
        holder.tvRightConsolidate.setTextColor(Style.gray2);
        holder.tvLeftConsolidateCount.setTextColor(Style.green1);
        holder.tvLeftConsolidateCount.setTextSize(SkbApp.style.fontsize(40,false));
        holder.tvRightConsolidateCount.setTextColor(Style.red1);
        holder.tvRightConsolidateCount.setTextSize(SkbApp.style.fontsize(40,false));


        // Keys are dotted paths such as btn_consolidated.cmd_click.param, handed to
        // JsonUtil.getJsonData.
        final String title = JsonUtil.getJsonData(blocksObj, "title");
        holder.tvTitle.setText(title);

        String leftLabel = JsonUtil.getJsonData(blocksObj, "btn_consolidated.text");
        holder.tvLeftConsolidate.setText(leftLabel + "\t");

        String rightLabel = JsonUtil.getJsonData(blocksObj, "btn_pengding.text");
        holder.tvRightConsolidate.setText(rightLabel + "\t");

        // Kept in final locals so the click listeners below can use them. The strings are captured
        // here, so later changes to blocksObj do not reach the handlers.
        final String leftCmdType = JsonUtil.getJsonData(blocksObj, "btn_consolidated.cmd_click.cmdType");
        final String leftCmdParam = JsonUtil.getJsonData(blocksObj, "btn_consolidated.cmd_click.param");
        final String rightCmdType = JsonUtil.getJsonData(blocksObj, "btn_pengding.cmd_click.cmdType");
        final String rightCmdParam = JsonUtil.getJsonData(blocksObj, "btn_pengding.cmd_click.param");

        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean("wrong");
        if (noteChapterBean != null) {
            // The consolidated share is a whole percent, cut toward zero: consolidate 3 of wrong
            // 12 gives 3*100/12 = 25. The reached part is drawn green and the rest red.
            int progress = (int) (noteChapterBean.consolidate * 100.0f / noteChapterBean.wrong);
            holder.npbConsolidate.setProgress(progress);
            holder.npbConsolidate.setUnreachedBarColor(Style.red1);
            holder.npbConsolidate.setReachedBarColor(Style.green1);

            // The pending count is the wrong total minus the consolidated ones: 12 - 3 = 9.
            int rightCount = noteChapterBean.wrong - noteChapterBean.consolidate;
            holder.tvRightConsolidateCount.setText(String.valueOf(rightCount));
            int leftCount = noteChapterBean.consolidate;
            holder.tvLeftConsolidateCount.setText(String.valueOf(leftCount));


            // Only the consolidated row is hidden when its count is zero; the pending row's
            // visibility is not touched here.
            if (leftCount == 0) {
                holder.llWrongLeftConsolidate.setVisibility(View.GONE);
            } else {
                holder.llWrongLeftConsolidate.setVisibility(View.VISIBLE);
            }

            // The whole block is hidden when both counts are zero, and also in the else branch
            // below when there is no chapter data.
            if (rightCount == 0 && leftCount == 0) {
                CommonUtil.setRvVisibility(false, holder.llView);

            } else {
                CommonUtil.setRvVisibility(true, holder.llView);
            }
        } else {
            CommonUtil.setRvVisibility(false, holder.llView);
        }

        // Handlers are attached even while the block is hidden, so they are in place when it shows
        // again.
        holder.llWrongLeftConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, leftCmdType, leftCmdParam);
            }
        });

        holder.llWrongRightConsolidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, rightCmdType, rightCmdParam);
            }
        });

        return false;
    }

}
