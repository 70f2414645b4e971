package com.tortatix.jjshop.app;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of every fragment: context (the hosting activity, set on attach), and the progress dialog
 * of the hosting BaseActivity.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs; after that it is the hosting activity.
     */
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public void showProgressDialog(String message) {
        // Does nothing when the host is not a BaseActivity, and also when getActivity() is null,
        // since instanceof is false for null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(message);
        }
    }

    public void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * MainActivity hands every key to the shown fragment first; nothing to do by default.
     */
    public void onKeyDown() {
    }
}
