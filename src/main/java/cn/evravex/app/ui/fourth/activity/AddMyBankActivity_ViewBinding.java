/*
 * Binds the views of an AddMyBankActivity. The constructor looks up three required views in the
 * source view and stores them in the target's fields. It routes clicks on the bank-selection view
 * and the next view to the activity's onClick through debouncing listeners. unbind clears those
 * fields, detaches both listeners, and works once per binding.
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

public class AddMyBankActivity_ViewBinding implements Unbinder {
  private AddMyBankActivity target;

  /**
   * Kept so unbind can remove the click listener from the tv_select_bank view; view2131427499 does
   * the same for tv_next.
   */
  private View view2131427497;

  private View view2131427499;

  @UiThread
  public AddMyBankActivity_ViewBinding(AddMyBankActivity target) {
    // Binds against the window's decor view, so each id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyBankActivity_ViewBinding(final AddMyBankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_select_bank, "field 'tv_select_bank' and method 'onClick'");
    target.tv_select_bank = Utils.castView(view, R.id.tv_select_bank, "field 'tv_select_bank'", TextView.class);
    view2131427497 = view;
    // doClick passes the clicked view on, so one onClick serves both views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    view2131427499 = view;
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
    AddMyBankActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_select_bank = null;
    target.et_phone = null;
    target.tv_next = null;

    // The listeners are removed as well as the fields cleared, so the stored views no longer call
    // into the activity.
    view2131427497.setOnClickListener(null);
    view2131427497 = null;
    view2131427499.setOnClickListener(null);
    view2131427499 = null;
  }
}
