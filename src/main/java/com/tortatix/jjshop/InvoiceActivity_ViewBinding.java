/*
 * Connects InvoiceActivity's annotated fields and click handler to the views of its layout, and
 * undoes that on request. The one-argument constructor searches the window's decor view. The
 * two-argument constructor does the work: eight lookups fill the activity's view fields, then five
 * clickable views each get a listener that forwards to onViewClicked. Those five views are kept
 * here so unbind can detach them. unbind may run only once; it nulls the activity's view fields,
 * so the activity must not touch them afterwards.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of InvoiceActivity and routes its five clickable views to onViewClicked.
 */
public class InvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and serves as the "already unbound" flag.
   */
  private InvoiceActivity target;

  /**
   * These five views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View invoiceBackView;
  private View invoiceNoneLayoutView;
  private View invoicePersonalLayoutView;
  private View invoiceCompanyLayoutView;
  private View invoiceConfirmView;

  @UiThread
  public InvoiceActivity_ViewBinding(InvoiceActivity target) {
    // Searches the whole window, so setContentView must have run first or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceActivity_ViewBinding(final InvoiceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or holds another view type, so a
    // broken layout fails at bind time instead of as a null later.
    target.invoice_none_image = Utils.findRequiredViewAsType(source, R.id.invoice_none_image, "field 'invoice_none_image'", ImageView.class);
    target.invoice_personal_image = Utils.findRequiredViewAsType(source, R.id.invoice_personal_image, "field 'invoice_personal_image'", ImageView.class);
    target.invoice_company_image = Utils.findRequiredViewAsType(source, R.id.invoice_company_image, "field 'invoice_company_image'", ImageView.class);
    target.personal_edit_layout = Utils.findRequiredViewAsType(source, R.id.personal_edit_layout, "field 'personal_edit_layout'", LinearLayout.class);
    target.company_edit_layout = Utils.findRequiredViewAsType(source, R.id.company_edit_layout, "field 'company_edit_layout'", LinearLayout.class);
    target.invoice_name_edit = Utils.findRequiredViewAsType(source, R.id.invoice_name_edit, "field 'invoice_name_edit'", EditText.class);
    target.invoice_firm_edit = Utils.findRequiredViewAsType(source, R.id.invoice_firm_edit, "field 'invoice_firm_edit'", EditText.class);
    target.invoice_duty_edit = Utils.findRequiredViewAsType(source, R.id.invoice_duty_edit, "field 'invoice_duty_edit'", EditText.class);
    // The description string only ends up in the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.invoice_back, "method 'onViewClicked'");
    invoiceBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main loop has finished
    // with the previous one, which keeps a fast double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_none_layout, "method 'onViewClicked'");
    invoiceNoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_personal_layout, "method 'onViewClicked'");
    invoicePersonalLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_company_layout, "method 'onViewClicked'");
    invoiceCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invoice_confirm, "method 'onViewClicked'");
    invoiceConfirmView = view;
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
    // Copied to a local before the field is cleared, so the nulling below still reaches the
    // activity.
    InvoiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_none_image = null;
    target.invoice_personal_image = null;
    target.invoice_company_image = null;
    target.personal_edit_layout = null;
    target.company_edit_layout = null;
    target.invoice_name_edit = null;
    target.invoice_firm_edit = null;
    target.invoice_duty_edit = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that point back at the activity.
    invoiceBackView.setOnClickListener(null);
    invoiceBackView = null;
    invoiceNoneLayoutView.setOnClickListener(null);
    invoiceNoneLayoutView = null;
    invoicePersonalLayoutView.setOnClickListener(null);
    invoicePersonalLayoutView = null;
    invoiceCompanyLayoutView.setOnClickListener(null);
    invoiceCompanyLayoutView = null;
    invoiceConfirmView.setOnClickListener(null);
    invoiceConfirmView = null;
  }
}
