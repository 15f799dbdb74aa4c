/*
 * Wires SearchActivity's views and handlers. It finds tv_search, et_search, gv_search_history and
 * iv_clear_search under a root view and assigns the first three to the activity's fields. It
 * attaches listeners that forward to onSearch, onEditorAction and clearSearchHistory. The views
 * that carry listeners are kept in fields, so unbind can detach those listeners after nulling the
 * activity's fields.
 */
package cn.evravex.app.ui.first.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.evravex.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Held only so that unbind can remove the listeners; iv_clear_search has no matching field in
   * the activity.
   */
  private View tvSearchView;
  private View etSearchView;
  private View ivClearSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    tvSearchView = view;
    // Butter Knife's DebouncingOnClickListener ignores a click that follows too soon after one it
    // has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onEditorAction'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", EditText.class);
    etSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEditorAction(p0, p1, p2);
      }
    });
    target.gv_search_history = Utils.findRequiredViewAsType(source, R.id.gv_search_history, "field 'gv_search_history'", GridView.class);
    // Looked up by id without a cast, because only its click listener is needed.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "method 'clearSearchHistory'");
    ivClearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchHistory(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.et_search = null;
    target.gv_search_history = null;

    // Clearing the listeners stops these views from holding handlers that refer to the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ((TextView) etSearchView).setOnEditorActionListener(null);
    etSearchView = null;
    ivClearSearchView.setOnClickListener(null);
    ivClearSearchView = null;
  }
}
