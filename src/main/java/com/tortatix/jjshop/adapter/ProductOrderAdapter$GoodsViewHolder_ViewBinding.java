/*
 * Stores the image, name, attribute and money views of a goods row on a
 * ProductOrderAdapter.GoodsViewHolder and clears them again. The constructor looks up each view by
 * id under the row's root view and throws, naming the field, if one is missing or of the wrong
 * class. unbind clears its holder reference first and then the fields, so a second call throws
 * IllegalStateException.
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

public class ProductOrderAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private ProductOrderAdapter.GoodsViewHolder target;

  @UiThread
  public ProductOrderAdapter$GoodsViewHolder_ViewBinding(ProductOrderAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.image_product = Utils.findRequiredViewAsType(source, R.id.image_product, "field 'image_product'", ImageView.class);
    target.title_product = Utils.findRequiredViewAsType(source, R.id.title_product, "field 'title_product'", TextView.class);
    target.attr_product = Utils.findRequiredViewAsType(source, R.id.attr_product, "field 'attr_product'", TextView.class);
    target.money_product = Utils.findRequiredViewAsType(source, R.id.money_product, "field 'money_product'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductOrderAdapter.GoodsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_product = null;
    target.title_product = null;
    target.attr_product = null;
    target.money_product = null;
  }
}
