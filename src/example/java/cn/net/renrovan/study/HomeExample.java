/*
 * Drives the launch flow in one JVM test and reports what the last screen shows. LaunchActivity is
 * built, its last permission request is granted in the shadow application and answered as granted.
 * Each started activity is then built in turn with its own intent, until a screen starts nothing.
 * Views are looked up only after that loop, and the decor view is drawn into a bitmap.
 */
package cn.net.renrovan.study;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric as its host would, with the pool that -Dpdu.data names: the
 * user allows what the launch screen asks for, each screen that the app starts is followed, then
 * the home page's contents are printed and its picture saved to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class HomeExample {
    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        shadowOf(screen.getApplication()).grantPermissions(asked);
        // Drops whatever setup() started, so the loop below follows only the screens opened in
        // answer to the permission result.
        shadowOf(screen).clearNextStartedActivities();
        screen.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next;
        // Each pass takes the next intent the current screen started; the loop ends once that
        // screen has started nothing more.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            System.out.println("opens " + next.getComponent().getShortClassName() + " " + next.getStringExtra("param"));
            // Building with the intent lets the new activity read its extras, such as param, in
            // onCreate.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs the tasks posted to the main looper, so screens started from posted work are
            // queued before the next check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("course: " + ((TextView) screen.findViewById(R.id.tv_course_name)).getText());
        System.out.println("top right: " + ((TextView) screen.findViewById(R.id.tv_replace)).getText());
        RecyclerView blocks = screen.findViewById(R.id.recyclerView);
        // Visits only the children laid out within the 1000dp-high window, not every block the
        // adapter holds.
        for (int i = 0; i < blocks.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = blocks.getChildViewHolder(blocks.getChildAt(i));
            System.out.println("block " + holder.getClass().getSimpleName() + ": " + texts(holder.itemView));
        }
        View root = screen.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }

    /**
     * Collects visible text depth first. An INVISIBLE or GONE view adds nothing, a TextView adds
     * its text in brackets with line breaks turned to spaces, and a group joins its children. A
     * row holding a TextView reading 12, a line break, Done, plus a GONE one, gives [12 Done].
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return "[" + ((TextView) view).getText().toString().replace('\n', ' ') + "]";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }
}
