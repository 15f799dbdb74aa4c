/*
 * Wraps one UserBankCardGetList.Data value in a public, mutable field.
 */
package cn.evravex.app.ui.fourth.mvp;

import cn.evravex.app.bean.UserBankCardGetList;

public class BankState {

    public UserBankCardGetList.Data state;

    public BankState(UserBankCardGetList.Data state) {
        this.state = state;
    }

}
