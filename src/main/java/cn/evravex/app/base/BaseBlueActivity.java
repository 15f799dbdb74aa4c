/*
 * Minimal base screen that binds ButterKnife view fields in the framework's bind hook and skips
 * saving instance state, so a recreated screen starts without restored view state.
 */
package cn.evravex.app.base;

import android.annotation.SuppressLint;
import android.os.Bundle;

import butterknife.ButterKnife;

import cn.appoa.aframework.activity.AfActivity1;
import cn.appoa.aframework.presenter.BasePresenter;

public abstract class BaseBlueActivity<P extends BasePresenter> extends AfActivity1<P> {

    @Override
    public void initView() {
    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    public void unBindButterKnife() {
    }


    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {
    }
}
