/*
 * Fills the five view fields HomeFragment reads from its layout: two lists, a refresh layout, a
 * title list and a title text. It sets no click listeners, and unbind sets all five fields back to
 * null.
 */
package com.tortatix.jjshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortatix.jjshop.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view found there is of
    // another type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.tiele_recycler = Utils.findRequiredViewAsType(source, R.id.tiele_recycler, "field 'tiele_recycler'", RecyclerView.class);
    target.title_product = Utils.findRequiredViewAsType(source, R.id.title_product, "field 'title_product'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.recycler = null;
    target.refresh = null;
    target.tiele_recycler = null;
    target.title_product = null;
  }
}
