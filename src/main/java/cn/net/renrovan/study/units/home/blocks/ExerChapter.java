/*
 * Fills the chapter-exercise block on the home screen from a block description and from progress
 * stored under Pdu.dp. setUI reads labels and commands from the block object and looks up the
 * exercise record for the current subject. It then hands the view to setRecord when a record
 * exists, or to setNorecord when none does. Both helpers draw from the same point tree in
 * p.point.<subject>: one at the recorded point, the other at the first point. The right button
 * uses a single command and only changes the point written into options.constructParam.point, so
 * resuming and first starting open the same screen at different places.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.SkbApp;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.DensityUtil;
import cn.net.renrovan.study.utils.DrawableUtil;
import cn.net.renrovan.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ExerChapter {

    /**
     * Always returns true, so this block is shown whether or not a record exists. The colours set
     * here on tvSubject are defaults that the helpers below replace for each layout.
     */
    public static boolean setUI(HomeHolder.ExerViewHolder holder, final Context context, final JSONObject blocksObj) {

        String title = blocksObj.getString("title");
        holder.tvTitle.setText(title);
        holder.tvTitle.setTextColor(Style.black1);
        // Button texts and click commands come from dotted paths into blocksObj. The right button
        // has two labels, chosen below by whether a record exists, but one command for both cases.
        String startLabel = JsonUtil.getJsonData(blocksObj, "content.btn_right.label_begin");
        String continueLabel = JsonUtil.getJsonData(blocksObj, "content.btn_right.label_continue");
        final String conCmdType = JsonUtil.getJsonData(blocksObj, "content.btn_right.cmd_click.cmdType");
        final String conParam = JsonUtil.getJsonData(blocksObj, "content.btn_right.cmd_click.param");
        final String allLabel = JsonUtil.getJsonData(blocksObj, "content.btn_bottom.label");
        final String allCmdType = JsonUtil.getJsonData(blocksObj, "content.btn_bottom.cmd_click.cmdType");
        final String allParam = JsonUtil.getJsonData(blocksObj, "content.btn_bottom.cmd_click.param");
        holder.btnStart.setTextSize(SkbApp.style.fontsize(32, false));
        holder.btnStart.setStateBackgroundColor(Style.gray5, Style.gray5, Style.gray5);
        holder.btnStart.setStateTextColor(Style.gray4, Style.gray4, Style.gray4);
        holder.btnStart.setTextColor(Style.themeA1);
        holder.tvTime.setTextColor(Style.gray9);
        holder.tvSubject.setTextColor(Style.gray2);
        holder.tvSubjectGroup.setTextColor(Style.black1);
        // The subject key picks both the progress record and the point tree, so changing the
        // subject setting changes what this block shows and opens.
        String subjectKey = Pdu.dp.get("p.user.setting.subject");
        final JSONObject recordObj;
        final boolean isContinue;
        // A non-null record means the user has practised in this subject before. It must hold
        // "time" and "point", which setRecord and the continue click read.
        recordObj = Pdu.dp.getJsonObject("p.user.record.exercise.chapter." + subjectKey);
        if (recordObj != null) {
            setRecord(holder, context, subjectKey, recordObj);
            isContinue = true;
            holder.btnStart.setText(continueLabel);
        } else {
            isContinue = false;
            setNorecord(holder, context, subjectKey);
            holder.btnStart.setText(startLabel);
        }
        holder.tvAll.setText(allLabel);
        holder.tvAll.setTextColor(Style.themeA1);

        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, allCmdType, allParam);
            }
        });

        holder.btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isContinue and recordObj are fixed when the view is bound, so a click uses the
                // record as it was at that moment until setUI runs again.
                if (isContinue) {
                    // Writes the recorded point key into options.constructParam.point of the
                    // btn_right param and runs btn_right's command with the result.
                    String cmdParam = Pdu.dp.updateNode(conParam, "options.constructParam.point", recordObj.getString("point"));
                    Pdu.cmd.run(context, conCmdType, cmdParam);
                } else {
                    // With no record, the start point is the first child of the first top-level
                    // point, or that point itself when it has no children. For [{key:"a",
                    // child:[{key:"a1"}]}] it opens "a1"; for [{key:"a", child:[]}] it opens "a".
                    // This is the same node that setNorecord displays.
                    JSONArray array = Pdu.dp.getJsonArray("p.point." + subjectKey);
                    JSONObject pointObj = array.getJSONObject(0);
                    JSONArray childArray = pointObj.getJSONArray("child");
                    String points;
                    if (childArray.size() > 0) {
                        points = childArray.getJSONObject(0).getString("key");
                    } else {
                        points = pointObj.getString("key");
                    }
                    String cmdParam = Pdu.dp.updateNode(conParam, "options.constructParam.point", points);
                    Pdu.cmd.run(context, conCmdType, cmdParam);
                }
            }
        });
        return true;
    }

    /**
     * Shows the recorded point in the tree, with the record time below it. The plus icon, line and
     * dot are tinted with themeA1 first; whichever layout branch applies then replaces the dot
     * image.
     */
    private static void setRecord(HomeHolder.ExerViewHolder holder, Context context, String subjectKey, JSONObject recordObj) {
        String time = recordObj.getString("time");
        String point = recordObj.getString("point");
        String name = "";
        String groupName = "";
        holder.llDot.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.tvAll.setVisibility(View.VISIBLE);
        holder.ivDot2.setVisibility(View.GONE);
        holder.tvNoRecord.setVisibility(View.GONE);
        Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
        Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
        holder.ivAdd.setImageDrawable(tint_drawable);
        holder.line.setBackgroundColor(Style.themeA1);
        Drawable drawable1 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.ivDot.setImageDrawable(drawable1);
        // Searches top-level points, then their children, for the recorded key. A top-level hit
        // sets only groupName and stops the scan. A child hit sets groupName to its parent and
        // name to the child, but break leaves only the inner loop, so later points are still
        // compared and a repeated key there would replace both names.
        JSONArray array = Pdu.dp.getJsonArray("p.point." + subjectKey);
        for (int i = 0; i < array.size(); i++) {
            JSONObject pointObj = array.getJSONObject(i);
            if (pointObj.getString("key").equals(point)) {
                groupName = pointObj.getString("name");
                break;
            }
            JSONArray childArray = pointObj.getJSONArray("child");
            for (int j = 0; j < childArray.size(); j++) {
                JSONObject childObj = childArray.getJSONObject(j);
                if (childObj.getString("key").equals(point)) {
                    groupName = pointObj.getString("name");
                    name = childObj.getString("name");
                    break;
                }
            }
        }

        // With no match groupName stays "", tvSubjectGroup keeps its previous text, and the else
        // branch below shows an empty subject.
        if (!groupName.equals("")) {
            holder.tvSubjectGroup.setText(groupName);
        }
        // Two-level layout (group plus child): group label, a 20dp connecting line, the plus icon
        // and a round dot pushed down 10dp, with the child name in gray2.
        if (!name.equals("") && !groupName.equals("")) {
            holder.tvSubject.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(name);
            holder.tvSubjectGroup.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0, DensityUtil.dp2px(context, 10), 0, 0);
            holder.llDot.setLayoutParams(lp);
            Drawable drawable2 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.ivDot.setImageDrawable(drawable2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context, 20);
            holder.line.setLayoutParams(params);
            holder.tvSubject.setTextColor(Style.gray2);
        } else {
            holder.tvSubject.setText(groupName);
            holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.llDot.setLayoutParams(lp);
            Drawable drawable2 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null);
            Drawable tint_drawable2 = DrawableUtil.tintDrawable(drawable2, Style.themeA1);
            holder.ivDot.setImageDrawable(tint_drawable2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context, 16);
            holder.line.setLayoutParams(params);
            holder.tvSubject.setTextColor(Style.black1);
        }
        holder.tvTime.setText(time);
        holder.tvTime.setVisibility(View.VISIBLE);
    }

    /**
     * Follows the same layout rules as setRecord, but previews the first top-level point and its
     * first child, which is the node the start button opens. It hides the time row because nothing
     * has been done yet.
     */
    private static void setNorecord(HomeHolder.ExerViewHolder holder, Context context, String subjectKey) {
        String name = "";
        String groupName = "";
        holder.llDot.setVisibility(View.VISIBLE);
        holder.llRecord.setVisibility(View.VISIBLE);
        holder.tvAll.setVisibility(View.VISIBLE);
        holder.ivDot2.setVisibility(View.GONE);
        holder.tvNoRecord.setVisibility(View.GONE);
        Drawable drawable = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null);
        Drawable tint_drawable = DrawableUtil.tintDrawable(drawable, Style.themeA1);
        holder.ivAdd.setImageDrawable(tint_drawable);
        holder.line.setBackgroundColor(Style.themeA1);
        Drawable drawable1 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
        holder.ivDot.setImageDrawable(drawable1);

        JSONArray array = Pdu.dp.getJsonArray("p.point." + subjectKey);
        // Reads index 0 with no size check, so p.point.<subject> must hold at least one point, and
        // that point needs a "child" array.
        JSONObject pointObj = array.getJSONObject(0);
        groupName = pointObj.getString("name");
        JSONArray childArray = pointObj.getJSONArray("child");
        // An empty child array leaves name as "", which sends the view to the one-level branch
        // with the group name shown as the subject.
        if (childArray.size() > 0) {
            JSONObject childObj = childArray.getJSONObject(0);
            name = childObj.getString("name");
        }
        if (!groupName.equals("")) {
            holder.tvSubjectGroup.setText(groupName);
        }

        if (!name.equals("") && !groupName.equals("")) {
            holder.tvSubject.setVisibility(View.VISIBLE);
            holder.tvSubject.setText(name);
            holder.tvSubjectGroup.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0, DensityUtil.dp2px(context, 10), 0, 0);
            holder.llDot.setLayoutParams(lp);
            Drawable drawable2 = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
            holder.ivDot.setImageDrawable(drawable2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context, 20);
            holder.line.setLayoutParams(params);
            holder.tvSubject.setTextColor(Style.gray2);
        } else {
            holder.tvSubject.setText(groupName);
            holder.tvSubjectGroup.setVisibility(View.INVISIBLE);
            holder.line.setVisibility(View.INVISIBLE);
            holder.ivAdd.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llDot.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.llDot.setLayoutParams(lp);
            Drawable drawable2 = ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.level_null, null);
            Drawable tint_drawable2 = DrawableUtil.tintDrawable(drawable2, Style.themeA1);
            holder.ivDot.setImageDrawable(tint_drawable2);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.line.getLayoutParams();
            params.height = DensityUtil.dp2px(context, 16);
            holder.line.setLayoutParams(params);
            holder.tvSubject.setTextColor(Style.black1);
        }
        // GONE removes the time row's space, unlike the INVISIBLE tree parts above.
        holder.tvTime.setVisibility(View.GONE);
    }
}
