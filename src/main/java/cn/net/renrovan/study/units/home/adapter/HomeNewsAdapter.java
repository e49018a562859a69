/*
 * Feeds a ListView with news items. A row view is inflated only when no convertView is offered,
 * and it is refilled on every call. Item ids are simply positions.
 */
package cn.net.renrovan.study.units.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.net.renrovan.study.R;
import cn.net.renrovan.study.units.home.model.HomeNewsBean;

import java.util.List;

/**
 * The news list: each item's title over its tag, time and number.
 */
public class HomeNewsAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeNewsBean> list;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public HomeNewsBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not follow its item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows keep their views and only get new text below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        }
        HomeNewsBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.title);
        ((TextView) convertView.findViewById(R.id.tv_desc)).setText(bean.tag + "  " + bean.time + "  " + bean.number);
        return convertView;
    }
}
