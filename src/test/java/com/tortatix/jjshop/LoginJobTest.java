/*
 * Drives WeChat login from three entry points and logout from the settings screen: the dialog
 * HomeActivity shows at startup, the Mine avatar, and add-to-cart on the product page. Each test
 * first sets the account UMShareAPI returns, then clicks, waits with waitUntil for the
 * asynchronous reply, and reads the result back. The result is read from the "jjshop_data"
 * preferences through prefs(), the JPush test alias and the server's points for the stored token.
 * An empty user id is used where the server is expected to reject the profile, and that rejection
 * closes the screen that asked.
 */
package com.tortatix.jjshop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.tortatix.jjshop.receiver.AliasOperatorHelper;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login (home dialog, Mine avatar, product page) and logout from 设置. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Only ever compared as a string, against what login stores under "url".
     */
    private static final String ICON = "http://127.0.0.1:1/head.png";

    @After
    public void tearDown() {
        // Clears the account so a later test starts without one, and its authorisation fails as
        // the second test expects.
        UMShareAPI.setTestAccount(null, null, null);
    }

    @Test
    public void loginFromHomeDialogThenLogoutFromSettings() {
        server();
        UMShareAPI.setTestAccount("u-loginLogout", "小明", ICON);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The startup login dialog is kept before the Mine tab is opened, so its positive button
        // can still be clicked later.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(home, R.id.mine_layout);
        final TextView name = home.findViewById(R.id.name_author);
        assertEquals("", name.getText().toString());

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> "小明".equals(name.getText().toString()));
        SharedPreferences prefs = prefs();
        String token = prefs.getString("token", "");
        // Comparing against -1 checks that the server reports points for the token the app stored.
        assertNotEquals(-1, server().points(token));
        assertTrue(prefs.getBoolean("isLogin", false));
        assertEquals("小明", prefs.getString("name", null));
        assertEquals(ICON, prefs.getString("url", null));
        assertEquals(0, prefs.getInt("level", -1));
        assertEquals(token, JPushInterface.getTestAlias());
        // Once the alias has been set, the alias helper holds no entry under its current sequence.
        assertNull(AliasOperatorHelper.getInstance().get(AliasOperatorHelper.sequence));

        click(home, R.id.setting_layout);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        click(setting, R.id.logout_button);
        assertTrue(setting.isFinishing());
        assertNull(JPushInterface.getTestAlias());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        // Logout empties the whole preferences file, not only the isLogin flag.
        assertTrue(prefs.getAll().isEmpty());
        assertEquals("", name.getText().toString());
        // Logged out again: 订单 asks to log in instead of opening.
        click(home, R.id.order_manage_layout);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedAuthorisationStoresNothingAndUnknownUserClosesHome() {
        server();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // With no test account set, authorisation fails: a toast appears, nothing is stored and
        // the home screen stays open.
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getAll().isEmpty());
        assertFalse(home.isFinishing());

        // Through the Mine avatar: a profile the server rejects ("用户不存在") closes the screen.
        UMShareAPI.setTestAccount("", "无名", ICON);
        click(home, R.id.mine_layout);
        click(home, R.id.image_author);
        AlertDialog avatarDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The avatar opens a dialog of its own rather than showing the startup one again.
        assertNotEquals(dialog, avatarDialog);
        click(avatarDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The rejection closes the home screen asynchronously, so the test waits instead of
        // asserting at once.
        waitUntil(home::isFinishing);
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void productPageAsksForLoginWhenAddingToCart() {
        server();
        UMShareAPI.setTestAccount("", "无名", ICON);
        // With an empty user id the server rejects the profile, and the product page finishes
        // without storing anything.
        ProductDetailActivity rejected = openProductAndAddToCart();
        waitUntil(rejected::isFinishing);
        assertTrue(prefs().getAll().isEmpty());

        UMShareAPI.setTestAccount("u-productLogin", "小红", ICON);
        ProductDetailActivity page = openProductAndAddToCart();
        // The product page shows no user name, so login is detected through the isLogin flag.
        waitUntil(() -> prefs().getBoolean("isLogin", false));
        String token = prefs().getString("token", "");
        assertNotEquals(-1, server().points(token));
        assertEquals("小红", prefs().getString("name", null));
        assertEquals(0, prefs().getInt("level", -1));
        assertEquals(token, JPushInterface.getTestAlias());
        // Unlike the rejected attempt above, a successful login leaves the product page open.
        assertFalse(page.isFinishing());
    }

    /** Product 103 has no specs or attributes; logged out, adding it shows the login dialog, accepted here. */
    private static ProductDetailActivity openProductAndAddToCart() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", 103);
        final ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        final TextView title = page.findViewById(R.id.title_product_detail);
        // A filled title means the product reply has arrived and the page is ready for the
        // add-to-cart click.
        waitUntil(() -> title.getText().length() > 0);
        // Keeping the dialog shown before the click lets the assertion below prove that the click
        // opened a new one, and not a dialog left by an earlier call.
        final Dialog before = ShadowDialog.getLatestDialog();
        click(page, R.id.add_shopping_cart_button);
        // Advances the main looper one second of virtual time so a dialog posted with a delay is
        // shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotEquals(before, dialog);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        return page;
    }

    private static SharedPreferences prefs() {
        // Every assertion on login state reads this one private preferences file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jjshop_data", Context.MODE_PRIVATE);
    }
}
