/*
 * Connects OrderDetailActivity's bound fields to views by id and wires the back view's click to
 * onViewClicked. unbind clears everything again. The one-argument constructor searches the
 * activity window's decor view, and the two-argument one searches any given root. Each required
 * lookup fails with a message naming the field if the id is absent or the view has another type.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it set.
   */
  private View backView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    target.id_order_detail = Utils.findRequiredViewAsType(source, R.id.id_order_detail, "field 'id_order_detail'", TextView.class);
    target.status_order_detail = Utils.findRequiredViewAsType(source, R.id.status_order_detail, "field 'status_order_detail'", TextView.class);
    target.recycler_order_detail = Utils.findRequiredViewAsType(source, R.id.recycler_order_detail, "field 'recycler_order_detail'", RecyclerView.class);
    target.price_order = Utils.findRequiredViewAsType(source, R.id.price_order, "field 'price_order'", TextView.class);
    target.name_author = Utils.findRequiredViewAsType(source, R.id.name_author, "field 'name_author'", TextView.class);
    target.phone_author = Utils.findRequiredViewAsType(source, R.id.phone_author, "field 'phone_author'", TextView.class);
    target.recive_address = Utils.findRequiredViewAsType(source, R.id.recive_address, "field 'recive_address'", TextView.class);
    target.remark_text = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remark_text'", TextView.class);
    target.fahuo = Utils.findRequiredViewAsType(source, R.id.fahuo, "field 'fahuo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_order_detail = null;
    target.status_order_detail = null;
    target.recycler_order_detail = null;
    target.price_order = null;
    target.name_author = null;
    target.phone_author = null;
    target.recive_address = null;
    target.remark_text = null;
    target.fahuo = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
