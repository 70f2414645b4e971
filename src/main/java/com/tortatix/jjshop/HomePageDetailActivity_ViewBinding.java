package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of HomePageDetailActivity and routes the back button to onViewClicked.
 */
public class HomePageDetailActivity_ViewBinding implements Unbinder {
  private HomePageDetailActivity target;

  private View detailBackView;

  @UiThread
  public HomePageDetailActivity_ViewBinding(HomePageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageDetailActivity_ViewBinding(final HomePageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.detail_recycler = Utils.findRequiredViewAsType(source, R.id.detail_recycler, "field 'detail_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.detail_back, "method 'onViewClicked'");
    detailBackView = view;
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
    HomePageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detail_recycler = null;

    detailBackView.setOnClickListener(null);
    detailBackView = null;
  }
}
