/*
 * Binds and unbinds the four views that GoodsListFragment declares with @BindView.
 */
package cn.evravex.app.ui.first.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.appoa.aframework.widget.noscroll.NoScrollGridView;
import cn.evravex.app.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  /**
   * Looks each id up in source and assigns it to the matching field of target; a missing id or a
   * view of another type makes the lookup throw, so the layout must contain all four.
   */
  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    target.gridview_goods = Utils.findRequiredViewAsType(source, R.id.gridview_goods, "field 'gridview_goods'", NoScrollGridView.class);
    target.nsv_view = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'nsv_view'", NestedScrollView.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Code that runs after unbinding sees these fields as null and must check them, as refresh
    // does.
    target.gridview_goods = null;
    target.nsv_view = null;
    target.viewStub = null;
    target.refreshLayout = null;
  }
}
