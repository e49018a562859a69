/*
 * Home page fragment. It rebuilds the home block list from Pdu.dp data, hands it to a HomeAdapter
 * shown in a vertical RecyclerView, and wires the top-bar buttons. The first build starts in
 * onActivityCreated. Each build ends in onConstructUnitData, which calls getHomeBlock, creates the
 * adapter once and later only refreshes it. isFirst makes reload do nothing until the fragment has
 * been paused or hidden once, and the lifecycle callbacks start, pause and drop the static
 * Adavertis.banner.
 */
package cn.net.renrovan.study.units.home.page;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.model.ADBannerBean;
import cn.net.renrovan.study.model.SubjectBean;
import cn.net.renrovan.study.pdu.utils.Style;
import cn.net.renrovan.study.ui.base.BaseMainFragment;
import cn.net.renrovan.study.units.home.adapter.HomeAdapter;
import cn.net.renrovan.study.units.home.blocks.Adavertis;
import cn.net.renrovan.study.utils.CommonUtil;
import cn.net.renrovan.study.utils.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseMainFragment {

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_replace)
    TextView tvReplace;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.img_customer)
    View imgCustomer;
    private View view;

    private HomeAdapter adapter;
    /**
     * The top-right command, filled on the first onConstructUnitData; a tap before then passes
     * null to Pdu.cmd.run.
     */
    private String rightTopCmdType;
    private String rightTopCmdParam;

    int height = 0;
    SubjectBean subjectBean = null;

    /**
     * Prefix for the top-right button keys: rightJson + "label" reads data.topbar.right.btn.label.
     */
    private String rightJson = "data.topbar.right.btn.";


    /**
     * Block descriptors, each a JSONObject with a blockID, given to the adapter when it is
     * created.
     */
    private JSONArray blockArray;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }



    private void initData(){

        // A first read only; getHomeBlock reloads and rewrites the list before the adapter is
        // made.
        blockArray = Pdu.dp.getJsonArray("c.other.block_list");
    }

    public void getHomeBlock(){

        blockArray = Pdu.dp.getJsonArray("c.other.block_list");


        // The menu block's overflow setting, kept across the rebuild. It stays empty if there is
        // no blocks_menu entry, and the last one wins if there are several.
        String roll = "";
        for(int i =0;i<blockArray.size();i++) {

            JSONObject objectMenu = blockArray.getJSONObject(i);
            if(objectMenu.getString("blockID").equals("blocks_menu")){

                Log.e("ok","blocks_menu = " + objectMenu);
                roll = objectMenu.getJSONObject("options").getString("overflow");
            }

        }


        // The list is emptied and refilled in a fixed order: advertising, menu, free-exercise,
        // process, suggest. Anything else in the source list, apart from the menu overflow, is
        // dropped.
        blockArray.clear();


        JSONObject advertisingBlock = new JSONObject();
        advertisingBlock.put("blockID","blocks_advertising");
        blockArray.add(advertisingBlock);


        JSONObject menuBlock = new JSONObject();
        JSONObject rollObject = new JSONObject();
        rollObject.put("overflow",roll);
        menuBlock.put("blockID","blocks_menu");
        menuBlock.put("options",rollObject);
        blockArray.add(menuBlock);


        // One blocks_exer_free row is added for each index banner entry whose sg_key equals the
        // user's subject group. For example, entries with keys g1, g2, g1 and group g1 add two
        // rows.
        JSONObject bannerJsonObj = Pdu.dp.getJsonObject("p.advertising.index_banner");
        String subjectGroupKey = Pdu.dp.get("p.user.setting.subjectgroup");

        Log.e("ok","subjectGroupKey = " + subjectGroupKey);
        Log.e("ok","bannerJsonObj = " + bannerJsonObj);

        if (bannerJsonObj != null) {
            if(bannerJsonObj.getJSONArray("datas")!= null && bannerJsonObj.getJSONArray("datas").size() > 0) {

                List<ADBannerBean> bannerDatas = bannerJsonObj.getJSONArray("datas").toJavaList(ADBannerBean.class);

                for (int i = 0; i < bannerDatas.size(); i++) {
                    String sg_key = bannerDatas.get(i).sg_key;
                    if (subjectGroupKey.equals(sg_key)) {

                        JSONObject freeBlock = new JSONObject();
                        freeBlock.put("blockID","blocks_exer_free");
                        blockArray.add(freeBlock);
                    }
                }



            }
        }

        // Added on every build, between the two banner-driven kinds of rows.
        JSONObject processBlock = new JSONObject();
        processBlock.put("blockID","blocks_process");
        blockArray.add(processBlock);


        // Same matching rule as above, applied to the recommend banner: one blocks_suggest row per
        // matching entry.
        JSONObject suggestObj = Pdu.dp.getJsonObject("p.advertising.recommend_banner");
        if (suggestObj != null) {

            if(suggestObj.getJSONArray("datas") != null && suggestObj.getJSONArray("datas").size() > 0) {
                List<ADBannerBean> bannerDatas = suggestObj.getJSONArray("datas").toJavaList(ADBannerBean.class);

                for (int i = 0; i < bannerDatas.size(); i++) {
                    String sg_key = bannerDatas.get(i).sg_key;
                    if (subjectGroupKey.equals(sg_key)) {

                        JSONObject suggestBlock = new JSONObject();
                        suggestBlock.put("blockID","blocks_suggest");
                        blockArray.add(suggestBlock);
                    }
                }

            }

        }


        Log.e("ok","blockArray = " + blockArray);




    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment becomes visible, the local build reruns and the banner resumes. When
        // it is hidden, the banner pauses and isFirst is cleared so that later reloads are not
        // skipped.
        if (!hidden) {
           constructUnitData(LOCAL);
            if (Adavertis.banner != null){
                Adavertis.banner.start();
            }
        } else {
            if (Adavertis.banner != null){
                Adavertis.banner.pause();
            }
            isFirst = false;
        }
    }



    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);
        tvReplace.setTextColor(Style.themeA1);
        tvCourseName.setTextColor(Style.gray1);
        // Opens the online service page. The options become {constructParam:{wv:{url,
        // model:"url"}}}, with url read from c.other.online.url, and go to the unit user_webview
        // with an empty action.
        imgCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> map = new HashMap<>();
                map.put("url", Pdu.dp.get("c.other.online.url"));
                map.put("model", "url");

                JSONObject constructParam = new JSONObject();
                constructParam.put("wv", new JSONObject(map));

                JSONObject options = new JSONObject();
                options.put("constructParam", constructParam);

                String param = CommonUtil.genClickEventJson("user_webview", options, "");
                Pdu.cmd.run(getActivity(), "openUnit", param);
            }
        });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Pdu.dp.get("p");
        // subjectBean is set only by onConstructUnitData, so the first build starts here once and
        // marks isFirst.
        if (subjectBean == null) {
            isFirst = true;
            constructUnitData();

        }

    }

    @Override
    public void onConstructUnitData(String pb_unitData, boolean isServer, String result) {
        // The course name is refreshed on every build, and the block list is rebuilt before the
        // adapter is made or notified.
        subjectBean = CommonUtil.getSubject();
        if (subjectBean != null) {
            tvCourseName.setText(subjectBean.name);
        }
        getHomeBlock();

        // First build only. The top bar and blocks_config are read from pb_unitData here, so later
        // builds keep the values from the first one.
        if (adapter == null) {
            JSONObject pbObject = JsonUtil.toJSONObject(pb_unitData);
            tvReplace.setText(JsonUtil.getJsonData(pbObject, rightJson + "label"));

            rightTopCmdType = JsonUtil.getJsonData(pbObject, rightJson + "cmd_click.cmdType");
            rightTopCmdParam = JsonUtil.getJsonData(pbObject, rightJson + "cmd_click.param");

            String blocks_config = JsonUtil.getJsonData(pbObject, "data.blocks_config");
            Adavertis.oldBanner = null;
            adapter = new HomeAdapter(activity, blockArray);
            adapter.setKey(activity.baseUnit.unitKey, blocks_config, recyclerView);

            recyclerView.setAdapter(adapter);
        } else {
            // Later builds reuse the adapter, which sees changes only through the array object it
            // was given when it was created.
            adapter.notifyDataSetChanged();
        }
        activity.passivecmd();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Adavertis.banner != null){
            Adavertis.banner.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isFirst = false;
        if (Adavertis.banner != null){
            Adavertis.banner.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing and then clearing the shared static banner makes later start and pause calls
        // skip it until a new one is set.
        if (Adavertis.banner != null){
            Adavertis.banner.pause();
            Adavertis.banner = null;
        }
    }

    /**
     * True only between the first build in onActivityCreated and the next onPause or hide; while
     * it is true, reload does nothing.
     */
    boolean isFirst = false;
    @Override
    public void reload(String options) {
        if (!isFirst) {
            constructUnitData(LOCAL);
        }
    }

    /**
     * Runs the top-right command that was read in the first onConstructUnitData.
     */
    @OnClick(R.id.tv_replace)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_replace:
                Pdu.cmd.run(getActivity(), rightTopCmdType, rightTopCmdParam);
                break;
        }
    }

}
