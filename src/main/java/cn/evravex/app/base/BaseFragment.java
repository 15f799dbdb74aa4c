/*
 * Base fragment whose bind hook injects ButterKnife fields against the fragment's inflated root
 * view. Its init and unbind hooks do nothing.
 */
package cn.evravex.app.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.appoa.aframework.fragment.AfFragment;
import cn.appoa.aframework.presenter.BasePresenter;

public abstract class BaseFragment<P extends BasePresenter> extends AfFragment<P> {

    @Override
    public void initView(View view) {
    }

    @Override
    public void bindButterKnife(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void unBindButterKnife() {
    }
}
