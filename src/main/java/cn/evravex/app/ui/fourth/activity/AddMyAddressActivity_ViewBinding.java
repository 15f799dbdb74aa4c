/*
 * Binds AddMyAddressActivity's form views and routes clicks on the area text and the save button
 * to its onClick; unbind undoes both. The one-argument constructor uses the window's decor view as
 * root, so the content view must already be set.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class AddMyAddressActivity_ViewBinding implements Unbinder {
    private AddMyAddressActivity target;

    /**
     * These are kept so unbind can remove the click listeners, which point back at the activity.
     */
    private View areaView;
    private View saveView;

    @UiThread
    public AddMyAddressActivity_ViewBinding(AddMyAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMyAddressActivity_ViewBinding(final AddMyAddressActivity target, View source) {
        this.target = target;

        target.et_address_name = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'et_address_name'", EditText.class);
        target.et_address_phone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'et_address_phone'", EditText.class);
        View view;
        // For views that also need a listener, the code calls findRequiredView and then castView,
        // so the untyped view can be stored in areaView. Both calls throw if the id is missing or
        // the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_address_area, "field 'tv_address_area' and method 'onClick'");
        target.tv_address_area = Utils.castView(view, R.id.tv_address_area, "field 'tv_address_area'", TextView.class);
        areaView = view;
        // The debouncing listener ignores further clicks until the current one's frame has passed,
        // so a quick double tap on save does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.et_address_info = Utils.findRequiredViewAsType(source, R.id.et_address_info, "field 'et_address_info'", EditText.class);
        target.cb_address_default = Utils.findRequiredViewAsType(source, R.id.cb_address_default, "field 'cb_address_default'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
        target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
        saveView = view;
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
        AddMyAddressActivity target = this.target;
        // A second unbind throws. target is nulled first so the binding lets go of the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_address_name = null;
        target.et_address_phone = null;
        target.tv_address_area = null;
        target.et_address_info = null;
        target.cb_address_default = null;
        target.tv_save = null;

        // The listeners are cleared before the view references are dropped, so the views can no
        // longer call into the activity.
        areaView.setOnClickListener(null);
        areaView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
