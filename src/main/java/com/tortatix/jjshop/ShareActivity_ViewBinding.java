/*
 * Routes two ShareActivity clicks to its onViewClicked: the back view and the app-share row. Both
 * views are held here so unbind can remove their listeners. Construction must follow
 * setContentView, because both lookups are required and throw when an id is missing. unbind is
 * allowed once and throws on a second call.
 */
package com.tortatix.jjshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * backView holds share_back and shareAppView holds share_layout_app; unbind uses these
   * references, not the ids.
   */
  private View backView;
  private View shareAppView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.share_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout_app, "method 'onViewClicked'");
    shareAppView = view;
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
    // The activity has no bound fields, so clearing target marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    shareAppView.setOnClickListener(null);
    shareAppView = null;
  }
}
