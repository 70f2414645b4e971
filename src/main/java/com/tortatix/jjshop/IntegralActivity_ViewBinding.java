package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of IntegralActivity and routes the back button to onViewClicked.
 */
public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View integralBackView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.integral_total = Utils.findRequiredViewAsType(source, R.id.integral_total, "field 'integral_total'", TextView.class);
    target.integral_recycler = Utils.findRequiredViewAsType(source, R.id.integral_recycler, "field 'integral_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.integral_back, "method 'onViewClicked'");
    integralBackView = view;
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
    IntegralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_total = null;
    target.integral_recycler = null;

    integralBackView.setOnClickListener(null);
    integralBackView = null;
  }
}
