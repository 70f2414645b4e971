/*
 * Shows the order list in its own activity by placing a new OrderFragment into
 * R.id.order_container on create. The back key closes it.
 */
package com.tortatix.jjshop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.tortatix.jjshop.app.BaseActivity;
import com.tortatix.jjshop.fragment.OrderFragment;

public class OrderActivity extends BaseActivity {
    private OrderFragment orderFragment;
    private FragmentManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initData();
    }

    private void initData() {
        manager = getSupportFragmentManager();
        orderFragment = new OrderFragment();
        // replace leaves only this fragment in the container. commit schedules the change rather
        // than running it immediately.
        manager.beginTransaction().replace(R.id.order_container,orderFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity and returns true so default handling does not run as well.
        // Other keys fall through to the default.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return  true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
