/*
 * Tests the coupon, image and agreement dialogs and the calculator popup window, each opened over
 * a plain activity built before every test. The dialogs are filled from JSON through setDes,
 * shown, and checked for width, visibility and the unit or page a click opens. A unit click leaves
 * a Pdu log line that lastOpened reads, and the dialog then closes. The calculator tests press
 * keys by ID and read the result text after each sequence, and state carries over from one
 * sequence to the next.
 */
package cn.net.renrovan.study.widgets.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.renrovan.study.AppTestBase;
import cn.net.renrovan.study.R;
import cn.net.renrovan.study.utils.ScreenUtils;

import com.alibaba.fastjson.JSON;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DialogsTest extends AppTestBase {
    /**
     * Passed to the constructors that take a theme; the third test covers the constructors that
     * take the activity alone.
     */
    private static final int THEME = android.R.style.Theme_DeviceDefault_Dialog;
    private Activity activity;

    @Before
    public void caller() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void couponDialogListsCouponsAndOpensMyCoupons() {
        GetCouponDialog dialog = new GetCouponDialog(activity, THEME);
        dialog.setDes(JSON.parseObject("{\"width\":90,\"topimage\":{\"url\":\"./top.png\"},\"coupon\":["
                + "{\"name\":\"新人券\",\"price\":\"¥10\",\"desc\":\"满100可用\"},{\"name\":\"课程券\",\"price\":\"¥20\",\"desc\":\"满200可用\"}]}"));
        dialog.setCanceleButton(true);
        dialog.show();
        idle();
        // width 90 is a percentage of the screen width.
        assertEquals(ScreenUtils.getScreenWidth() * 90 / 100, dialog.findViewById(R.id.ll_border).getLayoutParams().width);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_close).getVisibility());
        RecyclerView rv = dialog.findViewById(R.id.rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        View coupon = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("课程券", ((TextView) coupon.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, coupon.findViewById(R.id.tv_desc).getVisibility());
        // Tapping a coupon asks for coupon_my and dismisses the dialog.
        coupon.performClick();
        lastOpened("coupon_my");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void imageDialogStacksImagesAndRunsEachOnesCommand() {
        ImageDialog dialog = new ImageDialog(activity, THEME);
        dialog.setDes(JSON.parseObject("{\"images\":["
                + "{\"url\":\"./a.png\",\"cmd\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"shop_product\",\"options\":{}}}},"
                + "{\"url\":\"./b.png\",\"cmd\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"user_course\",\"options\":{}}}}]}"));
        dialog.show();
        LinearLayout images = dialog.findViewById(R.id.ll_image);
        // Eight tenths of the screen width, divided by 10 first, so a width of 480 gives 384.
        assertEquals(ScreenUtils.getScreenWidth() / 10 * 8, images.getLayoutParams().width);
        assertEquals(2, images.getChildCount());
        // Without setCanceleButton the close icon stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_close).getVisibility());
        // Each image runs its own cmd, so the second one opens user_course.
        images.getChildAt(1).performClick();
        lastOpened("user_course");
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogsBuiltWithTheActivityAloneShowTheirContent() {
        GetCouponDialog coupons = new GetCouponDialog(activity);
        coupons.setDes(JSON.parseObject("{\"coupon\":[{\"name\":\"新人券\",\"price\":\"¥10\"}]}"));
        coupons.show();
        assertEquals(1, ((RecyclerView) coupons.findViewById(R.id.rv)).getAdapter().getItemCount());
        ImageDialog images = new ImageDialog(activity);
        images.setDes(JSON.parseObject("{\"images\":[{\"url\":\"./a.png\",\"cmd\":{\"cmdType\":\"openUnit\",\"param\":{\"unitKey\":\"shop_product\"}}}]}"));
        images.show();
        ((LinearLayout) images.findViewById(R.id.ll_image)).getChildAt(0).performClick();
        lastOpened("shop_product");
        // The negative button finishes the activity that owns the dialog.
        UrlDialog agreement = new UrlDialog(activity).setNegativeButton("不同意");
        agreement.show();
        agreement.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void calculatorComputesAndRefusesDivisionByZero() {
        JsqPopwindow jsq = calculator();
        // 12 + 3 shows 15.0, so results are printed as doubles.
        assertEquals("15.0", press(jsq, R.id.tv_one, R.id.tv_two, R.id.tv_add, R.id.tv_three, R.id.tv_equal));
        // A point inside an operand makes 4.5, and 3 - 4.5 gives -1.5.
        assertEquals("-1.5", press(jsq, R.id.tv_three, R.id.tv_sub, R.id.tv_four, R.id.tv_point, R.id.tv_five, R.id.tv_equal));
        // A leading point makes .5 read as 0.5.
        assertEquals("0.5", press(jsq, R.id.tv_point, R.id.tv_five, R.id.tv_mul, R.id.tv_one, R.id.tv_equal));
        assertEquals("2.5", press(jsq, R.id.tv_five, R.id.tv_div, R.id.tv_two, R.id.tv_equal));
        // Division by zero shows a message in the result view instead of a number.
        assertEquals("分母不能为0!", press(jsq, R.id.tv_seven, R.id.tv_div, R.id.tv_zero, R.id.tv_equal));
    }

    @Test
    public void calculatorEditsTheOperandBeingTyped() {
        JsqPopwindow jsq = calculator();
        // Repeated leading zeros stay a single 0.
        assertEquals("0", press(jsq, R.id.tv_zero, R.id.tv_zero));
        // Clear resets the display, then 50 with percent gives 0.5.
        assertEquals("0.5", press(jsq, R.id.tv_clear, R.id.tv_five, R.id.tv_zero, R.id.tv_percent));
        // The sign key flips the operand being typed, and pressing it twice restores it.
        assertEquals("-0.5", press(jsq, R.id.tv_defeat));
        assertEquals("0.5", press(jsq, R.id.tv_defeat));
        // Pressing point on 0.5 leaves the display at 0.5.
        assertEquals("0.5", press(jsq, R.id.tv_point));
        assertEquals("-0.9", press(jsq, R.id.tv_clear, R.id.tv_point, R.id.tv_nine, R.id.tv_defeat));
        // The operator keeps -0.9 as the first operand and the display shows the new 6, so equal
        // gives -0.9 × 6 = -5.4.
        assertEquals("6", press(jsq, R.id.tv_mul, R.id.tv_six));
        assertEquals("-5.4", press(jsq, R.id.tv_equal));
        assertEquals("0", press(jsq, R.id.tv_clear));
        // Pressing sign with no second operand typed still lets equal return 5.0.
        assertEquals("5.0", press(jsq, R.id.tv_five, R.id.tv_add, R.id.tv_defeat, R.id.tv_equal));
        // After a result, sign, point, then + 2 = gives 2.0, so the earlier 5.0 does not enter
        // this sum.
        assertEquals("2.0", press(jsq, R.id.tv_defeat, R.id.tv_point, R.id.tv_add, R.id.tv_two, R.id.tv_equal));
        // The close key dismisses the popup.
        press(jsq, R.id.tv_close);
        assertFalse(jsq.isShowing());
    }

    @Test
    public void agreementDialogShowsItsButtonsAndActs() {
        final List<Boolean> confirmed = new ArrayList<>();
        UrlDialog dialog = new UrlDialog(activity, THEME, new UrlDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                confirmed.add(confirm);
            }
        }).setTitle("用户协议").setPositiveButton("同意");
        dialog.show();
        assertEquals("用户协议", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // With only a positive button set, the cancel button and its divider line are hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.line).getVisibility());
        // The link text opens the agreement page in an outside viewer through ACTION_VIEW.
        dialog.findViewById(R.id.tv_desc2).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://app.example/v1/wv/staticpage/init?appkey=YOUR_APP_KEY&wb_no=w738", page.getDataString());
        dialog.findViewById(R.id.submit).performClick();
        // The positive button passes true to the listener, and the dialog then dismisses.
        assertEquals("[true]", confirmed.toString());
        assertFalse(dialog.isShowing());

        dialog = new UrlDialog(activity, THEME, null).setPositiveButton("同意").setNegativeButton("不同意");
        dialog.show();
        // Setting both buttons shows the divider, and cancel finishes the activity even with a
        // null listener.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.line).getVisibility());
        dialog.findViewById(R.id.cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    private JsqPopwindow calculator() {
        JsqPopwindow jsq = new JsqPopwindow(activity);
        // initClick wires the keys, and the window is then shown centred on the activity's decor
        // view.
        jsq.initClick();
        jsq.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        return jsq;
    }

    /**
     * Clicks each key in order, then returns the text the result view shows.
     */
    private static String press(JsqPopwindow jsq, int... keys) {
        for (int key : keys) {
            jsq.getContentView().findViewById(key).performClick();
        }
        return ((TextView) jsq.getContentView().findViewById(R.id.tv_result)).getText().toString();
    }
}
