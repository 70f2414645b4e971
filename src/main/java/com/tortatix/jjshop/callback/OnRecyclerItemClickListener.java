package com.tortatix.jjshop.callback;

import android.view.View;

/**
 * Taps in the adapters: a whole row, or a view in a row named by a tag (e.g. "product").
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);

    /**
     * type tells which view in row position was tapped.
     */
    void onViewClick(View view, int position, String type);
}
