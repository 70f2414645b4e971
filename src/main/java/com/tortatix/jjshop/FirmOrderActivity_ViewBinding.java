package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FirmOrderActivity_ViewBinding implements Unbinder {
  private FirmOrderActivity target;

  private View orderNewView;
  private View orderBackView;
  private View addressLayoutView;
  private View invoiceLayoutView;
  private View giftButtonView;

  @UiThread
  public FirmOrderActivity_ViewBinding(FirmOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmOrderActivity_ViewBinding(final FirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.custom_name = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'custom_name'", TextView.class);
    target.custom_address = Utils.findRequiredViewAsType(source, R.id.custom_address, "field 'custom_address'", TextView.class);
    target.firm_recycler = Utils.findRequiredViewAsType(source, R.id.firm_recycler, "field 'firm_recycler'", RecyclerView.class);
    target.leave_message = Utils.findRequiredViewAsType(source, R.id.leave_message, "field 'leave_message'", EditText.class);
    target.total_price = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'total_price'", TextView.class);
    target.real_pay = Utils.findRequiredViewAsType(source, R.id.real_pay, "field 'real_pay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_new, "field 'order_new' and method 'onViewClicked'");
    target.order_new = Utils.castView(view, R.id.order_new, "field 'order_new'", TextView.class);
    orderNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invoice_text = Utils.findRequiredViewAsType(source, R.id.invoice_text, "field 'invoice_text'", TextView.class);
    target.integral_text_Available = Utils.findRequiredViewAsType(source, R.id.integral_text_Available, "field 'integral_text_Available'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_back, "method 'onViewClicked'");
    orderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'onViewClicked'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_layout, "method 'onViewClicked'");
    invoiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_pay_gift_button, "method 'onViewClicked'");
    giftButtonView = view;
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
    FirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_name = null;
    target.custom_address = null;
    target.firm_recycler = null;
    target.leave_message = null;
    target.total_price = null;
    target.real_pay = null;
    target.order_new = null;
    target.invoice_text = null;
    target.integral_text_Available = null;

    orderNewView.setOnClickListener(null);
    orderNewView = null;
    orderBackView.setOnClickListener(null);
    orderBackView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    invoiceLayoutView.setOnClickListener(null);
    invoiceLayoutView = null;
    giftButtonView.setOnClickListener(null);
    giftButtonView = null;
  }
}
