/*
 * Declares its own setVerifyCode but does not extend VerifyCodeView. VerifyCodePresenter.onAttach
 * therefore ignores views of this type.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.VerifyCode;

import java.util.List;

public interface UpdatePwdView extends IBaseView {

    void setVerifyCode(List<VerifyCode.DataResult> data);

    void updatePwdSuccess(String message);
}
