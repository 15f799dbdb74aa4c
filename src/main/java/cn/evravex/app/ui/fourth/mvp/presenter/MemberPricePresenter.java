/*
 * Fetches member price options and submits a member purchase over HTTP, reporting to an attached
 * MemberPriceView. onAttach keeps the view only if it implements MemberPriceView, and onDetach
 * clears it. Each request shows a loading dialog and posts Token, UserId and its own fields
 * through OkHttpUtils.jxswPost. It then applies the reply inside AsyncRun.runInMain after
 * rechecking the view, so a reply that arrives after detach is dropped. A network failure on
 * either call only closes the dialog.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.MemberPrice;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.MemberPriceView;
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

public class MemberPricePresenter extends BasePresenter {

    protected MemberPriceView mInfoView;

    @Override
    public void onAttach(IBaseView baseView) {
        if (baseView instanceof MemberPriceView) {
            mInfoView = (MemberPriceView) baseView;
        }
    }

    @Override
    public void onDetach() {
        if (mInfoView != null) {
            mInfoView = null;
        }
    }

    /**
     * 获取购买价格列表
     *
     * @param ac
     */
    public void getMemberPriceList(final Context ac) {
        // No request is sent and no loading dialog is shown without an attached view.
        if (mInfoView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The price list is not paged: only Token from saved preferences and MyApplication.mID are
        // sent.
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        mInfoView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/Info/GetMemberPriceList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure dismisses the dialog and nothing else; the price list is not
                // updated.
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                LogUtils.e("获取购买价格列表", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                        MemberPrice memberPrice = JSON.parseObject(json, MemberPrice.class);
                        if (memberPrice != null) {

                            // Only a code-200 reply with non-null data reaches setMemberPriceList;
                            // other codes are dropped without a toast.
                            if (memberPrice.getCode() == 200) {
                                List<MemberPrice.Data> data = memberPrice.data;
                                if (data != null) {
                                    mInfoView.setMemberPriceList(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 购买会员
     */
    public void UserBuyMember(final Context ac, String memberPriceId, String payWay) {
        // There is no attach check here, so call this only while a MemberPriceView is attached.
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        // MemberPriceId and PayWay are sent exactly as given; nothing here checks their values.
        params.put("MemberPriceId", memberPriceId);
        params.put("PayWay", payWay);
        mInfoView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserBuyMember", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before posting because it can be consumed only once; the
                // runnable captures only the string.
                final String json = response.body().string();
                LogUtils.e("提交认证信息", json.toString());

                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                        BaseModel model = JSON.parseObject(json, BaseModel.class);
                        if (model != null) {
                            // Any parsed reply toasts its message, and only code 200 also calls
                            // commitSuccess("1"), so the view learns of a failure only through the
                            // toast.
                            if (model.getCode() == 200) {
                                mInfoView.commitSuccess("1");
                            }
                            ToastUtils.showToast(ac, model.getMessage());
                        }
                    }
                });
            }
        });
    }

}
