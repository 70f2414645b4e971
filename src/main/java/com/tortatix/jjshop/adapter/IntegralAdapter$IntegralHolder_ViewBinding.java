/*
 * Connects an IntegralAdapter.IntegralHolder to its three text views by id when ButterKnife binds
 * the holder. On unbind it nulls them so the holder drops its view references.
 */
package com.tortatix.jjshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

public class IntegralAdapter$IntegralHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.IntegralHolder target;

  @UiThread
  public IntegralAdapter$IntegralHolder_ViewBinding(IntegralAdapter.IntegralHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if item_integral lacks the id or holds another view type there.
    target.integral_text1 = Utils.findRequiredViewAsType(source, R.id.integral_text1, "field 'integral_text1'", TextView.class);
    target.integral_text2 = Utils.findRequiredViewAsType(source, R.id.integral_text2, "field 'integral_text2'", TextView.class);
    target.integral_text3 = Utils.findRequiredViewAsType(source, R.id.integral_text3, "field 'integral_text3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralAdapter.IntegralHolder target = this.target;
    // Only the first unbind succeeds; target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_text1 = null;
    target.integral_text2 = null;
    target.integral_text3 = null;
  }
}
