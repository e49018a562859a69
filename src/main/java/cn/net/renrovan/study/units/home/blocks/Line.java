/*
 * Shows or hides a separator row in the home list. A separator right after another separator is
 * hidden; otherwise it follows the visibility of its block.
 */
package cn.net.renrovan.study.units.home.blocks;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.net.renrovan.study.units.home.viewholder.HomeHolder;

import com.alibaba.fastjson.JSONArray;

public class Line {

    public static void setVisiable(HomeHolder.LineViewHolder holder, boolean blockVisiable, RecyclerView rv, int position, JSONArray array) {

        // Position 0 has no previous block, so its visibility is left as it was.
        if (position > 0) {
            if (array.getJSONObject(position - 1).getString("blockID").equals("blocks_line")) {
                holder.llView.setVisibility(View.GONE);
            } else {
                if (blockVisiable) {
                    holder.llView.setVisibility(View.VISIBLE);
                } else {
                    holder.llView.setVisibility(View.GONE);
                }
            }
        }
    }
}
