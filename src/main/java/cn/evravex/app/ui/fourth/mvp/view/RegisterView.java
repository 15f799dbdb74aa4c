/*
 * Extends VerifyCodeView, so VerifyCodePresenter can attach to a registration screen and deliver
 * codes alongside these register, password-reset and commit callbacks.
 */
package cn.evravex.app.ui.fourth.mvp.view;

public interface RegisterView extends VerifyCodeView {
    void registerSuccess(String mobile, String password);

    void findPwdSuccess(String mobile, String password);

    void commitSuccess(String message);
}
