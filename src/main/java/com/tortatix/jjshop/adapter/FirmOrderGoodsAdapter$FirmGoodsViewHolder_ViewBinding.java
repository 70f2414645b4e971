/*
 * Fills FirmGoodsViewHolder's image, title, attribute and price views from one item view, and
 * nulls them on unbind. Every lookup is required, so an item view missing any of the four ids, or
 * holding another view type there, fails when the holder is created. No listeners are set here.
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
 * Fills the holder's four views from the inflated order goods item and clears them on unbind.
 */
public class FirmOrderGoodsAdapter$FirmGoodsViewHolder_ViewBinding implements Unbinder {
  private FirmOrderGoodsAdapter.FirmGoodsViewHolder target;

  @UiThread
  public FirmOrderGoodsAdapter$FirmGoodsViewHolder_ViewBinding(FirmOrderGoodsAdapter.FirmGoodsViewHolder target,
      View source) {
    this.target = target;

    target.image_firm_goods = Utils.findRequiredViewAsType(source, R.id.image_firm_goods, "field 'image_firm_goods'", ImageView.class);
    target.title_firm_goods = Utils.findRequiredViewAsType(source, R.id.title_firm_goods, "field 'title_firm_goods'", TextView.class);
    target.attr_firm_goods = Utils.findRequiredViewAsType(source, R.id.attr_firm_goods, "field 'attr_firm_goods'", TextView.class);
    target.price_firm_goods = Utils.findRequiredViewAsType(source, R.id.price_firm_goods, "field 'price_firm_goods'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable for the nulling after the field is cleared. A
    // second unbind throws.
    FirmOrderGoodsAdapter.FirmGoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_firm_goods = null;
    target.title_firm_goods = null;
    target.attr_firm_goods = null;
    target.price_firm_goods = null;
  }
}
