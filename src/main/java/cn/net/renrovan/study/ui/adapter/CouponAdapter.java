/*
 * Binds a fastjson array of coupon objects by position; each bind reads the price, name and desc
 * strings of that entry. A tap hands only the tapped view to the listener, not the position. The
 * array is kept by reference, so changes to it show only after the adapter is notified.
 */
package cn.net.renrovan.study.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.renrovan.study.R;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Coupons, each its price beside its name, and its description when showDesc is set.
 */
public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponHolder> {
    private final Activity context;
    private final JSONArray couponArray;
    private final boolean showDesc;
    /**
     * May stay null, and taps are then ignored; it is read at tap time, so setting it after
     * binding still works.
     */
    private onItemClickLinstener listener;

    public CouponAdapter(Activity context, JSONArray couponArray, boolean showDesc) {
        this.context = context;
        this.couponArray = couponArray;
        this.showDesc = showDesc;
    }

    public void setOnItemClickLinstener(onItemClickLinstener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return couponArray.size();
    }

    @Override
    public CouponHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position) {
        JSONObject coupon = couponArray.getJSONObject(position);
        holder.tvPrice.setText(coupon.getString("price"));
        holder.tvName.setText(coupon.getString("name"));
        // The description text is set even when it will be hidden.
        holder.tvDesc.setText(coupon.getString("desc"));
        // GONE rather than INVISIBLE, so a hidden description takes no space in the row.
        holder.tvDesc.setVisibility(showDesc ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bound row keeps working whether or not a listener has been set.
                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });
    }

    public interface onItemClickLinstener {
        void onItemClick(View view);
    }

    /**
     * Looks up the three text views once, so each bind only sets their text.
     */
    static class CouponHolder extends RecyclerView.ViewHolder {
        TextView tvPrice, tvName, tvDesc;

        CouponHolder(View itemView) {
            super(itemView);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
