/*
 * Tests the home page that StartupActivity shows after launch: the course label and topbar, the
 * list of blocks, and each block type's view holder. Most tests open the home page, change JSON
 * objects fetched from Pdu.dp, and then create and bind chosen blocks through a fresh HomeAdapter
 * with the bind helper. They check texts, visibility and the unit a click asks for. This build
 * lacks those units, so each click leaves a Pdu log line, and lastOpened reads it back with its
 * options.
 */
package cn.net.renrovan.study.units.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;
import cn.net.renrovan.study.AppTestBase;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.units.home.adapter.HomeAdapter;
import cn.net.renrovan.study.units.home.blocks.Menu;
import cn.net.renrovan.study.units.home.viewholder.HomeHolder;
import cn.net.renrovan.study.units.startup.page.StartupActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsCourseLabelAndBlocks() {
        StartupActivity home = openHome().get();
        // The default subject gives this course name, next to the switch-subject label.
        assertEquals("初级会计实务", text(home, R.id.tv_course_name));
        assertEquals("切换科目", text(home, R.id.tv_replace));
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // Five adapter items, one per entry of block_list, whose IDs are checked below in order.
        assertEquals(5, rv.getAdapter().getItemCount());
        StringBuilder ids = new StringBuilder();
        for (Object block : Pdu.dp.getJsonArray("c.other.block_list")) {
            ids.append(((JSONObject) block).getString("blockID")).append(' ');
        }
        assertEquals("blocks_advertising blocks_menu blocks_exer_free blocks_process blocks_suggest ", ids.toString());
    }

    @Test
    public void topbarAndCustomerServiceRunTheirCommands() {
        StartupActivity home = openHome().get();
        // Each click is checked through the log line it leaves for the unit it asks for.
        home.findViewById(R.id.tv_replace).performClick();
        lastOpened("user_subject");
        home.findViewById(R.id.img_customer).performClick();
        // options is itself a JSON string, so it is parsed again before reading
        // constructParam.wv.url.
        assertEquals("http://app.example/online?from=app", JSON.parseObject(lastOpened("user_webview").getString("options")).getJSONObject("constructParam").getJSONObject("wv").getString("url"));
    }

    @Test
    public void reloadAfterLeavingRefreshesTheCourse() {
        ActivityController<StartupActivity> home = openHome();
        // A changed subject shows only after the page goes through stop, restart and resume.
        Pdu.dp.getJsonObject("p.user.setting").put("subject", "kj_jjf");
        home.pause().stop().restart().start().resume();
        assertEquals("经济法基础", text(home.get(), R.id.tv_course_name));
    }

    @Test
    public void menuShowsTheSubjectsEntriesAndRunsTheTappedOne() {
        StartupActivity home = openHome().get();
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        // Position 1 is blocks_menu in the default list, and by default its entries scroll
        // horizontally.
        RecyclerView menu = ((HomeHolder.MenuViewHolder) rv.findViewHolderForAdapterPosition(1)).recyclerView;
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals(LinearLayoutManager.HORIZONTAL, ((LinearLayoutManager) menu.getLayoutManager()).getOrientation());
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        lastOpened("user_course");
        // A blocks_menu that has an overflow key, here empty, is laid out as a four-column grid
        // instead.
        HomeHolder.MenuViewHolder grid = (HomeHolder.MenuViewHolder) bind(home, "{\"blockID\":\"blocks_menu\",\"options\":{\"overflow\":\"\"}}").get(0);
        assertEquals(4, ((GridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        Menu gridMenu = new Menu();
        gridMenu.setUI(grid, home, "");
        Pdu.dp.getJsonObject("p.user.setting").put("subject", "kj_jjf");
        // Running setUI again after the subject changes must replace the entries, so the second
        // entry then shows the new subject's label.
        gridMenu.setUI(grid, home, "");
        RecyclerView.Adapter entries = grid.recyclerView.getAdapter();
        // The entries are created and bound by hand because this holder is not in a laid-out list.
        RecyclerView.ViewHolder entry = entries.onCreateViewHolder(grid.recyclerView, 0);
        entries.onBindViewHolder(entry, 1);
        assertEquals("法规", ((TextView) entry.itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void bannerRotatesWhileShownAndRunsTheShownEntry() {
        ActivityController<StartupActivity> home = openHome();
        RecyclerView rv = home.get().findViewById(R.id.recyclerView);
        // The banner starts on entry id 1 and moves to id 2 after 3 seconds. It stands still while
        // the page is paused and moves on again after resume, back to id 1.
        View banner = ((HomeHolder.AdvertisingViewHolder) rv.findViewHolderForAdapterPosition(0)).imgBanner;
        banner.performClick();
        assertEquals("{\"id\":\"1\"}", lastOpened("shop_product").getString("options"));
        shadowOf(home.get().getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();
        assertEquals("{\"id\":\"2\"}", lastOpened("shop_product").getString("options"));
        home.pause();
        shadowOf(home.get().getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();
        assertEquals("{\"id\":\"2\"}", lastOpened("shop_product").getString("options"));
        home.resume();
        shadowOf(home.get().getMainLooper()).idleFor(Duration.ofSeconds(3));
        banner.performClick();
        assertEquals("{\"id\":\"1\"}", lastOpened("shop_product").getString("options"));
    }

    @Test
    public void freeBlockCountsDownTheDaysLeft() {
        StartupActivity home = openHome().get();
        JSONObject free = Pdu.dp.getJsonObject("p.advertising.index_banner").getJSONArray("datas").getJSONObject(0);
        // extime is in seconds: now plus 90000 is about 1.04 days ahead and reads as 2 days.
        free.put("extime", System.currentTimeMillis() / 1000 + 90000);
        HomeHolder.FreeViewHolder holder = (HomeHolder.FreeViewHolder) bind(home, "blocks_exer_free").get(0);
        assertEquals("免费刷题 距考试还有2天", holder.tvCutDown.getText().toString());
        assertEquals(View.VISIBLE, holder.llView.getVisibility());
        // A time already past reads as 0 days, not a negative count, and the block still opens
        // exer_doexercise.
        free.put("extime", System.currentTimeMillis() / 1000 - 1);
        holder = (HomeHolder.FreeViewHolder) bind(home, "blocks_exer_free").get(0);
        assertEquals("免费刷题 距考试还有0天", holder.tvCutDown.getText().toString());
        holder.llView.performClick();
        lastOpened("exer_doexercise");
    }

    @Test
    public void processAndSuggestRunTheirCommands() {
        StartupActivity home = openHome().get();
        List<RecyclerView.ViewHolder> holders = bind(home, "blocks_process", "blocks_suggest");
        TextView counter = (TextView) ((HomeHolder.ProcessViewHolder) holders.get(0)).llView.getChildAt(0);
        // The process block's first child is a counter that holds the number and its label on two
        // lines.
        assertEquals("310\n已做题数", counter.getText().toString());
        counter.performClick();
        lastOpened("user_portfolio");
        ((HomeHolder.SuggestViewHolder) holders.get(1)).imgBg.performClick();
        lastOpened("shop_productlist");
    }

    @Test
    public void freeAndSuggestHideWithoutABannerForTheSubjectGroup() {
        StartupActivity home = openHome().get();
        // A subject group with no matching banner hides the free and suggest blocks, and the line
        // after each of them hides too.
        Pdu.dp.getJsonObject("p.user.setting").put("subjectgroup", "zq");
        List<RecyclerView.ViewHolder> holders = bind(home, "blocks_exer_free", "blocks_line", "blocks_suggest", "blocks_line");
        assertEquals(View.GONE, ((HomeHolder.FreeViewHolder) holders.get(0)).llView.getVisibility());
        assertEquals(View.GONE, ((HomeHolder.LineViewHolder) holders.get(1)).llView.getVisibility());
        assertEquals(View.GONE, ((HomeHolder.LineViewHolder) holders.get(3)).llView.getVisibility());
    }

    @Test
    public void exerChapterContinuesTheRecordOrStartsTheFirstPoint() {
        StartupActivity home = openHome().get();
        // The chapter block reads the exercise record for the current subject, kj_cj, and with a
        // record it offers to continue at point p1_2.
        HomeHolder.ExerViewHolder holder = (HomeHolder.ExerViewHolder) bind(home, "blocks_exer_chapter").get(0);
        assertEquals("第一章 总论", holder.tvSubjectGroup.getText().toString());
        assertEquals("第二节 会计要素", holder.tvSubject.getText().toString());
        assertEquals("继续练习", holder.btnStart.getText().toString());
        holder.btnStart.performClick();
        assertEquals("p1_2", lastOpened("exer_doexercise").getJSONObject("options").getJSONObject("constructParam").getString("point"));
        holder.tvAll.performClick();
        lastOpened("exer_chapter");

        // Without the kj_cj record the button starts the first point, p1_1, and the time view
        // hides.
        Pdu.dp.getJsonObject("p.user.record.exercise.chapter").remove("kj_cj");
        holder = (HomeHolder.ExerViewHolder) bind(home, "blocks_exer_chapter").get(0);
        assertEquals("开始练习", holder.btnStart.getText().toString());
        assertEquals(View.GONE, holder.tvTime.getVisibility());
        holder.btnStart.performClick();
        assertEquals("p1_1", lastOpened("exer_doexercise").getJSONObject("options").getJSONObject("constructParam").getString("point"));
    }

    @Test
    public void newsKeepsTheUsersAreaAndOpensTheTappedItem() {
        StartupActivity home = openHome().get();
        HomeHolder.NewsViewHolder holder = (HomeHolder.NewsViewHolder) bind(home, "blocks_news").get(0);
        assertEquals(2, holder.listView.getAdapter().getCount());
        assertEquals("1203人已读", ((cn.net.renrovan.study.units.home.model.HomeNewsBean) holder.listView.getAdapter().getItem(0)).number);
        // Tapping the second item opens its page in user_webview, with the item id, app key and
        // client code in the url.
        holder.listView.performItemClick(null, 1, 1);
        String url = lastOpened("user_webview").getJSONObject("options").getJSONObject("constructParam").getJSONObject("wv").getString("url");
        assertTrue(url, url.startsWith("http://app.example/news?id=2&appkey=YOUR_APP_KEY&clientcode="));

        // Changing the area and removing the first kj news entry leaves the whole block hidden.
        Pdu.dp.getJsonObject("p.user.setting").put("area", "gz");
        Pdu.dp.getJsonObject("p.home_block.news").getJSONArray("kj").remove(0);
        holder = (HomeHolder.NewsViewHolder) bind(home, "blocks_news").get(0);
        assertEquals(View.GONE, holder.llView.getVisibility());
    }

    @Test
    public void wrongsShowTheCountsAndHideWhenNone() {
        StartupActivity home = openHome().get();
        HomeHolder.WrongsViewHolder holder = (HomeHolder.WrongsViewHolder) bind(home, "blocks_wrongs").get(0);
        assertEquals("3", holder.tvLeftConsolidateCount.getText().toString());
        assertEquals("5", holder.tvRightConsolidateCount.getText().toString());
        assertEquals(37, holder.npbConsolidate.getProgress());
        holder.llWrongRightConsolidate.performClick();
        assertEquals("{\"type\":\"pending\"}", lastOpened("user_wrongs").getString("options"));

        JSONObject counts = Pdu.dp.getJsonObject("p.user.record.wrong.kj_cj");
        // A zero consolidate count hides only the left part, and a zero wrong count as well hides
        // the whole block.
        counts.put("consolidate", 0);
        holder = (HomeHolder.WrongsViewHolder) bind(home, "blocks_wrongs").get(0);
        assertEquals(View.GONE, holder.llWrongLeftConsolidate.getVisibility());
        assertEquals(View.VISIBLE, holder.llView.getVisibility());
        counts.put("wrong", 0);
        holder = (HomeHolder.WrongsViewHolder) bind(home, "blocks_wrongs").get(0);
        assertEquals(View.GONE, holder.llView.getVisibility());
    }

    @Test
    public void lineFollowsTheBlockBeforeIt() {
        StartupActivity home = openHome().get();
        // A line shows after a chapter block but hides after a wrongs block and after another
        // line, because each line looks at the block bound just before it.
        List<RecyclerView.ViewHolder> holders = bind(home, "blocks_exer_chapter", "blocks_line", "blocks_wrongs", "blocks_line", "blocks_exer_chapter", "blocks_line", "blocks_line");
        assertEquals(View.VISIBLE, ((HomeHolder.LineViewHolder) holders.get(1)).llView.getVisibility());
        assertEquals(View.GONE, ((HomeHolder.LineViewHolder) holders.get(3)).llView.getVisibility());
        assertEquals(View.GONE, ((HomeHolder.LineViewHolder) holders.get(6)).llView.getVisibility());
    }

    private static String text(StartupActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /**
     * Has a home adapter, set up as the home page sets it up, create and bind each block in turn.
     */
    private static List<RecyclerView.ViewHolder> bind(StartupActivity home, String... blocks) {
        // A plain ID becomes an object with that blockID, and a string starting with a brace is
        // parsed as the whole block, so options can be passed.
        JSONArray array = new JSONArray();
        for (String block : blocks) {
            array.add(block.startsWith("{") ? JSON.parseObject(block) : new JSONObject().fluentPut("blockID", block));
        }
        RecyclerView rv = home.findViewById(R.id.recyclerView);
        HomeAdapter adapter = new HomeAdapter(home, array);
        adapter.setKey(home.baseUnit.unitKey, Pdu.dp.get("unit.home.data.blocks_config"), rv);
        List<RecyclerView.ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            // Each block is created with its own view type and bound at its index in this array.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
        }
        return holders;
    }
}
