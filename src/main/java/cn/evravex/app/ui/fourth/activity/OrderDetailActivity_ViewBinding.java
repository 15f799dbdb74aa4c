/*
 * Connects OrderDetailActivity's annotated fields and click handler to the views under a given
 * root view. The constructor looks up each id, checks its type and stores it on the target. For
 * tv_tab1, tv_tab2 and ll_logistics it also installs a click listener that forwards to
 * target.onClick. unbind undoes all of this. The activity's layout must already be set when the
 * binding is created, since every lookup is required to find its view.
 */
package cn.evravex.app.ui.fourth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    /**
     * The three clickable views are kept only so unbind can clear their listeners. They are
     * assigned in the order tv_tab1, tv_tab2, ll_logistics.
     */
    private View view2131231475;
    private View view2131231477;
    private View view2131231078;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched through the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.tv_address_name = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tv_address_name'", TextView.class);
        target.tv_address_phone = Utils.findRequiredViewAsType(source, R.id.tv_address_phone, "field 'tv_address_phone'", TextView.class);
        target.tv_address_info = Utils.findRequiredViewAsType(source, R.id.tv_address_info, "field 'tv_address_info'", TextView.class);
        target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_order_no = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tv_order_no'", TextView.class);
        target.tv_add_time = Utils.findRequiredViewAsType(source, R.id.tv_add_time, "field 'tv_add_time'", TextView.class);
        target.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
        target.tv_expressName = Utils.findRequiredViewAsType(source, R.id.tv_expressName, "field 'tv_expressName'", TextView.class);
        // The view is needed both as a typed field and as a plain View for the listener, hence
        // findRequiredView followed by castView. The message string names the field and the
        // method, so a missing id is reported clearly.
        view = Utils.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1' and method 'onClick'");
        target.tv_tab1 = Utils.castView(view, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
        view2131231475 = view;
        // DebouncingOnClickListener drops a click that arrives right after one it passed on, so a
        // quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2' and method 'onClick'");
        target.tv_tab2 = Utils.castView(view, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
        view2131231477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", ListView.class);
        view = Utils.findRequiredView(source, R.id.ll_logistics, "field 'll_logistics' and method 'onClick'");
        target.ll_logistics = Utils.castView(view, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
        view2131231078 = view;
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
        OrderDetailActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity holds no views after unbinding.
        target.tv_address_name = null;
        target.tv_address_phone = null;
        target.tv_address_info = null;
        target.tv_mode = null;
        target.tv_remark = null;
        target.tv_total_price = null;
        target.tv_num = null;
        target.tv_order_no = null;
        target.tv_add_time = null;
        target.tv_pay_time = null;
        target.tv_expressName = null;
        target.tv_tab1 = null;
        target.tv_tab2 = null;
        target.rv_list = null;
        target.ll_logistics = null;

        // Removing the listeners drops the views' references to the activity through target.
        view2131231475.setOnClickListener(null);
        view2131231475 = null;
        view2131231477.setOnClickListener(null);
        view2131231477 = null;
        view2131231078.setOnClickListener(null);
        view2131231078 = null;
    }
}
