/*
 * Connects CreateOrderActivity's annotated fields to views in the layout by ID. It routes clicks
 * on the address row, the mode label and the pay label to onClick through ButterKnife's debouncing
 * listener. The constructor must run after the layout is set, because each lookup is required and
 * fails when its view is absent. unbind reverses all of this: it nulls every field, detaches the
 * three listeners, and throws if called a second time.
 */
package cn.evravex.app.ui.third.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class CreateOrderActivity_ViewBinding implements Unbinder {
  private CreateOrderActivity target;

  /**
   * The three clickable views are held so unbind can remove their listeners.
   */
  private View view2131231090;

  private View view2131231420;

  private View view2131231438;

  @UiThread
  public CreateOrderActivity_ViewBinding(CreateOrderActivity target) {
    // Searches from the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing view reports both.
    view = Utils.findRequiredView(source, R.id.ll_select_address, "field 'll_select_address' and method 'onClick'");
    target.ll_select_address = Utils.castView(view, R.id.ll_select_address, "field 'll_select_address'", LinearLayout.class);
    view2131231090 = view;
    // The debouncing listener ignores clicks that come too close after the previous one, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", ListView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
    target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
    target.tv_address_info = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tv_address_info'", TextView.class);
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_total_price1 = Utils.findRequiredViewAsType(source, R.id.tv_total_price1, "field 'tv_total_price1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode, "field 'tv_mode' and method 'onClick'");
    target.tv_mode = Utils.castView(view, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    view2131231420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    view2131231438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOrderActivity target = this.target;
    // target is cleared first, so a second unbind throws here instead of touching fields already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_select_address = null;
    target.ll_address = null;
    target.rv_list = null;
    target.tv_num = null;
    target.tv_address_name = null;
    target.tv_address_phone = null;
    target.tv_address_info = null;
    target.tv_select_address = null;
    target.tv_total_price = null;
    target.tv_total_price1 = null;
    target.tv_mode = null;
    target.tv_pay = null;
    target.et_remark = null;

    // Each listener is detached before its reference is dropped.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
    view2131231438.setOnClickListener(null);
    view2131231438 = null;
  }
}
