/*
 * Connects a GoodsAdapter.GoodsHolder to its image and four text views by looking each one up by
 * id in the inflated product row. It nulls those holder fields again on unbind. ButterKnife.bind
 * in the holder constructor reaches this constructor.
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

public class GoodsAdapter$GoodsHolder_ViewBinding implements Unbinder {
  private GoodsAdapter.GoodsHolder target;

  @UiThread
  public GoodsAdapter$GoodsHolder_ViewBinding(GoodsAdapter.GoodsHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if item_product lacks the id or the view there
    // has another type, so the layout and these ids must stay in step.
    target.product_image_item = Utils.findRequiredViewAsType(source, R.id.product_image_item, "field 'product_image_item'", ImageView.class);
    target.title_product_item = Utils.findRequiredViewAsType(source, R.id.title_product_item, "field 'title_product_item'", TextView.class);
    target.sales_product_item = Utils.findRequiredViewAsType(source, R.id.sales_product_item, "field 'sales_product_item'", TextView.class);
    target.stock_product_item = Utils.findRequiredViewAsType(source, R.id.stock_product_item, "field 'stock_product_item'", TextView.class);
    target.price_product_item = Utils.findRequiredViewAsType(source, R.id.price_product_item, "field 'price_product_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAdapter.GoodsHolder target = this.target;
    // unbind works once per binding; the target is nulled first, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_image_item = null;
    target.title_product_item = null;
    target.sales_product_item = null;
    target.stock_product_item = null;
    target.price_product_item = null;
  }
}
