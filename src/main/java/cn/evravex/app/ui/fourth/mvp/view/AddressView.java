/*
 * Callbacks a screen implements to receive an address list and a success message after an address
 * update.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.AddressBean;

import java.util.List;

public interface AddressView extends IBaseView {

    void updateSuccess(String message);
    void setAddressList(List<AddressBean.Data> dataList) ;

}
