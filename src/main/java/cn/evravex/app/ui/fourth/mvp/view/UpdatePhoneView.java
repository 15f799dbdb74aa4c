/*
 * Extends VerifyCodeView, adding a success message callback for changing the phone number.
 */
package cn.evravex.app.ui.fourth.mvp.view;

public interface UpdatePhoneView extends VerifyCodeView {

    void updatePhoneSuccess(String message);
}
