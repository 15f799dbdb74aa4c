/*
 * Binds SettingActivity's views by id under a source view. Eight clickable views get a debouncing
 * listener that forwards to the activity's single onClick, and the version label is bound without
 * a listener. Each clickable view is also kept in its own field so unbind can detach its listener.
 * unbind then clears all nine activity fields and the eight listener fields.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each of these eight fields holds one clickable view so that unbind can remove its listener.
   * Which view each field holds is set in the constructor below, not by the order of declaration.
   */
  private View view2131231439;

  private View view2131231409;

  private View view2131231408;

  private View view2131231344;

  private View view2131231315;

  private View view2131231099;

  private View view2131231366;

  private View view2131231407;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the lookup root, so this must run after the activity's layout is set, or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the view tree. Its message names the field
    // and the onClick method that the view serves.
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'tv_login_pwd' and method 'onClick'");
    // castView throws if the view it finds is not a TextView.
    target.tv_login_pwd = Utils.castView(view, R.id.tv_login_pwd, "field 'tv_login_pwd'", TextView.class);
    view2131231409 = view;
    // The listener holds the final target, so the activity stays reachable until unbind removes
    // the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_pwd, "field 'tv_pay_pwd' and method 'onClick'");
    target.tv_pay_pwd = Utils.castView(view, R.id.tv_pay_pwd, "field 'tv_pay_pwd'", TextView.class);
    view2131231439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_phone, "field 'tv_login_phone' and method 'onClick'");
    target.tv_login_phone = Utils.castView(view, R.id.tv_login_phone, "field 'tv_login_phone'", TextView.class);
    view2131231408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tv_feedback' and method 'onClick'");
    target.tv_feedback = Utils.castView(view, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    view2131231366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aboutus, "field 'tv_aboutus' and method 'onClick'");
    target.tv_aboutus = Utils.castView(view, R.id.tv_aboutus, "field 'tv_aboutus'", TextView.class);
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tv_clear_cache' and method 'onClick'");
    target.tv_clear_cache = Utils.castView(view, R.id.tv_clear_cache, "field 'tv_clear_cache'", TextView.class);
    view2131231344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_version, "field 'll_update_version' and method 'onClick'");
    // This clickable view is cast to LinearLayout, while the other seven are TextViews.
    target.ll_update_version = Utils.castView(view, R.id.ll_update_version, "field 'll_update_version'", LinearLayout.class);
    view2131231099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_version is display only, so it is looked up and cast in one step and gets neither a
    // listener nor an extra field.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out' and method 'onClick'");
    target.tv_login_out = Utils.castView(view, R.id.tv_login_out, "field 'tv_login_out'", TextView.class);
    view2131231407 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_login_pwd = null;
    target.tv_pay_pwd = null;
    target.tv_login_phone = null;
    target.tv_feedback = null;
    target.tv_aboutus = null;
    target.tv_clear_cache = null;
    target.ll_update_version = null;
    target.tv_version = null;
    target.tv_login_out = null;

    // Listeners are removed in field declaration order, which differs from the binding order. This
    // does not matter, since each view is handled on its own.
    view2131231439.setOnClickListener(null);
    view2131231439 = null;
    view2131231409.setOnClickListener(null);
    view2131231409 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
    view2131231344.setOnClickListener(null);
    view2131231344 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231099.setOnClickListener(null);
    view2131231099 = null;
    view2131231366.setOnClickListener(null);
    view2131231366 = null;
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
  }
}
