/*
 * Stores the ten views of a cart row on a ShoppingCartAdapter.CartViewHolder and clears them
 * again. These are the select, product, minus, add and delete images; the price, title, quantity
 * and spec/attribute texts; and the quantity layout. The constructor looks up each view by id
 * under the row's root view. unbind clears its holder reference before nulling the fields, so a
 * second call throws IllegalStateException.
 */
package com.tortatix.jjshop.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

public class ShoppingCartAdapter$CartViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartAdapter.CartViewHolder target;

  @UiThread
  public ShoppingCartAdapter$CartViewHolder_ViewBinding(ShoppingCartAdapter.CartViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row layout or the view is
    // of a different class, so every one of these ids must stay in that layout.
    target.selected_image = Utils.findRequiredViewAsType(source, R.id.selected_image, "field 'selected_image'", ImageView.class);
    target.image_product_cart = Utils.findRequiredViewAsType(source, R.id.image_product_cart, "field 'image_product_cart'", ImageView.class);
    target.price_product_cart = Utils.findRequiredViewAsType(source, R.id.price_product_cart, "field 'price_product_cart'", TextView.class);
    target.title_product_cart = Utils.findRequiredViewAsType(source, R.id.title_product_cart, "field 'title_product_cart'", TextView.class);
    target.minus_image = Utils.findRequiredViewAsType(source, R.id.minus_image, "field 'minus_image'", ImageView.class);
    target.number_product_text = Utils.findRequiredViewAsType(source, R.id.number_product_text, "field 'number_product_text'", TextView.class);
    target.add_image = Utils.findRequiredViewAsType(source, R.id.add_image, "field 'add_image'", ImageView.class);
    target.number_layout = Utils.findRequiredViewAsType(source, R.id.number_layout, "field 'number_layout'", LinearLayout.class);
    target.delete_image_cart = Utils.findRequiredViewAsType(source, R.id.delete_image_cart, "field 'delete_image_cart'", ImageView.class);
    target.spc_attr_text = Utils.findRequiredViewAsType(source, R.id.spc_attr_text, "field 'spc_attr_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the reference into a local before clearing it lets the fields still be nulled, while
    // any later call sees null and fails.
    ShoppingCartAdapter.CartViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selected_image = null;
    target.image_product_cart = null;
    target.price_product_cart = null;
    target.title_product_cart = null;
    target.minus_image = null;
    target.number_product_text = null;
    target.add_image = null;
    target.number_layout = null;
    target.delete_image_cart = null;
    target.spc_attr_text = null;
  }
}
