/*
 * Covers the Mine tab of HomeActivity: the logged-in name and avatar, the screen each row starts,
 * and several of those screens. Each target activity is built from the intent the previous click
 * started, as returned by next(), so a flow is followed one screen at a time. The other tests
 * cover the login dialog that replaces orders and addresses when logged out, feedback checked
 * against the opinions the server stored, the dial intents of customer service, and share toasts
 * with and without a test account.
 */
package com.tortatix.jjshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.tortatix.jjshop.utils.SPUtils;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.login;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.text;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    @After
    public void tearDown() {
        // Clears the account after each test; the share test relies on starting without one.
        UMShareAPI.setTestAccount(null, null, null);
    }

    @Test
    public void mineTabShowsTheUserAndItsRowsOpenTheirScreens() {
        String token = login("u-mineTab");
        // Builds the avatar URL from the server's base URL, with the user path swapped for an
        // image path, so Glide has an image to load.
        SPUtils.put(RuntimeEnvironment.getApplication(), "url", server().baseUrl().replace("/web/user/", "/img/head.png"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home, R.id.mine_layout);
        assertEquals("用户u-mineTab", text(home, R.id.name_author));
        final ImageView avatar = home.findViewById(R.id.image_author);
        // Glide sets the drawable asynchronously, so the avatar counts as loaded once a
        // GlideDrawable is in place.
        waitUntil(() -> avatar.getDrawable() instanceof GlideDrawable);

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], and the
        // intents are kept so some of these screens can be built below.
        int[] rows = {R.id.about_us_layout, R.id.share_layout, R.id.yijian_layout, R.id.setting_layout,
                R.id.kefu_layout, R.id.integral_manage_layout, R.id.order_manage_layout, R.id.address_manage_layout};
        Class<?>[] screens = {AboutUsActivity.class, ShareActivity.class, FeedBackActivity.class, SettingActivity.class,
                CustomerServiceActivity.class, IntegralActivity.class, OrderActivity.class, AddressManageActivity.class};
        Intent[] opened = new Intent[rows.length];
        for (int i = 0; i < rows.length; i++) {
            click(home, rows[i]);
            opened[i] = next(home, screens[i]);
        }

        // Built from the intent the About row started; its net row must in turn start
        // AboutUsnetActivity.
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, opened[0]).setup().get();
        click(about, R.id.about_net_layout);
        next(about, AboutUsnetActivity.class);

        // 积分: the total and the records of user/integral (the sign-up gift), each "+N".
        final Activity integral = Robolectric.buildActivity(IntegralActivity.class, opened[5]).setup().get();
        // The expected total is read from the server rather than written in, so the test holds
        // whatever sign-up gift the server grants.
        String total = String.valueOf(server().points(token));
        waitUntil(() -> total.equals(text(integral, R.id.integral_total)));
        RecyclerView records = integral.findViewById(R.id.integral_recycler);
        // The list is measured and laid out by hand so its row views exist before getChildAt(0) is
        // read.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 2000);
        assertEquals(1, records.getAdapter().getItemCount());
        View row = records.getChildAt(0);
        assertEquals("注册赠送积分", text(row, R.id.integral_text1));
        // The single record is the whole total, shown with a plus sign.
        assertEquals("+" + total, text(row, R.id.integral_text3));
    }

    @Test
    public void loggedOutOrdersAndAddressesAskToLogIn() {
        server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Dismisses the startup login dialog so the dialogs checked below can only come from the
        // row clicks.
        ShadowDialog.getLatestDialog().dismiss();
        click(home, R.id.mine_layout);
        assertEquals("", text(home, R.id.name_author));
        for (int row : new int[]{R.id.order_manage_layout, R.id.address_manage_layout}) {
            Dialog before = ShadowDialog.getLatestDialog();
            click(home, row);
            assertNull(shadowOf(home).getNextStartedActivity());
            // Each logged-out row opens a new dialog instead of starting a screen.
            assertNotEquals(before, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void feedBackNeedsTextAndClearsItOnceSent() {
        String token = login("u-feedBack");
        FeedBackActivity feedBack = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With an empty field the commit only shows a warning toast.
        click(feedBack, R.id.feedback_commit);
        assertEquals("请填写您对示例商城的建议！", ShadowToast.getTextOfLatestToast());

        final EditText field = feedBack.findViewById(R.id.feed_back);
        field.setText("希望多上新品");
        click(feedBack, R.id.feedback_commit);
        // The field is cleared only after the server has accepted the text, so waiting on it waits
        // for the reply.
        waitUntil(() -> field.getText().length() == 0);
        assertEquals("感谢您对示例商城提出的宝贵建议！", ShadowToast.getTextOfLatestToast());
        // The server holds exactly the one text sent under this token.
        assertEquals(Collections.singletonList("希望多上新品"), server().opinions(token));
    }

    @Test
    public void customerServiceDialsTheTappedLine() {
        Activity service = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        int[] lines = {R.id.pre_sale_layout, R.id.after_sale_layout, R.id.tc_support_layout};
        // Parallel to lines; each row must start ACTION_DIAL with its own number, which opens the
        // dialer without placing a call.
        String[] numbers = {"400-000-0001", "400-000-0002", "400-000-0003"};
        for (int i = 0; i < lines.length; i++) {
            click(service, lines[i]);
            Intent dial = shadowOf(service).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[i], dial.getDataString());
        }
    }

    @Test
    public void shareReportsItsResultInToasts() {
        Activity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        click(share, R.id.share_layout_app);
        // Without an account, sharing fails.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        UMShareAPI.setTestAccount("u-share", "分享者", "");
        click(share, R.id.share_layout_app);
        // showedToast also looks at earlier toasts, which is needed because "开始分享" is followed by
        // "分享成功".
        assertTrue(ShadowToast.showedToast("开始分享"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
