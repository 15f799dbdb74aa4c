/*
 * Binds the profile screen's thirteen views from a root view into UserInfoActivity's fields.
 * Clicks on the avatar, save, phone and city views go to its onClick, each through a debouncing
 * listener. Each clickable view is also held in its own field, so unbind can detach its listener
 * after clearing the activity's fields; unbind throws if called twice.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private UserInfoActivity target;

  /**
   * These four fields hold the clickable views and are non-null from construction until unbind.
   */
  private View view2131231026;

  private View view2131231091;

  private View view2131231458;

  private View view2131231085;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_company_name = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'et_company_name'", EditText.class);
    target.et_qq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'et_qq'", EditText.class);
    target.et_eamil = Utils.findRequiredViewAsType(source, R.id.et_eamil, "field 'et_eamil'", EditText.class);
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_address_info = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'et_address_info'", EditText.class);
    // Each clickable view is fetched as a plain View so one reference can be cast into the field
    // and also given the listener.
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'iv_user_avatar' and method 'onClick'");
    target.iv_user_avatar = Utils.castView(view, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    view2131231026 = view;
    // The debouncing listener ignores further taps until the main thread has handled the previous
    // one, so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_city = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tv_user_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131231458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_user_phone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'et_user_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onClick'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    view2131231085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_city, "field 'll_select_city' and method 'onClick'");
    target.ll_select_city = Utils.castView(view, R.id.ll_select_city, "field 'll_select_city'", LinearLayout.class);
    view2131231091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_koen is bound as an EditText; the activity writes the stored push token into it.
    target.tv_koen = Utils.findRequiredViewAsType(source, R.id.tv_koen, "field 'tv_koen'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // A second unbind finds a null target here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_user_name = null;
    target.et_company_name = null;
    target.et_qq = null;
    target.et_eamil = null;
    target.et_real_name = null;
    target.et_address_info = null;
    target.iv_user_avatar = null;
    target.tv_user_city = null;
    target.tv_save = null;
    target.et_user_phone = null;
    target.ll_phone = null;
    target.ll_select_city = null;
    target.tv_koen = null;

    // Listeners are removed through the held references, which still work after the activity's
    // fields have been nulled above.
    view2131231026.setOnClickListener(null);
    view2131231026 = null;
    view2131231458.setOnClickListener(null);
    view2131231458 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}
