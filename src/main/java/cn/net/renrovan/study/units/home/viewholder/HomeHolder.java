/*
 * Each nested holder looks up its views by id once, in its constructor, so the block binders can
 * use plain fields. HomeAdapter builds one per view type. The ids must exist in the matching item
 * layout, or the fields stay null. Each field's declared type must match the view behind its id,
 * or the constructor throws ClassCastException.
 */
package cn.net.renrovan.study.units.home.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.renrovan.study.R;
import cn.net.renrovan.study.widgets.StateButton;

import com.daimajia.numberprogressbar.NumberProgressBar;

/**
 * The view holders of the home blocks, one per block.
 */
public class HomeHolder {

    /**
     * Advertising block. Adavertis collapses llView when no entry matches and rotates images in
     * imgBanner.
     */
    public static class AdvertisingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public ImageView imgBanner;

        public AdvertisingViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            imgBanner = itemView.findViewById(R.id.img_banner);
        }
    }

    /**
     * Menu block. llView wraps the block, and recyclerView is the nested list inside
     * item_home_menu.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public RecyclerView recyclerView;

        public MenuViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            recyclerView = itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Free block. Its llView is typed RelativeLayout, unlike most blocks, so ll_view in
     * item_home_free must be one.
     */
    public static class FreeViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout llView;
        public ImageView imgBg;
        public TextView tvCutDown;

        public FreeViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            imgBg = itemView.findViewById(R.id.img_bg);
            tvCutDown = itemView.findViewById(R.id.tv_cut_down);
        }
    }

    /**
     * Process block. setProcess fills llView with counters and collapses it when there are none.
     */
    public static class ProcessViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;

        public ProcessViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
        }
    }

    /**
     * Suggest block, holding only its background image.
     */
    public static class SuggestViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgBg;

        public SuggestViewHolder(View itemView) {
            super(itemView);
            imgBg = itemView.findViewById(R.id.img_bg);
        }
    }

    /**
     * Exercise chapter block, with its text, a StateButton, dot images and the record area; all
     * are passed to ExerChapter.setUI.
     */
    public static class ExerViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle, tvTime, tvSubject, tvSubjectGroup, tvAll, tvNoRecord;
        public StateButton btnStart;
        public LinearLayout llDot;
        public RelativeLayout llRecord;
        public ImageView ivDot, ivDot2, ivAdd;
        public View line;

        public ExerViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvSubject = itemView.findViewById(R.id.tv_subject);
            tvSubjectGroup = itemView.findViewById(R.id.tv_subject_group);
            tvAll = itemView.findViewById(R.id.tv_all);
            tvNoRecord = itemView.findViewById(R.id.tv_no_record);
            btnStart = itemView.findViewById(R.id.btn_start);
            llDot = itemView.findViewById(R.id.ll_dot);
            llRecord = itemView.findViewById(R.id.ll_record);
            ivDot = itemView.findViewById(R.id.iv_dot);
            ivDot2 = itemView.findViewById(R.id.iv_dot2);
            ivAdd = itemView.findViewById(R.id.iv_add);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * News block, with a title, an all link and a ListView inside the RecyclerView row.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView;
        public TextView tvTitle, tvAll;
        public ListView listView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAll = itemView.findViewById(R.id.tv_all);
            listView = itemView.findViewById(R.id.listView);
        }
    }

    /**
     * Wrongs block, with left and right consolidate areas and their counts, plus a
     * NumberProgressBar.
     */
    public static class WrongsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llView, llWrongLeftConsolidate, llWrongRightConsolidate;
        public TextView tvTitle, tvLeftConsolidate, tvRightConsolidate, tvLeftConsolidateCount, tvRightConsolidateCount;
        public NumberProgressBar npbConsolidate;

        public WrongsViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
            llWrongLeftConsolidate = itemView.findViewById(R.id.ll_wrong_left_consolidate);
            llWrongRightConsolidate = itemView.findViewById(R.id.ll_wrong_right_consolidate);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvLeftConsolidate = itemView.findViewById(R.id.tv_left_consolidate);
            tvRightConsolidate = itemView.findViewById(R.id.tv_right_consolidate);
            tvLeftConsolidateCount = itemView.findViewById(R.id.tv_left_consolidate_count);
            tvRightConsolidateCount = itemView.findViewById(R.id.tv_right_consolidate_count);
            npbConsolidate = itemView.findViewById(R.id.npb_consolidate);
        }
    }

    /**
     * Line block. llView is a plain View, so any view type may back ll_view in item_home_line.
     */
    public static class LineViewHolder extends RecyclerView.ViewHolder {
        public View llView;

        public LineViewHolder(View itemView) {
            super(itemView);
            llView = itemView.findViewById(R.id.ll_view);
        }
    }
}
