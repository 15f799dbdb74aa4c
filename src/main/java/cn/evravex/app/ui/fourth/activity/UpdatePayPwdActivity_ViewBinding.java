/*
 * Looks up the payment-password screen's views in a root view and stores them in the activity's
 * fields. Taps on the confirm view are routed to the activity's onClick through a debouncing
 * listener. unbind reverses this by nulling every bound field and detaching that one listener, and
 * it may run only once.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class UpdatePayPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private UpdatePayPwdActivity target;

  /**
   * Confirm view kept here so unbind can remove its click listener after the activity's field is
   * cleared.
   */
  private View view2131231348;

  @UiThread
  public UpdatePayPwdActivity_ViewBinding(UpdatePayPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePayPwdActivity_ViewBinding(final UpdatePayPwdActivity target, View source) {
    this.target = target;

    View view;
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    target.tv_pay_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pay_pwd, "field 'tv_pay_pwd'", TextView.class);
    target.tv_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.tv_confirm_pwd, "field 'tv_confirm_pwd'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // Fetched as a plain View first so one reference serves both the cast into the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_old_pwd = Utils.findRequiredViewAsType(source, R.id.ll_old_pwd, "field 'll_old_pwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePayPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
    target.tv_pay_pwd = null;
    target.tv_confirm_pwd = null;
    target.tv_message = null;
    target.tv_confirm = null;
    target.ll_old_pwd = null;

    view2131231348.setOnClickListener(null);
    view2131231348 = null;
  }
}
