/*
 * getItemViewType turns a block's blockID into its index in BLOCKS. That index also picks the
 * layout in LAYOUTS and the holder class in the switch. Each binder reports whether its block is
 * shown, and visible stores that flag by position. A line block then takes the flag of the block
 * just before it. setKey must be called before the first bind, since binding reads blocksConfig.
 * An unknown blockID gives -1, and the LAYOUTS lookup throws ArrayIndexOutOfBoundsException.
 */
package cn.net.renrovan.study.units.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.units.home.blocks.Adavertis;
import cn.net.renrovan.study.units.home.blocks.ExerChapter;
import cn.net.renrovan.study.units.home.blocks.Free;
import cn.net.renrovan.study.units.home.blocks.Line;
import cn.net.renrovan.study.units.home.blocks.Menu;
import cn.net.renrovan.study.units.home.blocks.News;
import cn.net.renrovan.study.units.home.blocks.Suggest;
import cn.net.renrovan.study.units.home.blocks.Wrong;
import cn.net.renrovan.study.units.home.model.HomeProcessBean;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * The home block list: each entry of the block array is shown by the binder of its blockID, with
 * that block's config object from blocks_config.
 */
public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Order must match LAYOUTS and the case numbers below; for example blocks_news at index 6 uses
     * item_home_news and NewsViewHolder.
     */
    private static final List<String> BLOCKS = Arrays.asList("blocks_advertising", "blocks_menu", "blocks_exer_free",
            "blocks_process", "blocks_suggest", "blocks_exer_chapter", "blocks_news", "blocks_wrongs", "blocks_line");
    private static final int[] LAYOUTS = {R.layout.item_home_advertising, R.layout.item_home_menu, R.layout.item_home_free,
            R.layout.item_home_process, R.layout.item_home_suggest, R.layout.item_home_exer, R.layout.item_home_news,
            R.layout.item_home_wrongs, R.layout.item_home_line};

    private final Activity activity;
    private final JSONArray blockArray;
    /**
     * One Menu instance serves every menu block bound by this adapter. The other blocks are bound
     * through static setUI calls.
     */
    private final Menu menu = new Menu();
    /**
     * What each position's binder returned, for the separator that follows it.
     */
    private final SparseBooleanArray visible = new SparseBooleanArray();
    /**
     * Null until setKey runs; onBindViewHolder dereferences it.
     */
    private JSONObject blocksConfig;
    private RecyclerView recyclerView;

    public HomeAdapter(Activity activity, JSONArray blockArray) {
        this.activity = activity;
        this.blockArray = blockArray;
    }

    /**
     * Parses blocks_config into the map from blockID to config object and keeps the list that line
     * separators are given.
     */
    public void setKey(String unitKey, String blocks_config, RecyclerView recyclerView) {
        this.blocksConfig = JsonUtil.toJSONObject(blocks_config);
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return blockArray.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An entry's view type depends only on its blockID, so entries with equal IDs share
        // recycled holders.
        return BLOCKS.indexOf(blockArray.getJSONObject(position).getString("blockID"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType indexes LAYOUTS directly.
        View view = LayoutInflater.from(activity).inflate(LAYOUTS[viewType], parent, false);
        switch (viewType) {
            case 0: return new HomeHolder.AdvertisingViewHolder(view);
            case 1: return new HomeHolder.MenuViewHolder(view);
            case 2: return new HomeHolder.FreeViewHolder(view);
            case 3: return new HomeHolder.ProcessViewHolder(view);
            case 4: return new HomeHolder.SuggestViewHolder(view);
            case 5: return new HomeHolder.ExerViewHolder(view);
            case 6: return new HomeHolder.NewsViewHolder(view);
            case 7: return new HomeHolder.WrongsViewHolder(view);
            // Index 8, blocks_line, lands here.
            default: return new HomeHolder.LineViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        JSONObject block = blockArray.getJSONObject(position);
        // config is null when blocks_config has no key for this blockID. Only the exer, news and
        // wrong binders receive it.
        JSONObject config = blocksConfig.getJSONObject(block.getString("blockID"));
        boolean shown;
        switch (getItemViewType(position)) {
            case 0: shown = Adavertis.setUI((HomeHolder.AdvertisingViewHolder) holder, activity); break;
            // The menu reads options.overflow from the block entry itself, not from blocks_config.
            case 1: shown = menu.setUI((HomeHolder.MenuViewHolder) holder, activity, JsonUtil.getJsonData(block, "options.overflow")); break;
            case 2: shown = Free.setUI((HomeHolder.FreeViewHolder) holder, activity); break;
            case 3: shown = setProcess((HomeHolder.ProcessViewHolder) holder); break;
            case 4: shown = Suggest.setUI((HomeHolder.SuggestViewHolder) holder, activity); break;
            case 5: shown = ExerChapter.setUI((HomeHolder.ExerViewHolder) holder, activity, config); break;
            case 6: shown = News.setUI((HomeHolder.NewsViewHolder) holder, activity, config); break;
            case 7: shown = Wrong.setUI((HomeHolder.WrongsViewHolder) holder, activity, config); break;
            default:
                // A line at position p copies the flag stored for p - 1. A position not yet bound,
                // and the absent key -1 at p = 0, both read as false. If the news block at 6 hid,
                // the line at 7 hides too. The stored flag stays until that earlier position is
                // bound again.
                shown = visible.get(position - 1);
                Line.setVisiable((HomeHolder.LineViewHolder) holder, shown, recyclerView, position, blockArray);
        }
        // Stored for line blocks too, so two lines in a row follow the same flag.
        visible.put(position, shown);
    }

    /**
     * One counter per entry of p.home_block.process: its number over its title; a tap runs its
     * command.
     */
    private boolean setProcess(HomeHolder.ProcessViewHolder holder) {
        // A missing or empty array hides the block.
        JSONArray array = Pdu.dp.getJsonArray("p.home_block.process");
        boolean shown = array != null && array.size() > 0;
        // Clears counters left in a recycled holder by an earlier bind, before new ones are added.
        holder.llView.removeAllViews();
        if (shown) {
            for (final HomeProcessBean bean : array.toJavaList(HomeProcessBean.class)) {
                TextView counter = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_process, holder.llView, false);
                // A counter with num 12 and title Done reads 12 over Done.
                counter.setText(bean.num + "\n" + bean.title);
                counter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // bean is a new final variable each pass, so every counter runs its own
                        // command.
                        Pdu.cmd.run(activity, bean.cmdtype, bean.cmdparam);
                    }
                });
                holder.llView.addView(counter);
            }
        }
        // Hiding sets the height to 0, so an empty block takes no space in the list.
        CommonUtil.setRvVisibility(shown, holder.llView);
        return shown;
    }
}
