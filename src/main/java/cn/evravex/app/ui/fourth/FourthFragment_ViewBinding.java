/*
 * Connects FourthFragment to its inflated layout. The constructor looks up each required view in
 * source and stores it in the matching fragment field. For each clickable entry it also keeps the
 * view in a private field and installs a listener that forwards the tap to FourthFragment.onClick.
 * unbind undoes both halves, nulling the fragment's fields and detaching every listener, and it
 * may be called only once per binding.
 */
package cn.evravex.app.ui.fourth;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class FourthFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FourthFragment target;

  /**
   * Each of these fields keeps one clickable view so unbind can detach its listener. For example,
   * view2131231100 holds ll_user, and view2131231469 holds tv_setting, which has no fragment
   * field.
   */
  private View view2131231100;

  private View view2131231414;

  private View view2131231332;

  private View view2131231468;

  private View view2131231330;

  private View view2131231063;

  private View view2131231064;

  private View view2131231065;

  private View view2131231066;

  private View view2131231469;

  private View view2131231413;

  /**
   * Must run on the main thread. findRequiredView throws if an id is absent from source, and
   * castView throws if the view has a different type. The quoted description names the field or
   * method in that error.
   */
  @UiThread
  public FourthFragment_ViewBinding(final FourthFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup; its value is copied into the matching private field before
    // the next lookup overwrites it.
    View view;
    target.iv_user_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'll_user' and method 'onClick'");
    target.ll_user = Utils.castView(view, R.id.ll_user, "field 'll_user'", LinearLayout.class);
    view2131231100 = view;
    // The debouncing listener drops further taps on any debounced view until clicks are re-enabled
    // on the main thread after this one. It then calls doClick with the original view, so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'onClick'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    view2131231414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tv_bank' and method 'onClick'");
    target.tv_bank = Utils.castView(view, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    view2131231332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
    target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views such as tv_lgoin, iv_member and ll_login are found and cast in one step,
    // and get no listener or private view field.
    target.tv_lgoin = Utils.findRequiredViewAsType(source, R.id.tv_lgoin, "field 'tv_lgoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'tv_all_order' and method 'onClick'");
    target.tv_all_order = Utils.castView(view, R.id.tv_all_order, "field 'tv_all_order'", TextView.class);
    view2131231330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_member = Utils.findRequiredViewAsType(source, R.id.iv_member, "field 'iv_member'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_all_order1, "field 'll_all_order1' and method 'onClick'");
    target.ll_all_order1 = Utils.castView(view, R.id.ll_all_order1, "field 'll_all_order1'", LinearLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order2, "field 'll_all_order2' and method 'onClick'");
    target.ll_all_order2 = Utils.castView(view, R.id.ll_all_order2, "field 'll_all_order2'", LinearLayout.class);
    view2131231064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order3, "field 'll_all_order3' and method 'onClick'");
    target.ll_all_order3 = Utils.castView(view, R.id.ll_all_order3, "field 'll_all_order3'", LinearLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_order4, "field 'll_all_order4' and method 'onClick'");
    target.ll_all_order4 = Utils.castView(view, R.id.ll_all_order4, "field 'll_all_order4'", LinearLayout.class);
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    // tv_setting and tv_member are bound only for clicks. The fragment has no field for them, so
    // they are kept solely in view2131231469 and view2131231413.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view2131231469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member, "method 'onClick'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches all eleven listeners. A subclass overriding
   * this must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    FourthFragment target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_avatar = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.ll_user = null;
    target.tv_message = null;
    target.tv_bank = null;
    target.tv_service = null;
    target.tv_lgoin = null;
    target.tv_all_order = null;
    target.iv_member = null;
    target.ll_all_order1 = null;
    target.ll_all_order2 = null;
    target.ll_all_order3 = null;
    target.ll_all_order4 = null;
    target.ll_login = null;

    // Removing each listener drops the view's reference to the fragment through the forwarding
    // listener. Nulling the field then drops this binding's reference to the view.
    view2131231100.setOnClickListener(null);
    view2131231100 = null;
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231332.setOnClickListener(null);
    view2131231332 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231330.setOnClickListener(null);
    view2131231330 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
  }
}
