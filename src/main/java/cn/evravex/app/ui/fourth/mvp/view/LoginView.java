/*
 * Single callback that receives the signed-in user's profile entry when login succeeds.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.UserInfoBean;

public interface LoginView extends IBaseView {

    void loginSuccess(UserInfoBean.DataResult dataResult);
}
