/*
 * Binds the four views AllGoodsActivity reads to its fields by id and clears them again in unbind.
 * The one-argument constructor searches the activity's whole window, so it must run after the
 * activity's content view is set.
 */
package cn.evravex.app.ui.first.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllGoodsActivity_ViewBinding implements Unbinder {
    private AllGoodsActivity target;

    @UiThread
    public AllGoodsActivity_ViewBinding(AllGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllGoodsActivity_ViewBinding(AllGoodsActivity target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.gridview_goods = Utils.findRequiredViewAsType(source, R.id.gridview_goods, "field 'gridview_goods'", NoScrollGridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllGoodsActivity target = this.target;
        // A second unbind throws, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // referenced.
        target.listView = null;
        target.gridview_goods = null;
        target.refreshLayout = null;
        target.viewStub = null;
    }
}
