/*
 * Finds the title, time and content text views of NoticeMessageDetailActivity in a root view and
 * assigns them to the activity's fields. Each view is required and must have the expected type.
 * unbind nulls them, and it throws if the bindings were already cleared.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class NoticeMessageDetailActivity_ViewBinding implements Unbinder {
  private NoticeMessageDetailActivity target;

  @UiThread
  public NoticeMessageDetailActivity_ViewBinding(NoticeMessageDetailActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeMessageDetailActivity_ViewBinding(NoticeMessageDetailActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_Content = Utils.findRequiredViewAsType(source, R.id.tv_Content, "field 'tv_Content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMessageDetailActivity target = this.target;
    // Because the first call nulls target, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.tv_Content = null;
  }
}
