/*
 * Binds ThirdFragment's views from the inflated layout and routes clicks on the pay, edit and two
 * check views to its onClick. The constructor fills the fragment's fields, throwing if a required
 * view is missing or of another type. It keeps the four clickable views so unbind can detach their
 * listeners later. unbind clears the fields and listeners and may run once; a second call throws.
 */
package cn.evravex.app.ui.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ThirdFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ThirdFragment target;

  /**
   * These four are kept only so unbind can remove their click listeners.
   */
  private View tvPayView;
  private View tvEditView;
  private View shopSelectView;
  private View allCheckView;

  @UiThread
  public ThirdFragment_ViewBinding(final ThirdFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", ListView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tv_edit' and method 'onClick'");
    target.tv_edit = Utils.castView(view, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_select, "field 'iv_shop_select' and method 'onClick'");
    target.iv_shop_select = Utils.castView(view, R.id.iv_shop_select, "field 'iv_shop_select'", ImageView.class);
    shopSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_check, "field 'iv_all_check' and method 'onClick'");
    target.iv_all_check = Utils.castView(view, R.id.iv_all_check, "field 'iv_all_check'", ImageView.class);
    allCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as plain fields with no click handling.
    target.ll_bar2 = Utils.findRequiredViewAsType(source, R.id.ll_bar2, "field 'll_bar2'", LinearLayout.class);
    target.ll_shop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the exception above.
    this.target = null;

    target.refreshLayout = null;
    target.rv_list = null;
    target.ll_empty = null;
    target.tv_pay = null;
    target.tv_edit = null;
    target.iv_shop_select = null;
    target.iv_all_check = null;
    target.ll_bar2 = null;
    target.ll_shop = null;

    // Removing the listeners stops these views from keeping the fragment reachable through their
    // click handlers.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    shopSelectView.setOnClickListener(null);
    shopSelectView = null;
    allCheckView.setOnClickListener(null);
    allCheckView = null;
  }
}
