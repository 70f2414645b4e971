/*
 * Looks up the four views CartFragment uses and puts listeners on the select-all row and the
 * checkout button that call its onViewClicked. unbind undoes both steps, so the views no longer
 * point at the fragment.
 */
package com.tortatix.jjshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

/**
 * Binds the views of CartFragment and routes the select-all and checkout clicks to onViewClicked.
 */
public class CartFragment_ViewBinding implements Unbinder {
  private CartFragment target;

  /**
   * Kept only so that unbind can remove the listeners set here.
   */
  private View selectAllLayoutView;
  private View settlementButtonView;

  @UiThread
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout has no view with that id or the view is of another type, so
    // a bad layout fails when binding rather than later.
    target.cart_recycler = Utils.findRequiredViewAsType(source, R.id.cart_recycler, "field 'cart_recycler'", RecyclerView.class);
    target.cart_empty = Utils.findRequiredViewAsType(source, R.id.cart_empty, "field 'cart_empty'", TextView.class);
    target.select_all_image = Utils.findRequiredViewAsType(source, R.id.select_all_image, "field 'select_all_image'", ImageView.class);
    target.total_price_cart = Utils.findRequiredViewAsType(source, R.id.total_price_cart, "field 'total_price_cart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_all_layout, "method 'onViewClicked'");
    selectAllLayoutView = view;
    // A click that comes before the main thread's next pass after a handled click is dropped, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.settlement_button, "method 'onViewClicked'");
    settlementButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CartFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, CartFragment sees null views, which query checks for.
    target.cart_recycler = null;
    target.cart_empty = null;
    target.select_all_image = null;
    target.total_price_cart = null;

    selectAllLayoutView.setOnClickListener(null);
    selectAllLayoutView = null;
    settlementButtonView.setOnClickListener(null);
    settlementButtonView = null;
  }
}
