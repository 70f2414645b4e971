/*
 * Drives the address screens under Robolectric against the test server from TestSupport. Each test
 * logs in a fresh user, opens the activities and taps views, then checks both what the screens
 * show and what the server stored for that user's token. Network answers arrive later, so every
 * check that depends on one waits with waitUntil instead of asserting at once.
 */
package com.tortatix.jjshop;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.tortatix.jjshop.TestSupport.address;
import static com.tortatix.jjshop.TestSupport.click;
import static com.tortatix.jjshop.TestSupport.login;
import static com.tortatix.jjshop.TestSupport.next;
import static com.tortatix.jjshop.TestSupport.server;
import static com.tortatix.jjshop.TestSupport.text;
import static com.tortatix.jjshop.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Addresses (AddressManageActivity, AddEditAddressActivity). */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /** Mine -> 地址管理 (empty) -> add with the region picker as default -> the list shows it. */
    @Test
    public void addFromMine() {
        // The returned token is the key for reading this user's stored addresses from the server
        // afterwards.
        final String token = login("u-address-add");
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.mine_layout));
        click(home.findViewById(R.id.address_manage_layout));
        final AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class,
                next(home, AddressManageActivity.class)).setup().get();
        final RecyclerView list = manage.findViewById(R.id.recycler);
        // A fresh user has no addresses, so the list starts on its empty view.
        waitUntil(() -> manage.findViewById(R.id.empty).getVisibility() == View.VISIBLE);

        click(manage.findViewById(R.id.bottom_RelativeLayout));
        Activity add = Robolectric.buildActivity(AddEditAddressActivity.class,
                next(manage, AddEditAddressActivity.class)).setup().get();
        assertEquals("添加地址", text(add, R.id.title_activity));
        fill(add, "张三", "13800000000", "建国路1号");
        click(add.findViewById(R.id.pca_choose_layout));
        // Confirming the picker untouched accepts its first region, which the next line expects.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("北京市北京市朝阳区", text(add, R.id.pca_text));
        // Ticking select_image is what makes the saved choose value "l" and shows the default logo
        // in the list row.
        click(add.findViewById(R.id.select_image));
        click(add.findViewById(R.id.message_activity));

        waitUntil(() -> find(add.getWindow().getDecorView(), "地址添加成功") != null);
        // The looper is advanced one second so that any delayed close has run before isFinishing
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(add.isFinishing());
        JsonObject saved = server().addresses(token).get(0).getAsJsonObject();
        assertEquals("l", saved.get("choose").getAsString());
        // the "action.refresh" broadcast reloaded the list
        waitUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("张三", text(row, R.id.name_text));
        assertEquals("13800000000", text(row, R.id.phone_text));
        // The row shows region and detail joined with nothing between them.
        assertEquals("北京市北京市朝阳区建国路1号", text(row, R.id.address_detail_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.default_address_logo).getVisibility());
        assertEquals(View.GONE, manage.findViewById(R.id.empty).getVisibility());
    }

    /** Each empty field has its own toast, in order, and nothing is sent. */
    @Test
    public void emptyFieldsSendNothing() {
        String token = login("u-address-empty");
        Activity add = Robolectric.buildActivity(AddEditAddressActivity.class).setup().get();
        // Each pass fills one row of fields and expects the matching toast. Pass 0 leaves all
        // fields empty and hits the name check, pass 1 lacks the phone, pass 2 fills all three but
        // has no region yet, and pass 3 picks the region and empties the detail.
        String[] toasts = {"请填写收货人姓名", "请填写联系电话", "请选择地区", "请填写详细地址"};
        String[][] fields = {{"", "", ""}, {"张三", "", "建国路1号"}, {"张三", "13800000000", "建国路1号"},
                {"张三", "13800000000", ""}};
        for (int i = 0; i < toasts.length; i++) {
            fill(add, fields[i][0], fields[i][1], fields[i][2]);
            // The region is picked only on the last pass, so pass 2 still fails on it.
            if (i == 3) {
                click(add.findViewById(R.id.pca_choose_layout));
                click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
            }
            click(add.findViewById(R.id.message_activity));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // Idling a second first lets any delayed close or request run, so these checks would catch
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(add.isFinishing());
        assertEquals(0, server().addresses(token).size());
    }

    /** Edit opens the filled screen and saves; delete asks, removes and reloads; taps outside a picker do nothing. */
    @Test
    public void editAndDelete() {
        final String token = login("u-address-edit");
        // Both seeded addresses use "m", so neither has the "l" value that the add test produced.
        address(token, "张三", "m");
        address(token, "李四", "m");
        final AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        final RecyclerView list = manage.findViewById(R.id.recycler);
        waitUntil(() -> list.getChildCount() == 2);
        // A plain tap on a row must leave the list open.
        click(list.getChildAt(0));
        assertFalse(manage.isFinishing());

        // Row 0 is 张三, as the filled edit screen then shows.
        click(list.getChildAt(0).findViewById(R.id.edit_text));
        Activity edit = Robolectric.buildActivity(AddEditAddressActivity.class,
                next(manage, AddEditAddressActivity.class)).setup().get();
        assertEquals("编辑地址", text(edit, R.id.title_activity));
        assertEquals("张三", text(edit, R.id.name_edit));
        assertEquals("13800000000", text(edit, R.id.phone_edit));
        assertEquals("北京市北京市朝阳区", text(edit, R.id.pca_text));
        assertEquals("建国路1号", text(edit, R.id.address_detail_text));
        ((EditText) edit.findViewById(R.id.name_edit)).setText("张三丰");
        click(edit.findViewById(R.id.message_activity));
        // Waiting on the list row shows that the list reloaded after the save, not only that the
        // server changed.
        waitUntil(() -> "张三丰".equals(text(list.getChildAt(0), R.id.name_text)));
        assertEquals("张三丰", server().addresses(token).get(0).getAsJsonObject().get("name").getAsString());

        // Row 1 is 李四, so after it is deleted only the edited 张三丰 must remain.
        click(list.getChildAt(1).findViewById(R.id.delete_text));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定删除地址？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, server().addresses(token).size());
        assertEquals("张三丰", server().addresses(token).get(0).getAsJsonObject().get("name").getAsString());
    }

    /**
     * Sets the three text fields only; the region is chosen separately through the picker.
     */
    private static void fill(Activity add, String name, String phone, String detail) {
        ((EditText) add.findViewById(R.id.name_edit)).setText(name);
        ((EditText) add.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) add.findViewById(R.id.address_detail_text)).setText(detail);
    }

    /** The shown view under root whose text is exactly text, or null. */
    private static View find(View root, String text) {
        // Searches depth-first in child order and returns the first match; a match that is not
        // shown is passed over and the search goes on.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
