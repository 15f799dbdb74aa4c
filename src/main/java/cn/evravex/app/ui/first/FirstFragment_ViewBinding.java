/*
 * Connects the fragment's layout to the fragment. Each required child view is looked up in the
 * given source view, cast to its field's type and stored on the fragment. Six of those views also
 * get a click listener that forwards to the fragment's onClick. The constructor must run before
 * the fragment touches any bound field, and unbind is called once afterwards to null those fields
 * and detach the listeners. The target reference is the only shared state, and clearing it marks
 * the binding as spent.
 */
package cn.evravex.app.ui.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;
import cn.evravex.app.widget.EnhanceTabLayout;

public class FirstFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared, so a second
     * unbind throws.
     */
    private FirstFragment target;

    /**
     * The six views that received click listeners, kept only so unbind can remove those listeners
     * again.
     */
    private View view2131231087;
    private View view2131231014;
    private View view2131231422;
    private View view2131231468;
    private View view2131231423;
    private View view2131231010;

    @UiThread
    public FirstFragment_ViewBinding(final FirstFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // goes into that error; castView then checks the type, so a layout mismatch fails here at
        // bind time rather than at first use.
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onClick'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        view2131231087 = view;
        // Each listener captures target, which is why unbind must detach it;
        // DebouncingOnClickListener drops a click that follows another too quickly, and every
        // listener passes the tapped view so onClick can tell the six apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and typed in one step, and the binding keeps no
        // reference of its own to them.
        target.ll_bar2 = Utils.findRequiredViewAsType(source, R.id.ll_bar2, "field 'll_bar2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'onClick'");
        target.iv_search = Utils.castView(view, R.id.iv_search, "field 'iv_search'", ImageView.class);
        view2131231014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_expert, "field 'tv_more_expert' and method 'onClick'");
        target.tv_more_expert = Utils.castView(view, R.id.tv_more_expert, "field 'tv_more_expert'", TextView.class);
        view2131231422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "field 'tv_service' and method 'onClick'");
        target.tv_service = Utils.castView(view, R.id.tv_service, "field 'tv_service'", TextView.class);
        view2131231468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more_goods, "field 'tv_more_goods' and method 'onClick'");
        target.tv_more_goods = Utils.castView(view, R.id.tv_more_goods, "field 'tv_more_goods'", TextView.class);
        view2131231423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_news, "field 'iv_news' and method 'onClick'");
        target.iv_news = Utils.castView(view, R.id.iv_news, "field 'iv_news'", ImageView.class);
        view2131231010 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", NoScrollGridView.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        // The field name and the id differ here, so searching the layout for tab_layout will not
        // find this lookup.
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.enhance_tab_layout, "field 'tab_layout'", EnhanceTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FirstFragment target = this.target;
        // Reading the target and then clearing it makes unbind a one-time call: a second call
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_search = null;
        target.ll_bar2 = null;
        target.iv_search = null;
        target.tv_more_expert = null;
        target.tv_service = null;
        target.tv_more_goods = null;
        target.iv_news = null;
        target.gridView = null;
        target.rv_list = null;
        target.tab_layout = null;
        target.viewPager = null;

        // Removing each listener drops that listener's captured reference to the fragment, so a
        // view that outlives the fragment does not keep it reachable.
        view2131231087.setOnClickListener(null);
        view2131231087 = null;
        view2131231014.setOnClickListener(null);
        view2131231014 = null;
        view2131231422.setOnClickListener(null);
        view2131231422 = null;
        view2131231468.setOnClickListener(null);
        view2131231468 = null;
        view2131231423.setOnClickListener(null);
        view2131231423 = null;
        view2131231010.setOnClickListener(null);
        view2131231010 = null;
    }
}
