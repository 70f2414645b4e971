/*
 * Connects an AddressManageAdapter.ViewHolder to the views of its inflated address row. The
 * constructor looks up each view by id and stores it in the matching holder field, and unbind sets
 * those fields back to null. ButterKnife.bind in the holder's constructor reaches this constructor
 * by the holder's class name plus _ViewBinding.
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

public class AddressManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressManageAdapter.ViewHolder target;

  @UiThread
  public AddressManageAdapter$ViewHolder_ViewBinding(AddressManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the quoted field name if the row lacks this id or the view there has another
    // type. The six ids must therefore all exist in item_address_manage.
    target.default_logo = Utils.findRequiredViewAsType(source, R.id.default_address_logo, "field 'default_logo'", ImageView.class);
    target.name_text = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'name_text'", TextView.class);
    target.phone_text = Utils.findRequiredViewAsType(source, R.id.phone_text, "field 'phone_text'", TextView.class);
    target.address_detail_text = Utils.findRequiredViewAsType(source, R.id.address_detail_text, "field 'address_detail_text'", TextView.class);
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    target.edit_text = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'edit_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageAdapter.ViewHolder target = this.target;
    // The target is read and nulled before the fields are cleared, so a second unbind fails here
    // instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.default_logo = null;
    target.name_text = null;
    target.phone_text = null;
    target.address_detail_text = null;
    target.delete_text = null;
    target.edit_text = null;
  }
}
