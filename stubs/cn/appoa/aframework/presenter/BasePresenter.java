package cn.appoa.aframework.presenter;

import cn.appoa.aframework.view.IBaseView;

/**
 * Stand-in for the aframework library's presenter base (the library is not served by Maven
 * Central): a presenter is attached to its screen's view after the screen is built and detached
 * when the screen is destroyed.
 */
public abstract class BasePresenter {

    public void onAttach(IBaseView view) {
    }

    public void onDetach() {
    }
}
