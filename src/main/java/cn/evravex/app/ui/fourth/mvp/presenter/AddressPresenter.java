/*
 * Fetches a page of the user's addresses and deletes addresses over HTTP, passing results to an
 * attached AddressView. onAttach stores the view only if it implements AddressView, and onDetach
 * clears it. Each request shows a loading dialog and posts form parameters through
 * OkHttpUtils.jxswPost. On a reply it reads the body and then runs the view updates inside
 * AsyncRun.runInMain. Every posted update first rechecks the view, so a reply that arrives after
 * onDetach is dropped. Both requests send Token from saved preferences and UserId from
 * MyApplication.mID.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.AddressBean;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.fourth.mvp.view.AddressView;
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

public class AddressPresenter extends BasePresenter {

    /**
     * Null until onAttach receives an AddressView, and null again after onDetach; the callbacks
     * check it before each use.
     */
    protected AddressView mInfoView;

    @Override
    public void onAttach(IBaseView baseView) {
        // A view of another type leaves the field as it was, so on a fresh presenter
        // getUserAddressList stays a no-op.
        if (baseView instanceof AddressView) {
            mInfoView = (AddressView) baseView;
        }
    }

    @Override
    public void onDetach() {
        if (mInfoView != null) {
            mInfoView = null;
        }
    }

    /**
     * 获取地址列表
     *
     * @param ac
     * @param pageindex
     */
    public void getUserAddressList(final Context ac, int pageindex) {
        // Returning here skips both the request and the loading dialog when no view is attached.
        if (mInfoView == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        // The page index is sent as its decimal string, so 3 becomes "3"; the page size is fixed
        // at 6 rows.
        params.put("PageIndex", "" + pageindex);
        params.put("PageSize", "6");
        mInfoView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserAddressList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the loading dialog; no message or list reaches the
                // view.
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
                // string() consumes the body once, so it is read here and the runnable captures
                // only the resulting string.
                final String json = response.body().string();
                LogUtils.e("获取地址列表", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                        AddressBean useraddlist = JSON.parseObject(json, AddressBean.class);
                        // Only a parsed reply with code 200 and non-null data updates the list;
                        // any other code is ignored and shows no toast.
                        if (useraddlist != null) {
                            if (useraddlist.getCode() == 200) {
                                List<AddressBean.Data> data = useraddlist.data;
                                if (data != null) {
                                    mInfoView.setAddressList(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * 提交认证信息
     *
     * @param name
     * @param phone
     * @param card
     * @param bankname
     * @param bankcard
     */
    public void commitCertificate(Context ac, String name, String phone, String card, String bankname, String bankcard, String paywayimg) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", MyApplication.mID);
        params.put("area", name);
        params.put("realname", phone);
        params.put("idcardnum", card);
        params.put("phonenum", bankname);
        params.put("bankno", bankcard);
        mInfoView.showLoading("加载中...");
    }


    /**
     * 删除地址
     *
     * @param ac
     * @param addressid
     */
    public void delAddress(final Context ac, String addressid) {
        // Unlike getUserAddressList, this method has no attach check, so call it only while an
        // AddressView is attached.
        Map<String, String> params = new HashMap<>();
        params.put("Token", (String) SpUtils.getData(ac, "user_token", ""));
        params.put("UserId", MyApplication.mID);
        // The id is wrapped as a one-element JSON array, so addressid "15" is sent as
        // JsonStrs=[15].
        params.put("JsonStrs", "[" + addressid + "]");
        mInfoView.showLoading("加载中...");
        OkHttpUtils.getInstance().jxswPost("/User/UserAddressDel", params, new Callback() {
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
                final String json = response.body().string();
                LogUtils.e("提交认证信息", json.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mInfoView == null) return;
                        mInfoView.dismissLoading();
                        BaseModel model = JSON.parseObject(json, BaseModel.class);
                        if (model != null) {
                            // Any parsed reply toasts its server message, whether it succeeded or
                            // not; only code 200 also tells the view through updateSuccess("1").
                            if (model.getCode() == 200) {
                                mInfoView.updateSuccess("1");
                            }
                            ToastUtils.showToast(ac, model.getMessage());
                        }
                    }
                });
            }
        });
    }

}
