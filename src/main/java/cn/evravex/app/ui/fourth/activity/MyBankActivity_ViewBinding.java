/*
 * Binds MyBankActivity's refresh layout, card list and add-card row from the window's decor view.
 * It attaches a debounced click handler to the add-card row that forwards to the activity's
 * onClick. unbind nulls the three fields and detaches that handler. It may run only once.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBankActivity_ViewBinding implements Unbinder {
    private MyBankActivity target;
    /**
     * Retains the add-card view so that its click listener can be cleared in unbind.
     */
    private View view2131689675;
    @UiThread
    public MyBankActivity_ViewBinding(MyBankActivity target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public MyBankActivity_ViewBinding(final MyBankActivity target, View source) {
        this.target = target;


        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click binding, and the error text names both if
        // the id is absent.
        view = Utils.findRequiredView(source, R.id.ll_add_bank, "field 'll_add_bank' and method 'onClick'");
        target.ll_add_bank = Utils.castView(view, R.id.ll_add_bank, "field 'll_add_bank'", LinearLayout.class);
        view2131689675 = view;
        // Repeated quick taps are filtered, so only one AddMyBankActivity is launched per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });




    }

    @CallSuper
    @Override
    public void unbind() {
        MyBankActivity target = this.target;
        // A second unbind finds target already null and throws, instead of touching the listener
        // view again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.refreshLayout = null;
        target.rv_list = null;
        target.ll_add_bank = null;
        // Detaching the listener drops the view's reference to the activity through the inner
        // class.
        view2131689675.setOnClickListener(null);
        view2131689675 = null;
    }
}
