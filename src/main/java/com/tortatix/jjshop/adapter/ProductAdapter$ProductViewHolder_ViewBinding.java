/*
 * Stores the five views of a product row (image, title, sales, stock and price) on a
 * ProductAdapter.ProductViewHolder and clears them again. The constructor looks up each view by id
 * under the row's root view. unbind clears its holder reference first and then nulls the fields,
 * so calling it twice throws IllegalStateException.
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

public class ProductAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  private ProductAdapter.ProductViewHolder target;

  @UiThread
  public ProductAdapter$ProductViewHolder_ViewBinding(ProductAdapter.ProductViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, with the field name in its message, if the id is absent or the view is
    // not of the requested class, so a layout that drifts from these fields fails on the first
    // bind.
    target.product_image_item = Utils.findRequiredViewAsType(source, R.id.product_image_item, "field 'product_image_item'", ImageView.class);
    target.title_product_item = Utils.findRequiredViewAsType(source, R.id.title_product_item, "field 'title_product_item'", TextView.class);
    target.sales_product_item = Utils.findRequiredViewAsType(source, R.id.sales_product_item, "field 'sales_product_item'", TextView.class);
    target.stock_product_item = Utils.findRequiredViewAsType(source, R.id.stock_product_item, "field 'stock_product_item'", TextView.class);
    target.price_product_item = Utils.findRequiredViewAsType(source, R.id.price_product_item, "field 'price_product_item'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.ProductViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_image_item = null;
    target.title_product_item = null;
    target.sales_product_item = null;
    target.stock_product_item = null;
    target.price_product_item = null;
  }
}
