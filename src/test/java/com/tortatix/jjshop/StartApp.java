package com.tortatix.jjshop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import shopapi.ShopApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start of the app here: not a test (it asserts nothing and the default test run leaves it out).
 * Starts the shop API replacement, launches WelcomeActivity in Robolectric, follows it to
 * HomeActivity, visits the four tabs and writes a PNG of each screen to target/screens/.
 * Run: mvn -q -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Start the server first so WelcomeActivity's requests reach it.
        ShopApiServer.shared();
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shot(welcome, "1-welcome");
        Intent next = follow(welcome);
        Activity screen = Robolectric.buildActivity(getClass(next), next).setup().get();
        // The ad screen appears only on some runs, so its shot and skip are conditional.
        if (screen instanceof ADActivity) {
            settle(20);
            shot(screen, "2-ad");
            screen.findViewById(R.id.skip).performClick();
            next = follow(screen);
            screen = Robolectric.buildActivity(getClass(next), next).setup().get();
        }
        int[] tabs = {R.id.home_layout, R.id.cart_layout, R.id.order_layout, R.id.mine_layout};
        // Names pair with tabs by index; both arrays must keep the same length and order.
        String[] names = {"3-home", "4-cart", "5-category", "6-mine"};
        for (int i = 0; i < tabs.length; i++) {
            screen.findViewById(tabs[i]).performClick();
            settle(20);
            shot(screen, names[i]);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> getClass(Intent intent) throws ClassNotFoundException {
        // The started intent names the next activity, which is built here by hand since
        // Robolectric does not start it.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs the main looper until the activity has started the next screen. */
    private static Intent follow(Activity activity) throws InterruptedException {
        // At most 500 rounds of 20 ms, about 10 s, before giving up.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new IllegalStateException(activity + " opened nothing");
    }

    /** Lets replies from the API replacement and image loads arrive. */
    private static void settle(int rounds) throws InterruptedException {
        // 20 rounds of 50 ms give about one second of real time for background replies.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, the project root under Maven.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
