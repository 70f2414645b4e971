/*
 * Connects ProductDetailActivity's sixteen view fields and five click targets to views found under
 * a root, and releases them in unbind. All five clicks go to the single onViewClicked(View), which
 * tells them apart by the view it receives. The minus, add and add-to-cart views are both fields
 * and click targets, while back and share are click targets only. unbind nulls every field and
 * removes all five listeners, and it throws if called a second time.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.jjshop.utils.myview.Banner;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind to mark the bindings as cleared.
   */
  private ProductDetailActivity target;

  /**
   * These five views are held only so unbind can detach their listeners.
   */
  private View minusView;
  private View addView;
  private View addShoppingCartView;
  private View backView;
  private View shareView;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title_product_detail = Utils.findRequiredViewAsType(source, R.id.title_product_detail, "field 'title_product_detail'", TextView.class);
    target.price_product_detail = Utils.findRequiredViewAsType(source, R.id.price_product_detail, "field 'price_product_detail'", TextView.class);
    target.sales_product_detail = Utils.findRequiredViewAsType(source, R.id.sales_product_detail, "field 'sales_product_detail'", TextView.class);
    target.stock_product_detail = Utils.findRequiredViewAsType(source, R.id.stock_product_detail, "field 'stock_product_detail'", TextView.class);
    target.specification_recycler = Utils.findRequiredViewAsType(source, R.id.specification_recycler, "field 'specification_recycler'", TagFlowLayout.class);
    target.specification_layout = Utils.findRequiredViewAsType(source, R.id.specification_layout, "field 'specification_layout'", LinearLayout.class);
    target.attribute_recycler = Utils.findRequiredViewAsType(source, R.id.attribute_recycler, "field 'attribute_recycler'", TagFlowLayout.class);
    target.attribute_layout = Utils.findRequiredViewAsType(source, R.id.attribute_layout, "field 'attribute_layout'", LinearLayout.class);
    // The view is looked up once, then cast into the field and reused for the listener. The error
    // text names both the field and the method.
    view = Utils.findRequiredView(source, R.id.minus_image, "field 'minus_image' and method 'onViewClicked'");
    target.minus_image = Utils.castView(view, R.id.minus_image, "field 'minus_image'", ImageView.class);
    minusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared handler can tell which control was pressed.
        target.onViewClicked(p0);
      }
    });
    target.number_product_text = Utils.findRequiredViewAsType(source, R.id.number_product_text, "field 'number_product_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_image, "field 'add_image' and method 'onViewClicked'");
    target.add_image = Utils.castView(view, R.id.add_image, "field 'add_image'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.total_price_product = Utils.findRequiredViewAsType(source, R.id.total_price_product, "field 'total_price_product'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_shopping_cart_button, "field 'add_shopping_cart_button' and method 'onViewClicked'");
    target.add_shopping_cart_button = Utils.castView(view, R.id.add_shopping_cart_button, "field 'add_shopping_cart_button'", TextView.class);
    addShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detail_banner = Utils.findRequiredViewAsType(source, R.id.detail_banner, "field 'detail_banner'", Banner.class);
    // The webView field is bound to the content_product_detail id. The field name and the id
    // differ.
    target.webView = Utils.findRequiredViewAsType(source, R.id.content_product_detail, "field 'webView'", WebView.class);
    target.integral_text = Utils.findRequiredViewAsType(source, R.id.integral_text, "field 'integral_text'", TextView.class);
    // back has no field. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_image, "method 'onViewClicked'");
    shareView = view;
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
    ProductDetailActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_product_detail = null;
    target.price_product_detail = null;
    target.sales_product_detail = null;
    target.stock_product_detail = null;
    target.specification_recycler = null;
    target.specification_layout = null;
    target.attribute_recycler = null;
    target.attribute_layout = null;
    target.minus_image = null;
    target.number_product_text = null;
    target.add_image = null;
    target.total_price_product = null;
    target.add_shopping_cart_button = null;
    target.detail_banner = null;
    target.webView = null;
    target.integral_text = null;

    // Clearing each listener releases the activity captured by the anonymous click handlers.
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
    addShoppingCartView.setOnClickListener(null);
    addShoppingCartView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
