/*
 * Binds AboutUsActivity's six text views to their views under the given root, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as root, so the
 * content view must already be set.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
    private AboutUsActivity target;

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or is not a TextView,
        // and names the field in its message.
        target.tv_platform_wx = Utils.findRequiredViewAsType(source, R.id.tv_platform_wx, "field 'tv_platform_wx'", TextView.class);
        target.tv_platform_email = Utils.findRequiredViewAsType(source, R.id.tv_platform_email, "field 'tv_platform_email'", TextView.class);
        target.tv_platform_phone = Utils.findRequiredViewAsType(source, R.id.tv_platform_phone, "field 'tv_platform_phone'", TextView.class);
        target.tv_Copyrigth_CN = Utils.findRequiredViewAsType(source, R.id.tv_Copyrigth_CN, "field 'tv_Copyrigth_CN'", TextView.class);
        target.tv_Copyrigth_EN1 = Utils.findRequiredViewAsType(source, R.id.tv_Copyrigth_EN1, "field 'tv_Copyrigth_EN1'", TextView.class);
        target.tv_Copyrigth_EN2 = Utils.findRequiredViewAsType(source, R.id.tv_Copyrigth_EN2, "field 'tv_Copyrigth_EN2'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutUsActivity target = this.target;
        // A second unbind throws. target is cleared before the fields so that afterwards the
        // binding holds no reference to the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_platform_wx = null;
        target.tv_platform_email = null;
        target.tv_platform_phone = null;
        target.tv_Copyrigth_CN = null;
        target.tv_Copyrigth_EN1 = null;
        target.tv_Copyrigth_EN2 = null;
    }
}
