package cn.appoa.aframework.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.titlebar.BaseTitlebar;
import cn.appoa.aframework.view.IBaseView;
import zm.bus.event.BusProvider;

/**
 * Stand-in for the aframework library's activity base (not served by Maven Central). onCreate
 * runs the hooks in the order the screens rely on: the intent, the content (set by
 * {@link #setContent(int)} under the title bar that {@link #initTitlebar()} returns), the view
 * bindings, the presenter, then initView and initData. The screen is registered on the app's
 * event bus while it lives.
 */
public abstract class AfActivity<P extends BasePresenter> extends AppCompatActivity implements IBaseView {

    protected AppCompatActivity mActivity;
    protected P mPresenter;
    protected FragmentManager mFragmentManager;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        BusProvider.getInstance().register(this);
        initIntent(getIntent());
        if (isFinishing()) return;
        initContent(savedInstanceState);
        bindButterKnife();
        mPresenter = initPresenter();
        if (mPresenter != null) onAttachView();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (mPresenter != null) mPresenter.onDetach();
        unBindButterKnife();
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Reads the starting intent; runs before the content is set. */
    public void initIntent(Intent intent) {
    }

    public abstract void initContent(Bundle savedInstanceState);

    public BaseTitlebar initTitlebar() {
        return null;
    }

    public P initPresenter() {
        return null;
    }

    /** Attaches the presenter to this screen; runs only when initPresenter gave one. */
    public void onAttachView() {
    }

    public void bindButterKnife() {
    }

    public void unBindButterKnife() {
    }

    public abstract void initView();

    public abstract void initData();

    /** Shows the layout below the screen's title bar, if it has one. */
    public void setContent(int layoutResID) {
        BaseTitlebar titlebar = initTitlebar();
        if (titlebar == null) {
            setContentView(layoutResID);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titlebar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(layoutResID, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    @Override
    public void showLoading(CharSequence message) {
        if (isFinishing()) return;
        if (loading == null) {
            loading = new ProgressDialog(this);
            loading.setCanceledOnTouchOutside(false);
        }
        loading.setMessage(message);
        if (!loading.isShowing()) loading.show();
    }

    @Override
    public void dismissLoading() {
        if (loading != null && loading.isShowing()) loading.dismiss();
    }
}
