/*
 * Wires SettingActivity's back and log-out views to its onViewClicked, and keeps both views so
 * unbind can take the listeners off again. The activity has no bound fields, so unbind only
 * detaches listeners and clears this object's own references.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Routes the back and log-out clicks of SettingActivity to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View settingBackView;
  private View logoutButtonView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the whole window, so the layout must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_back, "method 'onViewClicked'");
    settingBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_button, "method 'onViewClicked'");
    logoutButtonView = view;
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
    // With no activity fields to clear, target is only checked and nulled. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    settingBackView.setOnClickListener(null);
    settingBackView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
