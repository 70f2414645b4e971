/*
 * Fills PhoneViewHolder's image and name views from an item view and nulls both on unbind. The
 * lookups are required, so a missing id or a view of another type fails when the holder is built.
 * No listeners are set here.
 */
package com.tortatix.jjshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

/**
 * Fills the holder's two views from the inflated sub-category item and clears them on unbind.
 */
public class PhoneListAdapter$PhoneViewHolder_ViewBinding implements Unbinder {
  private PhoneListAdapter.PhoneViewHolder target;

  @UiThread
  public PhoneListAdapter$PhoneViewHolder_ViewBinding(PhoneListAdapter.PhoneViewHolder target,
      View source) {
    this.target = target;

    target.phone_image = Utils.findRequiredViewAsType(source, R.id.phone_image, "field 'phone_image'", ImageView.class);
    target.phone_name = Utils.findRequiredViewAsType(source, R.id.phone_name, "field 'phone_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable after the field is cleared. A second call throws.
    PhoneListAdapter.PhoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_image = null;
    target.phone_name = null;
  }
}
