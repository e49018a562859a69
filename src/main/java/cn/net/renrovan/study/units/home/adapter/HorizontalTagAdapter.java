/*
 * Binds menu entries into a RecyclerView. setData swaps the whole list and refreshes every row.
 * showIcon is fixed when the adapter is built and only hides the icon view. A tap reports the
 * holder's current adapter position, not the position it was bound at.
 */
package cn.net.renrovan.study.units.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.net.renrovan.study.R;
import cn.net.renrovan.study.units.home.model.HomeMenuNewBean;
import cn.net.renrovan.study.utils.ImageLoad;

import java.util.List;

/**
 * The menu entries, each an icon over its name.
 */
public class HorizontalTagAdapter extends RecyclerView.Adapter<HorizontalTagAdapter.TagHolder> {
    private final Context context;
    /**
     * Not final, because setData replaces it; the list is kept by reference.
     */
    private List<HomeMenuNewBean> data;
    private final boolean showIcon;
    private OnItemClickLitener onItemClickLitener;

    public HorizontalTagAdapter(Context context, List<HomeMenuNewBean> data, boolean showIcon) {
        this.context = context;
        this.data = data;
        this.showIcon = showIcon;
    }

    public void setData(List<HomeMenuNewBean> data) {
        this.data = data;
        // A full refresh, since no finer change is known.
        notifyDataSetChanged();
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(final TagHolder holder, int position) {
        HomeMenuNewBean bean = data.get(position);
        holder.tvName.setText(bean.name);
        // GONE takes no space. The image load below still runs when the icon is hidden.
        holder.ivIcon.setVisibility(showIcon ? View.VISIBLE : View.GONE);
        ImageLoad.loadRound(context, holder.ivIcon, bean.icon, R.drawable.ic_bg_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLitener != null) {
                    // The position is read at tap time, so it stays right after items move. It is
                    // RecyclerView.NO_POSITION, -1, if the holder was removed before the tap is
                    // handled.
                    onItemClickLitener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Receives the tapped row and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the icon and name once per holder.
     */
    static class TagHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvName;

        TagHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
