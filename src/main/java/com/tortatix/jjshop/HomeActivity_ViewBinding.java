/*
 * Binds HomeActivity's views for ButterKnife: it looks up the tab images, texts and layouts by id,
 * stores them in the activity's fields, and routes clicks on the four tab layouts to
 * onViewClicked. The click listeners are DebouncingOnClickListener instances, which pass a click
 * on to doClick only when no earlier click is still pending. unbind reverses this work, clearing
 * the fields and removing the listeners so the views no longer point back at the activity.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has already been
   * cleared.
   */
  private HomeActivity target;

  /**
   * Kept only so that unbind can remove the click listeners; the matching fields on target are
   * cleared separately.
   */
  private View homeLayoutView;
  private View cartLayoutView;
  private View orderLayoutView;
  private View mineLayoutView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The activity form binds against the window's decor view, so each id is searched for in the
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // string names the field in that error.
    target.homeImage = Utils.findRequiredViewAsType(source, R.id.home_image, "field 'homeImage'", ImageView.class);
    target.homeText = Utils.findRequiredViewAsType(source, R.id.home_text, "field 'homeText'", TextView.class);
    // Each layout is looked up once as a plain View, cast for the field, and given the listener,
    // so one lookup serves both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.home_layout, "field 'homeLayout' and method 'onViewClicked'");
    target.homeLayout = Utils.castView(view, R.id.home_layout, "field 'homeLayout'", LinearLayout.class);
    homeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cartImage = Utils.findRequiredViewAsType(source, R.id.cart_image, "field 'cartImage'", ImageView.class);
    target.cartText = Utils.findRequiredViewAsType(source, R.id.cart_text, "field 'cartText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cart_layout, "field 'cartLayout' and method 'onViewClicked'");
    target.cartLayout = Utils.castView(view, R.id.cart_layout, "field 'cartLayout'", LinearLayout.class);
    cartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orderImage = Utils.findRequiredViewAsType(source, R.id.order_image, "field 'orderImage'", ImageView.class);
    target.orderText = Utils.findRequiredViewAsType(source, R.id.order_text, "field 'orderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_layout, "field 'orderLayout' and method 'onViewClicked'");
    target.orderLayout = Utils.castView(view, R.id.order_layout, "field 'orderLayout'", LinearLayout.class);
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mineImage = Utils.findRequiredViewAsType(source, R.id.mine_image, "field 'mineImage'", ImageView.class);
    target.mineText = Utils.findRequiredViewAsType(source, R.id.mine_text, "field 'mineText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_layout, "field 'mineLayout' and method 'onViewClicked'");
    target.mineLayout = Utils.castView(view, R.id.mine_layout, "field 'mineLayout'", LinearLayout.class);
    mineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.menu_layout, "field 'menuLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeImage = null;
    target.homeText = null;
    target.homeLayout = null;
    target.cartImage = null;
    target.cartText = null;
    target.cartLayout = null;
    target.orderImage = null;
    target.orderText = null;
    target.orderLayout = null;
    target.mineImage = null;
    target.mineText = null;
    target.mineLayout = null;
    target.menuLayout = null;

    // The listeners are removed because each one holds target; without this step the views would
    // keep the activity reachable.
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    cartLayoutView.setOnClickListener(null);
    cartLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    mineLayoutView.setOnClickListener(null);
    mineLayoutView = null;
  }
}
