package cn.appoa.aframework.activity;

import cn.appoa.aframework.presenter.BasePresenter;

/**
 * Stand-in for the aframework library's second activity base (not served by Maven Central); it
 * behaves as {@link AfActivity}.
 */
public abstract class AfActivity1<P extends BasePresenter> extends AfActivity<P> {
}
