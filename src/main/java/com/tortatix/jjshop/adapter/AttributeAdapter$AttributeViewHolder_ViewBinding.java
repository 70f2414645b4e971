/*
 * Connects an AttributeAdapter.AttributeViewHolder to its single text view by id when ButterKnife
 * binds the holder, and clears that reference on unbind.
 */
package com.tortatix.jjshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

public class AttributeAdapter$AttributeViewHolder_ViewBinding implements Unbinder {
  private AttributeAdapter.AttributeViewHolder target;

  @UiThread
  public AttributeAdapter$AttributeViewHolder_ViewBinding(AttributeAdapter.AttributeViewHolder target,
      View source) {
    this.target = target;

    target.spc_text_item = Utils.findRequiredViewAsType(source, R.id.spc_text_item, "field 'spc_text_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeAdapter.AttributeViewHolder target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spc_text_item = null;
  }
}
