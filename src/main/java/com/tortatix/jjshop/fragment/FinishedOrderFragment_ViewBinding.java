/*
 * Binds the three views of FinishedOrderFragment from an inflated layout and releases them again:
 * the constructor looks up each required view by id and casts it to the field's type, and unbind()
 * nulls the fields so the fragment stops holding the view tree.
 */
package com.tortatix.jjshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortatix.jjshop.R;

public class FinishedOrderFragment_ViewBinding implements Unbinder {
  private FinishedOrderFragment target;

  @UiThread
  public FinishedOrderFragment_ViewBinding(FinishedOrderFragment target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedOrderFragment target = this.target;
    // A second unbind() finds target already null and fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.empty = null;
  }
}
