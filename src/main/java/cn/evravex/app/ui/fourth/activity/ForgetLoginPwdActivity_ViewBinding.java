/*
 * Binds ForgetLoginPwdActivity's six view fields to views found under a root view, and routes
 * clicks on the get-code and confirm views to the activity's onClick through ButterKnife's
 * DebouncingOnClickListener. The two clickable views are also kept in fields so that unbind can
 * detach their listeners. unbind clears every bound field and can run only once.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class ForgetLoginPwdActivity_ViewBinding implements Unbinder {
  private ForgetLoginPwdActivity target;

  private View view2131231348;

  private View view2131231378;

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(ForgetLoginPwdActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetLoginPwdActivity_ViewBinding(final ForgetLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout ids must match these fields.
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // The same view becomes both the tv_get_code field and the click source.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view2131231348 = view;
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
    ForgetLoginPwdActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd = null;
    target.et_confirm_pwd = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_get_code = null;
    target.tv_confirm = null;

    // Removing the listeners stops the views from keeping the cleared activity reachable through
    // the click callbacks.
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
  }
}
