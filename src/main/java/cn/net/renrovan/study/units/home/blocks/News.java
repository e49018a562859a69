/*
 * Lists home news for the user's subject group, filtered by area, and sends taps to commands
 * configured in the block object. Labels and both commands come from dotted paths in blocksObj.
 * The items come from p.home_block.news.<subjectgroup>.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.units.home.adapter.HomeNewsAdapter;
import cn.net.renrovan.study.units.home.model.HomeNewsBean;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class News {
    public static boolean setUI(HomeHolder.NewsViewHolder holder, final Context context, JSONObject blocksObj) {
        boolean visiable = false;
        holder.tvAll.setTextColor(Style.gray2);
        String title = blocksObj.getString("title");
        final String all = JsonUtil.getJsonData(blocksObj, "btn.label");
        final String cmdtype = JsonUtil.getJsonData(blocksObj, "btn.cmd_click.cmdType");
        final String param = JsonUtil.getJsonData(blocksObj, "btn.cmd_click.param");
        // list.text is appended to each item's number string for display.
        String nums = JsonUtil.getJsonData(blocksObj, "list.text");
        final String listCmdType = JsonUtil.getJsonData(blocksObj, "list.cmd_click.cmdType");
        final String listParam = JsonUtil.getJsonData(blocksObj, "list.cmd_click.param");
        holder.tvTitle.setText(title);
        holder.tvAll.setText(all);
        String areaKey = Pdu.dp.get("p.user.setting.area");
        String subjectgroup = Pdu.dp.get("p.user.setting.subjectgroup");
        JSONArray newsArray = Pdu.dp.getJsonArray("p.home_block.news." + subjectgroup);
        // With no news array for the group, the block's visibility is not touched and false is
        // returned, but the title and the "all" button are still set up.
        if (newsArray != null) {
            List<HomeNewsBean> list = new ArrayList<>();
            for (int i = 0; i < newsArray.size(); i++)
            {
                JSONObject newsObj = newsArray.getJSONObject(i);
                // An item is kept when its area array holds "all" or the user's area key, so every
                // item needs an "area" array.
                if (newsObj.getJSONArray("area").contains("all") || newsObj.getJSONArray("area").contains(areaKey)) {
                    HomeNewsBean bean = new HomeNewsBean();
                    bean.tag = newsObj.getString("tag");
                    bean.time = newsObj.getString("time");
                    bean.title = newsObj.getString("title");
                    bean.url = newsObj.getString("url");
                    bean.number = newsObj.getString("number") + nums;
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                visiable = true;
                CommonUtil.setRvVisibility(true, holder.llView);
                HomeNewsAdapter adapter = new HomeNewsAdapter(context, list);
                holder.listView.setAdapter(adapter);
                // Positions index the filtered list, so they match the shown rows rather than
                // newsArray indices.
                holder.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        String url = list.get(position).url;
                        // The app key, client code and version are appended to the item URL with
                        // "&". The result replaces options.constructParam.wv.url in the list param
                        // before the list command runs.
                        url += "&appkey=YOUR_APP_KEY&clientcode=" + CommonUtil.getclientcode(context.getApplicationContext()) + "&ver=a_1.0.0.0";
                        Log.e("TAG", "onItemClick: " + url);
                        String  param = Pdu.dp.updateNode(listParam, "options.constructParam.wv.url", url);
                        Pdu.cmd.run(context, listCmdType, param);
                    }
                });
            } else {
                visiable = false;
                CommonUtil.setRvVisibility(false, holder.llView);

            }
        }

        // The "all" button runs the btn command whatever the list holds.
        holder.tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(context, cmdtype, param);
            }
        });

        return visiable;
    }
}
