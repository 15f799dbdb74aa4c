/*
 * Callbacks delivering two lists: the user's bank cards and the available banks.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.BankList;
import cn.evravex.app.bean.UserBankCardGetList;

import java.util.List;

public interface BankView extends IBaseView {

    void setUserBankCardGetList(List<UserBankCardGetList.Data> dataList);
    void setBankList(List<BankList.Data> dataList);
}
