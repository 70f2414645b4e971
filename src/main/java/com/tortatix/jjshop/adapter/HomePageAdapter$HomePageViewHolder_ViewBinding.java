/*
 * Connects a HomePageAdapter.HomePageViewHolder to its image and four text views by id when
 * ButterKnife binds the holder, and nulls those fields on unbind.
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

public class HomePageAdapter$HomePageViewHolder_ViewBinding implements Unbinder {
  private HomePageAdapter.HomePageViewHolder target;

  @UiThread
  public HomePageAdapter$HomePageViewHolder_ViewBinding(HomePageAdapter.HomePageViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes this throw with the quoted field name, so
    // item_homepage_list must contain all five ids.
    target.page_img = Utils.findRequiredViewAsType(source, R.id.page_img, "field 'page_img'", ImageView.class);
    target.page_text1 = Utils.findRequiredViewAsType(source, R.id.page_text1, "field 'page_text1'", TextView.class);
    target.page_text2 = Utils.findRequiredViewAsType(source, R.id.page_text2, "field 'page_text2'", TextView.class);
    target.page_text3 = Utils.findRequiredViewAsType(source, R.id.page_text3, "field 'page_text3'", TextView.class);
    target.page_text4 = Utils.findRequiredViewAsType(source, R.id.page_text4, "field 'page_text4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageAdapter.HomePageViewHolder target = this.target;
    // A second unbind on the same binding throws here, since target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_img = null;
    target.page_text1 = null;
    target.page_text2 = null;
    target.page_text3 = null;
    target.page_text4 = null;
  }
}
