package cn.appoa.aframework.view;

/**
 * Stand-in for the aframework library's view contract (not served by Maven Central): what every
 * screen offers its presenter.
 */
public interface IBaseView {

    void showLoading(CharSequence message);

    void dismissLoading();
}
