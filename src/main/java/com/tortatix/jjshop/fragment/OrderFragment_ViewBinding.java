/*
 * Binds the order tab bar of OrderFragment: three tab texts that call onViewClicked when tapped, a
 * line view under each tab, and the container frame. unbind sets all seven fields to null and
 * removes the three listeners.
 */
package com.tortatix.jjshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * One per tab, kept only so that unbind can remove its listener.
   */
  private View newOrderView;
  private View workingOrderView;
  private View finishedOrderView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // Each tab is found as a View for its listener and then cast to TextView for the field; either
    // step throws if the id is missing or the view is of another type.
    view = Utils.findRequiredView(source, R.id.new_Order, "field 'new_Order' and method 'onViewClicked'");
    target.new_Order = Utils.castView(view, R.id.new_Order, "field 'new_Order'", TextView.class);
    newOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The line views are bound as plain View, with no cast and no listener.
    target.selected_line_new = Utils.findRequiredView(source, R.id.selected_line_new, "field 'selected_line_new'");
    view = Utils.findRequiredView(source, R.id.working_order, "field 'working_order' and method 'onViewClicked'");
    target.working_order = Utils.castView(view, R.id.working_order, "field 'working_order'", TextView.class);
    workingOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selected_line_working = Utils.findRequiredView(source, R.id.selected_line_working, "field 'selected_line_working'");
    view = Utils.findRequiredView(source, R.id.finished_order, "field 'finished_order' and method 'onViewClicked'");
    target.finished_order = Utils.castView(view, R.id.finished_order, "field 'finished_order'", TextView.class);
    finishedOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.selected_line_finished = Utils.findRequiredView(source, R.id.selected_line_finished, "field 'selected_line_finished'");
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.new_Order = null;
    target.selected_line_new = null;
    target.working_order = null;
    target.selected_line_working = null;
    target.finished_order = null;
    target.selected_line_finished = null;
    target.container = null;

    // Each tab's listener holds the fragment, so it is removed here along with the stored view.
    newOrderView.setOnClickListener(null);
    newOrderView = null;
    workingOrderView.setOnClickListener(null);
    workingOrderView = null;
    finishedOrderView.setOnClickListener(null);
    finishedOrderView = null;
  }
}
