package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  private View preSaleView;
  private View afterSaleView;
  private View backView;
  private View tcSupportView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    target.pre_sale_tel = Utils.findRequiredViewAsType(source, R.id.pre_sale_tel, "field 'pre_sale_tel'", TextView.class);
    target.after_sale_tel = Utils.findRequiredViewAsType(source, R.id.after_sale_tel, "field 'after_sale_tel'", TextView.class);
    target.tc_support_tel = Utils.findRequiredViewAsType(source, R.id.tc_support_tel, "field 'tc_support_tel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pre_sale_layout, "method 'onViewClicked'");
    preSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.after_sale_layout, "method 'onViewClicked'");
    afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.c_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_support_layout, "method 'onViewClicked'");
    tcSupportView = view;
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
    CustomerServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pre_sale_tel = null;
    target.after_sale_tel = null;
    target.tc_support_tel = null;

    preSaleView.setOnClickListener(null);
    preSaleView = null;
    afterSaleView.setOnClickListener(null);
    afterSaleView = null;
    backView.setOnClickListener(null);
    backView = null;
    tcSupportView.setOnClickListener(null);
    tcSupportView = null;
  }
}
