package cn.appoa.aframework.activity;

import cn.appoa.aframework.presenter.BasePresenter;

/**
 * Stand-in for the aframework library's second image-picking activity base (not served by Maven
 * Central); it behaves as {@link AfImageActivity}.
 */
public abstract class AfImageActivity1<P extends BasePresenter> extends AfImageActivity<P> {
}
