/*
 * Binds the pay-success screen's two TextViews, tv_home and tv_order, into the activity's fields
 * and sends clicks on either to the activity's onClick through a debouncing listener. unbind
 * reverses this and may run once per binding object.
 */
package cn.evravex.app.ui.third.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View tvHomeView;

@UiThread
public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The window's decor view is the search root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout without
    // tv_home fails at bind time.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tv_home' and method 'onClick'");
    target.tv_home = Utils.castView(view, R.id.tv_home, "field 'tv_home'", TextView.class);
    // Kept so unbind can detach the listener after the activity field has been nulled.
    tvHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
      view = Utils.findRequiredView(source, R.id.tv_order, "field 'tv_order' and method 'onClick'");
      target.tv_order = Utils.castView(view, R.id.tv_order, "field 'tv_order'", TextView.class);
      tvOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
  }
    private View tvOrderView;

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // target is nulled first, so a second unbind call lands in this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_home = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
      target.tv_order = null;

      tvOrderView.setOnClickListener(null);
      tvOrderView = null;
  }
}
