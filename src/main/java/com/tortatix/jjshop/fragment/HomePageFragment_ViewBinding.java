/*
 * Binds the four views of HomePageFragment from its inflated layout and releases them again: the
 * constructor finds each required view by id and casts it to the field's type, and unbind() nulls
 * every field so the fragment no longer references the view tree.
 */
package com.tortatix.jjshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tortatix.jjshop.R;
import com.tortatix.jjshop.utils.myview.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.home_recycler = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'home_recycler'", RecyclerView.class);
    target.home_banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'home_banner'", Banner.class);
    target.pager_layout = Utils.findRequiredViewAsType(source, R.id.vie_layout, "field 'pager_layout'", RelativeLayout.class);
    target.home_refresh = Utils.findRequiredViewAsType(source, R.id.home_refresh, "field 'home_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // unbind() may run only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated call is caught by the check above.
    this.target = null;

    target.home_recycler = null;
    target.home_banner = null;
    target.pager_layout = null;
    target.home_refresh = null;
  }
}
