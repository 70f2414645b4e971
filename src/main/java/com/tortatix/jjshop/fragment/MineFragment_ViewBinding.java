/*
 * Connects MineFragment to its layout: three view fields are filled, and nine views (the avatar
 * and eight menu rows) get listeners that all call onViewClicked, which tells them apart by the
 * view it is passed. unbind clears the fields and removes every listener, so the views keep no
 * path back to the fragment.
 */
package com.tortatix.jjshop.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tortatix.jjshop.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each clickable view is kept here only so that unbind can take its listener off again.
   */
  private View imageAuthorView;
  private View aboutUsView;
  private View shareView;
  private View yijianView;
  private View settingView;
  private View kefuView;
  private View orderManageView;
  private View addressManageView;
  private View integralManageView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target. It is found once as a plain View for the
    // listener and then cast to CircleImageView for the field; the cast throws if the layout has
    // another type there.
    view = Utils.findRequiredView(source, R.id.image_author, "field 'image_author' and method 'onViewClicked'");
    target.image_author = Utils.castView(view, R.id.image_author, "field 'image_author'", CircleImageView.class);
    imageAuthorView = view;
    // Debounced like the other listeners: a tap that arrives before the main thread's next pass
    // after a handled one is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two text fields are only filled in, never clicked.
    target.name_author = Utils.findRequiredViewAsType(source, R.id.name_author, "field 'name_author'", TextView.class);
    target.number_account_author = Utils.findRequiredViewAsType(source, R.id.number_account_author, "field 'number_account_author'", TextView.class);
    // The menu rows are not fields of MineFragment; only their listeners are set, and each calls
    // the same target method.
    view = Utils.findRequiredView(source, R.id.about_us_layout, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yijian_layout, "method 'onViewClicked'");
    yijianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_layout, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu_layout, "method 'onViewClicked'");
    kefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_manage_layout, "method 'onViewClicked'");
    orderManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_manage_layout, "method 'onViewClicked'");
    addressManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_manage_layout, "method 'onViewClicked'");
    integralManageView = view;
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
    MineFragment target = this.target;
    // A second call throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_author = null;
    target.name_author = null;
    target.number_account_author = null;

    // Each listener is an inner class that holds the fragment, so removing them drops those
    // references.
    imageAuthorView.setOnClickListener(null);
    imageAuthorView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    yijianView.setOnClickListener(null);
    yijianView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    kefuView.setOnClickListener(null);
    kefuView = null;
    orderManageView.setOnClickListener(null);
    orderManageView = null;
    addressManageView.setOnClickListener(null);
    addressManageView = null;
    integralManageView.setOnClickListener(null);
    integralManageView = null;
  }
}
