/*
 * Loads the user's messages, notices, notice details and message count over HTTP and delivers them
 * to an attached MessageView, on top of what VerifyCodePresenter provides. Attach and detach call
 * the parent first, then keep or clear a separate messageView reference. Each of the four requests
 * returns early without a view, shows a loading dialog, and posts Token and MyApplication.mID,
 * plus paging for the two lists, through OkHttpUtils.jxswPost. Each applies its reply inside
 * AsyncRun.runInMain after rechecking messageView. Both list calls and the notice details all feed
 * setMessageNotice, so that callback alone does not say which request produced a list.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.MessageNotice;
import cn.evravex.app.bean.UserMsgCount;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.MessageView;
import cn.evravex.app.utils.LogUtils;
import cn.evravex.app.utils.SpUtils;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MessagePresenter extends VerifyCodePresenter {

    /**
     * Held apart from any view kept by VerifyCodePresenter; null unless the attached view
     * implements MessageView.
     */
    protected MessageView messageView;

    @Override
    public void onAttach(IBaseView baseView) {
        // super runs first, so the inherited attach handling still happens even when the view is
        // not a MessageView.
        super.onAttach(baseView);
        if (baseView instanceof MessageView) {
            messageView = (MessageView) baseView;
        }
    }

    @Override
    public void onDetach() {
        // The parent is detached too, and clearing messageView makes pending replies return
        // without touching the view.
        super.onDetach();
        if (messageView != null) {
            messageView = null;
        }
    }

    /**
     * 获取消息列表
     *
     * @param ac
     * @param pageindex
     */
    public void getUserMsgList(final Context ac, int pageindex) {
        // No request is sent and no dialog is shown until a MessageView is attached.
        if (messageView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        // Pages hold 6 entries, and pageindex 4 is sent as PageIndex "4".
        params.put("PageIndex", "" + pageindex);
        params.put("PageSize", "6");
        messageView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserMsgList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog; unlike a non-200 reply, it shows no
                // toast.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body once, so the runnable works from this captured
                // string.
                final String json = response.body().string();
                LogUtils.e("获取通知列表", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                        MessageNotice messageNotice = JSON.parseObject(json, MessageNotice.class);
                        if (messageNotice != null) {
                            List<MessageNotice.Data> data = messageNotice.data;
                            // On code 200 the data goes to the view as parsed, including null or
                            // empty; any other code toasts the server message instead.
                            if (messageNotice.getCode() == 200) {
                                messageView.setMessageNotice(data);
                            } else {
                                ToastUtils.showToast(ac, messageNotice.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取通知列表
     *
     * @param ac
     * @param pageindex
     */
    public void getNoticeList(final Context ac, int pageindex) {
        if (messageView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        // The paging matches getUserMsgList, but the endpoint is /Info/GetNoticeList; both replies
        // parse into MessageNotice.
        params.put("PageIndex", "" + pageindex);
        params.put("PageSize", "6");
        messageView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Info/GetNoticeList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e("获取通知列表", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        // The dialog closes first in every case, and then either the list or the
                        // toast follows.
                        messageView.dismissLoading();
                        MessageNotice messageNotice = JSON.parseObject(json, MessageNotice.class);
                        if (messageNotice != null) {
                            List<MessageNotice.Data> data = messageNotice.data;
                            if (messageNotice.getCode() == 200) {
                                messageView.setMessageNotice(data);
                            } else {
                                ToastUtils.showToast(ac, messageNotice.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取通知详情
     *
     * @param ac
     */
    public void getNoticeDetails(final Context ac) {
        if (messageView == null) {
            return;
        }
        // Notice details send no notice id or paging fields, only Token and UserId.
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        messageView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Info/GetNoticeDetails", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e("获取通知详情", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                        MessageNotice messageNotice = JSON.parseObject(json, MessageNotice.class);
                        if (messageNotice != null) {
                            List<MessageNotice.Data> data = messageNotice.data;
                            // Here the toast shows on success only; a non-200 reply closes the
                            // dialog and does nothing else.
                            if (messageNotice.getCode() == 200) {
                                messageView.setMessageNotice(data);
                                ToastUtils.showToast(ac, messageNotice.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取消息数量
     *
     * @param ac
     */
    public void getUserMsgCount(final Context ac) {
        if (messageView == null) {
            return;
        }
        // The count request carries no paging fields, only Token and UserId.
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        messageView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserMsgCount", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    // A network failure closes the dialog and leaves the view's count unchanged.
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e("找回登录密码", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView == null) return;
                        messageView.dismissLoading();
                        UserMsgCount userMsgCount = JSON.parseObject(json, UserMsgCount.class);
                        if (userMsgCount != null) {
                            List<UserMsgCount.Data> data = userMsgCount.data;
                            // The count arrives as a list of UserMsgCount.Data and is passed on
                            // whole for code 200, null included; other codes toast the server
                            // message.
                            if (userMsgCount.getCode() == 200) {
                                messageView.setUserMsgCount(data);
                            } else {
                                ToastUtils.showToast(ac, userMsgCount.getMessage());
                            }
                        }
                    }
                });
            }
        });
    }

}
