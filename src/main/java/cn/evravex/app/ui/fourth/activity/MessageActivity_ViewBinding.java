/*
 * Connects MessageActivity to its layout. The three list rows are found, stored in the activity's
 * fields and given debouncing click listeners that forward to MessageActivity.onClick. The two
 * icon views are bound as plain fields and serve as badge targets. The row views are also kept
 * here so that unbind can detach their listeners after clearing the activity's fields; unbind
 * works once and throws on a second call.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View llNoticeMessageView;

  private View llOrderMessageView;

  private View llServiceMessageView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each row is first found as a plain View so the same reference can take the listener.
    // castView then checks that it is a LinearLayout before it is stored on the target.
    view = Utils.findRequiredView(source, R.id.ll_notice_message, "field 'll_notice_message' and method 'onClick'");
    target.ll_notice_message = Utils.castView(view, R.id.ll_notice_message, "field 'll_notice_message'", LinearLayout.class);
    llNoticeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_message, "field 'll_order_message' and method 'onClick'");
    target.ll_order_message = Utils.castView(view, R.id.ll_order_message, "field 'll_order_message'", LinearLayout.class);
    llOrderMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service_message, "field 'll_service_message' and method 'onClick'");
    target.ll_service_message = Utils.castView(view, R.id.ll_service_message, "field 'll_service_message'", LinearLayout.class);
    llServiceMessageView = view;
    // All three rows share MessageActivity.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The icons get no listener; initData reads them as the targets of the two badges.
    target.iv_msg_notice_system = Utils.findRequiredViewAsType(source, R.id.iv_msg_notice_system, "field 'iv_msg_notice_system'", ImageView.class);
    target.iv_msg_notice_order = Utils.findRequiredViewAsType(source, R.id.iv_msg_notice_order, "field 'iv_msg_notice_order'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_notice_message = null;
    target.ll_order_message = null;
    target.ll_service_message = null;
    target.iv_msg_notice_system = null;
    target.iv_msg_notice_order = null;

    // The listeners are detached through the views kept in this object, since the target's fields
    // were nulled just above.
    llNoticeMessageView.setOnClickListener(null);
    llNoticeMessageView = null;
    llOrderMessageView.setOnClickListener(null);
    llOrderMessageView = null;
    llServiceMessageView.setOnClickListener(null);
    llServiceMessageView = null;
  }
}
