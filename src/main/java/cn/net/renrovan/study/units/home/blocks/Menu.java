/*
 * Builds the home menu from the JSON in p.menu, as a horizontal strip or a 4-column grid, keeping
 * only entries whose subject_key contains "all" or the current subject. The adapter is held in a
 * field: the first call creates it, and later calls on the same Menu only pass it new data. A tap
 * looks up the entry by position in this call's list and runs its click command through Pdu.cmd.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.units.home.adapter.HorizontalTagAdapter;
import cn.net.renrovan.study.units.home.model.HomeMenuNewBean;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.DensityUtil;
import cn.net.renrovan.study.utils.JsonUtil;
import cn.net.renrovan.study.utils.LogUtil;

import java.util.List;

public class Menu {
    /**
     * Created on the first bind and reused afterwards. It is passed to setAdapter only when it is
     * created.
     */
    HorizontalTagAdapter adapter = null;

    public boolean setUI(HomeHolder.MenuViewHolder holder, final Context context, String options) {
        boolean visiable;
        final LinearLayout llView = holder.llView;
        String menu = Pdu.dp.get("p.menu");
        String subject = Pdu.dp.get("p.user.setting.subject");
            List<HomeMenuNewBean> homeMenuBeans = JsonUtil.toJSONArray(menu, HomeMenuNewBean.class);
        if (homeMenuBeans != null) {
            // Removes entries in place and steps i back, so the entry that shifts into slot i is
            // also checked. For [all, other, subject], "other" at index 1 is removed, i drops to 0
            // and then rises to 1, and the subject entry is kept.
            for (int i = 0; i < homeMenuBeans.size(); i++) {
                boolean forAll = homeMenuBeans.get(i).getSubject_key().contains("all");
                if (!forAll) {
                    boolean forSubject = homeMenuBeans.get(i).getSubject_key().contains(subject);
                    if (!forSubject) {
                        homeMenuBeans.remove(i);
                        i--;
                    }
                }
            }
            if (homeMenuBeans.size() == 0) {
                visiable = false;
                CommonUtil.setRvVisibility(false, llView);
            } else {

                visiable = true;
                CommonUtil.setRvVisibility(true, llView);
                // "roll" gives a horizontal scrolling row with no side margins. Any other value
                // gives a 4-column grid with 10dp side margins, and its layout manager is replaced
                // on every call. Both layouts get 12dp above and 6dp below.
                if (options.equals("roll")) {
                    if (adapter == null) {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        holder.recyclerView.setLayoutManager(layoutManager);
                        adapter = new HorizontalTagAdapter(context, homeMenuBeans,true);
                        holder.recyclerView.setAdapter(adapter);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(0, DensityUtil.dp2px(context, 12), 0, DensityUtil.dp2px(context, 6));
                        holder.recyclerView.setLayoutParams(lp);

                    } else {
                        adapter.setData(homeMenuBeans);
                    }
                } else {
                    GridLayoutManager layoutManage = new GridLayoutManager(context, 4);
                    holder.recyclerView.setLayoutManager(layoutManage);
                    if (adapter == null) {
                        adapter = new HorizontalTagAdapter(context, homeMenuBeans,true);
                    holder.recyclerView.setAdapter(adapter);
                    } else {adapter.setData(homeMenuBeans);}
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 12), DensityUtil.dp2px(context, 10), DensityUtil.dp2px(context, 6));
                    holder.recyclerView.setLayoutParams(lp);

                }

                // The listener is replaced on every bind and captures this call's filtered list,
                // so click positions match the entries just passed to the adapter.
                adapter.setOnItemClickLitener(new HorizontalTagAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        HomeMenuNewBean menusBean = homeMenuBeans.get(position);
                        String cmdType = menusBean.getClick().getCmdType();
                        String unitKey = menusBean.getClick().getParam().getUnitKey();
                        String action = menusBean.getClick().getParam().action;
                        Object options = menusBean.getClick().getParam().options;
                        String param = CommonUtil.genClickEventJson(unitKey, options, action);
                        LogUtil.e("  unitKey  " + unitKey);
                        Pdu.cmd.run(context, cmdType, param);
                    }
                });
            }
        } else {
            // A null parse result for p.menu hides the block, the same as an empty filtered list.
            visiable = false;
            CommonUtil.setRvVisibility(false, llView);
        }
        return visiable;
    }
}
