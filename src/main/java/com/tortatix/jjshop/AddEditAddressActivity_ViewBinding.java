/*
 * Connects the view fields and the onViewClicked handler of AddEditAddressActivity to the views of
 * its layout. The constructor looks up each view by id and assigns the activity's fields. It
 * routes every clickable view to onViewClicked through a debouncing listener, keeping those views
 * so unbind can later detach the listeners and clear the fields. unbind works once; a second call
 * throws.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddEditAddressActivity_ViewBinding implements Unbinder {
  private AddEditAddressActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners.
   */
  private View view2131230958;

  private View view2131231067;

  private View view2131230782;

  private View view2131231004;

  @UiThread
  public AddEditAddressActivity_ViewBinding(AddEditAddressActivity target) {
    // With no root given, views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditAddressActivity_ViewBinding(final AddEditAddressActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the layout has no view with the id, it throws, naming the field
    // or method in the message.
    target.title_activity = Utils.findRequiredViewAsType(source, R.id.title_activity, "field 'title_activity'", TextView.class);
    // message_activity is both a field and a click target, so it is looked up once, cast for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.message_activity, "field 'message_activity' and method 'onViewClicked'");
    target.message_activity = Utils.castView(view, R.id.message_activity, "field 'message_activity'", TextView.class);
    view2131230958 = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not run commit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", FrameLayout.class);
    target.name_edit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'name_edit'", EditText.class);
    target.phone_edit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phone_edit'", EditText.class);
    target.pca_text = Utils.findRequiredViewAsType(source, R.id.pca_text, "field 'pca_text'", TextView.class);
    target.address_detail_edit = Utils.findRequiredViewAsType(source, R.id.address_detail_text, "field 'address_detail_edit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.select_image, "field 'select_image' and method 'onViewClicked'");
    target.select_image = Utils.castView(view, R.id.select_image, "field 'select_image'", ImageView.class);
    view2131231067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back and pca_choose_layout are click targets only, with no matching field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131230782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pca_choose_layout, "method 'onViewClicked'");
    view2131231004 = view;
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
    AddEditAddressActivity target = this.target;
    // The target is nulled below, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_activity = null;
    target.message_activity = null;
    target.titleView = null;
    target.name_edit = null;
    target.phone_edit = null;
    target.pca_text = null;
    target.address_detail_edit = null;
    target.select_image = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    view2131230958.setOnClickListener(null);
    view2131230958 = null;
    view2131231067.setOnClickListener(null);
    view2131231067 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
  }
}
