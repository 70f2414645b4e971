package com.tortatix.jjshop.callback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortatix.jjshop.AddressManageActivity;

/**
 * Reloads the address list of the AddressManageActivity it was made with when "action.refresh"
 * arrives (sent after an address was added or edited).
 */
public class ActivityRefreshReceiver extends BroadcastReceiver {

    /**
     * The activity is kept for as long as this receiver lives.
     */
    private AddressManageActivity activity;

    public ActivityRefreshReceiver(AddressManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored.
        if ("action.refresh".equals(intent.getAction())) {
            activity.getAddressList();
        }
    }
}
