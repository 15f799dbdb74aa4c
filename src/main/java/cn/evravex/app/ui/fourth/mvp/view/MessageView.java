/*
 * Callbacks delivering message notices and the user's message-count data, each as a list.
 */
package cn.evravex.app.ui.fourth.mvp.view;

import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.bean.MessageNotice;
import cn.evravex.app.bean.UserMsgCount;

import java.util.List;

public interface MessageView extends IBaseView {

    void setMessageNotice(List<MessageNotice.Data> dataList);
    void setUserMsgCount(List<UserMsgCount.Data> dataList);
}
