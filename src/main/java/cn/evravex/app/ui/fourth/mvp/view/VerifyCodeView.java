/*
 * Base callback for screens that request verification codes, and the type VerifyCodePresenter
 * attaches to.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.VerifyCode;

import java.util.List;

public interface VerifyCodeView extends IBaseView {

    void setVerifyCode(List<VerifyCode.DataResult> data);
}
