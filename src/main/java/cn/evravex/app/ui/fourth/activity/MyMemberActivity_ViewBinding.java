/*
 * Binds the price grid and pay button of MyMemberActivity from a root view. The pay button is
 * wired to the activity's onClick through a debouncing listener, so rapid repeat taps are dropped.
 * unbind clears the references and the listener.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;

public class MyMemberActivity_ViewBinding implements Unbinder {
  private MyMemberActivity target;

  private View viewTvPay;

  @UiThread
  public MyMemberActivity_ViewBinding(MyMemberActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
    this.target = target;

    View view;
    target.gv_price = Utils.findRequiredViewAsType(source, R.id.gv_price, "field 'gv_price'", NoScrollGridView.class);
    // The view is kept in viewTvPay so that unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMemberActivity target = this.target;
    // Because the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_price = null;
    target.tv_pay = null;

    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
  }
}
