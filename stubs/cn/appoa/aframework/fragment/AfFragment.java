package cn.appoa.aframework.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.view.IBaseView;
import zm.bus.event.BusProvider;

/**
 * Stand-in for the aframework library's fragment base (not served by Maven Central). The view is
 * made by initFragment, then bound, the presenter attached and initView run; initData runs once
 * the host activity is created. The fragment is registered on the app's event bus while it lives.
 */
public abstract class AfFragment<P extends BasePresenter> extends Fragment implements IBaseView {

    protected Activity mActivity;
    protected P mPresenter;
    private ProgressDialog loading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = initFragment(inflater, container, savedInstanceState);
        bindButterKnife(view);
        mPresenter = initPresenter();
        if (mPresenter != null) onAttachView();
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /** Runs when the fragment is shown again after being hidden. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) notifyData();
    }

    @Override
    public void onDestroyView() {
        dismissLoading();
        if (mPresenter != null) mPresenter.onDetach();
        unBindButterKnife();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    public abstract View initFragment(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public P initPresenter() {
        return null;
    }

    /** Attaches the presenter to this fragment; runs only when initPresenter gave one. */
    public void onAttachView() {
    }

    public void bindButterKnife(View view) {
    }

    public void unBindButterKnife() {
    }

    public abstract void initView(View view);

    public abstract void initData();

    public void notifyData() {
    }

    @Override
    public void showLoading(CharSequence message) {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (loading == null) {
            loading = new ProgressDialog(mActivity);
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
