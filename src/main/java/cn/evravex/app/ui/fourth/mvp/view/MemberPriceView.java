/*
 * Callbacks delivering the member price list and a message after a successful commit.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.MemberPrice;

import java.util.List;

public interface MemberPriceView  extends IBaseView {

    void commitSuccess(String message);
    void setMemberPriceList(List<MemberPrice.Data> dataList);
}
