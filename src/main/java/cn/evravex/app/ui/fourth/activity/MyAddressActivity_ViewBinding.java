/*
 * Binds MyAddressActivity's refresh layout, list and add-address label from the window's decor
 * view. It gives the label a debounced click handler that forwards to the activity's onClick.
 * unbind nulls the fields and detaches that handler. unbind may run only once, since a second call
 * throws.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAddressActivity_ViewBinding implements Unbinder {
    private MyAddressActivity target;
    /**
     * Keeps the clicked view so that unbind can remove its listener after the target field has
     * been cleared.
     */
    private View view2131689675;
    @UiThread
    public MyAddressActivity_ViewBinding(MyAddressActivity target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        View view;
        // The lookup fails with an error naming both the field and the onClick method if the id is
        // absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tv_add_address' and method 'onClick'");
        target.tv_add_address = Utils.castView(view, R.id.tv_add_address, "field 'tv_add_address'", TextView.class);
        view2131689675 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not
        // open the add screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // This forwards the click to onClick, which picks the add-address branch by the
                // view's id.
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.rv_list = null;
        target.tv_add_address = null;

        // The listener is removed so the view no longer holds the inner class, which refers to the
        // activity.
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
    }
}
