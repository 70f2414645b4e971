package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsActivity_ViewBinding implements Unbinder {
  private GoodsActivity target;

  private View comprehensiveView;
  private View salesView;
  private View priceView;
  private View backView;

  @UiThread
  public GoodsActivity_ViewBinding(GoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsActivity_ViewBinding(final GoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comprehensive, "field 'comprehensive' and method 'onViewClicked'");
    target.comprehensive = Utils.castView(view, R.id.comprehensive, "field 'comprehensive'", TextView.class);
    comprehensiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sales, "field 'sales' and method 'onViewClicked'");
    target.sales = Utils.castView(view, R.id.sales, "field 'sales'", TextView.class);
    salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onViewClicked'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goods_recycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'goods_recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.goods_back, "method 'onViewClicked'");
    backView = view;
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
    GoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comprehensive = null;
    target.sales = null;
    target.price = null;
    target.goods_recycler = null;

    comprehensiveView.setOnClickListener(null);
    comprehensiveView = null;
    salesView.setOnClickListener(null);
    salesView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
