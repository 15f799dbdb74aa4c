/*
 * Binds PayPwdActivity's two buttons by id under a source view and stores them in the activity's
 * fields. Both clicks go to the activity's single onClick, which switches on the view id. unbind
 * detaches the listeners and clears every reference.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class PayPwdActivity_ViewBinding implements Unbinder {
  private PayPwdActivity target;

  /**
   * Kept so that unbind can remove this view's click listener.
   */
  private View view2131231499;

  private View view2131231373;

  @UiThread
  public PayPwdActivity_ViewBinding(PayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdActivity_ViewBinding(final PayPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_update_pwd, "field 'tv_update_pwd' and method 'onClick'");
    target.tv_update_pwd = Utils.castView(view, R.id.tv_update_pwd, "field 'tv_update_pwd'", TextView.class);
    view2131231499 = view;
    // DebouncingOnClickListener drops taps that come too soon after an earlier one, so a quick
    // double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    view2131231373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPwdActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_update_pwd = null;
    target.tv_forget_pwd = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view2131231499.setOnClickListener(null);
    view2131231499 = null;
    view2131231373.setOnClickListener(null);
    view2131231373 = null;
  }
}
