/*
 * Attaches UpdateLoginPhoneActivity1's views by id: tv_phone, tv_code, tv_confirm and et_code are
 * looked up in a source view, and taps on tv_code and tv_confirm are forwarded to the activity's
 * onClick through debouncing listeners. unbind reverses this, clearing the four fields, the two
 * listeners and the held activity reference.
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

public class UpdateLoginPhoneActivity1_ViewBinding implements Unbinder {
    private UpdateLoginPhoneActivity1 target;

    private View viewTvCode;
    private View viewTvConfirm;

    @UiThread
    public UpdateLoginPhoneActivity1_ViewBinding(UpdateLoginPhoneActivity1 target) {
        // This form binds against the window's decor view, so it has to run after the activity's
        // content is set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLoginPhoneActivity1_ViewBinding(final UpdateLoginPhoneActivity1 target, View source) {
        this.target = target;

        // A required lookup throws with the quoted field description if the id is missing from the
        // source or the view is of the wrong type.
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tv_code' and method 'onClick'");
        target.tv_code = Utils.castView(view, R.id.tv_code, "field 'tv_code'", TextView.class);
        // The raw view is kept so unbind can remove its click listener after the activity's fields
        // have been nulled.
        viewTvCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
        target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UpdateLoginPhoneActivity1 target = this.target;
        // target doubles as the bound flag: the first unbind clears it, so a second call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_phone = null;
        target.tv_code = null;
        target.tv_confirm = null;
        target.et_code = null;

        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}
