/*
 * Callbacks driven by UserPresenter: setUserInfo gets the first profile entry, and needUpdate gets
 * the app-version list.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.CheckVersionBean;
import cn.evravex.app.bean.UserInfoBean;

import java.util.List;

public interface UserInfoView extends IBaseView {
    void setUserInfo(UserInfoBean.DataResult dataResult);

    void needUpdate(List<CheckVersionBean.Data> dataList);
}
