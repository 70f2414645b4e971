/*
 * Stores the four views of an order row on an OrderManageAdapter.OrderViewHolder and clears them
 * again. The constructor looks up each view by id under the row's root view and assigns it to the
 * holder's field. unbind drops its own holder reference before nulling those fields, so a second
 * unbind throws IllegalStateException.
 */
package com.tortatix.jjshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

public class OrderManageAdapter$OrderViewHolder_ViewBinding implements Unbinder {
  private OrderManageAdapter.OrderViewHolder target;

  @UiThread
  public OrderManageAdapter$OrderViewHolder_ViewBinding(OrderManageAdapter.OrderViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, raises an exception that names the field, so a
    // mismatch between layout and fields fails as soon as the row is bound.
    target.id_order_detail = Utils.findRequiredViewAsType(source, R.id.id_order_detail, "field 'id_order_detail'", TextView.class);
    target.state_order_detail = Utils.findRequiredViewAsType(source, R.id.state_order_detail, "field 'state_order_detail'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.money_order_detail = Utils.findRequiredViewAsType(source, R.id.money_order_detail, "field 'money_order_detail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderManageAdapter.OrderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.id_order_detail = null;
    target.state_order_detail = null;
    target.recycler = null;
    target.money_order_detail = null;
  }
}
