/*
 * Binds and releases WorkingOrderFragment's recycler, refresh layout and empty image. The
 * constructor finds each view by id in the inflated layout and stores it in the fragment's field;
 * unbind nulls those fields again. The fragment calls unbind from onDestroyView, which is what
 * makes its callbacks see refresh as null and return early.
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

public class WorkingOrderFragment_ViewBinding implements Unbinder {
  private WorkingOrderFragment target;

  @UiThread
  public WorkingOrderFragment_ViewBinding(WorkingOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is not found or the view's type differs, naming
    // the field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recycler'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refresh'", SmartRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkingOrderFragment target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refresh = null;
    target.empty = null;
  }
}
