/*
 * Runs the order actions and queries for an attached OrderView: paying with a transaction
 * password, cancelling, confirming receipt, paging the order list and loading one order's detail.
 * onAttach must run first, because every public method returns at once while mOrderView is null,
 * and onDetach clears it again. Each request follows the same path. It shows a loading message and
 * posts a form map through the OkHttpUtils singleton. The body is read on the network callback
 * thread, then AsyncRun.runInMain hands it to the main thread, which dismisses loading, parses the
 * JSON with fastjson and calls back into the view. Pay, cancel and receive treat code 0 as success
 * and then post an OrderState event on the BusProvider bus.
 */
package cn.evravex.app.ui.fourth.mvp.presenter;

import android.content.Context;

import cn.appoa.aframework.listener.ConfirmHintDialogListener;
import cn.appoa.aframework.presenter.BasePresenter;
import cn.appoa.aframework.utils.AsyncRun;
import cn.appoa.aframework.view.IBaseView;
import cn.evravex.app.app.MyApplication;
import cn.evravex.app.bean.BaseModel;
import cn.evravex.app.bean.OrderDetailBean;
import cn.evravex.app.bean.OrderBean;
import cn.evravex.app.dialog.DefaultHintDialog;
import cn.evravex.app.dialog.InputTransPwdDialog;
import cn.evravex.app.net2.OkHttpUtils;
import cn.evravex.app.ui.first.mvp.OrderState;
import cn.evravex.app.ui.fourth.mvp.view.OrderView;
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

import zm.bus.event.BusProvider;

public class OrderPresenter extends BasePresenter {

    /**
     * Set only when the attached view implements OrderView. It is null before attach and after
     * detach, which is why each method and each main-thread callback checks it.
     */
    protected OrderView mOrderView;
    /**
     * Holds the most recent password dialog; each payOrder call replaces it with a new instance.
     */
    private InputTransPwdDialog inputPwdDialog;

    /**
     * A view of any other type is ignored, so mOrderView keeps its previous value.
     */
    @Override
    public void onAttach(IBaseView iBaseView) {
        if (iBaseView instanceof OrderView) {
            mOrderView = (OrderView) iBaseView;
        }
    }

    @Override
    public void onDetach() {
        if (mOrderView != null) {
            mOrderView = null;
        }
    }

    /**
     * Sends nothing until the user submits the transaction password. The dialog's submit callback
     * then builds the request from MyApplication.mID, the order id and the typed password, using
     * lower-case keys and no token, and posts it to the payment path.
     */
    public void payOrder(final Context context, final String order_id) {
        if (mOrderView == null) {
            return;
        }
        inputPwdDialog = new InputTransPwdDialog(context);
        inputPwdDialog.setOnGetListListener(new InputTransPwdDialog.OnGetListListener() {
            @Override
            public void submit(String trans_pwd) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", MyApplication.mID);
                map.put("orderId", order_id);
                map.put("passWard",trans_pwd);
                mOrderView.showLoading("加载中...");
                // OkHttp delivers this callback off the main thread, so both branches reach the
                // view only through AsyncRun.runInMain.
                OkHttpUtils.getInstance().jxswPost("/ZET/field/paymentField", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have detached while the request was in flight, so
                                // it is checked again on the main thread.
                                if (mOrderView == null) return;
                                mOrderView.dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read on the callback thread before switching threads and
                        // kept in a final local, so the Runnable can use it.
                        final String str = response.body().string();
                        LogUtils.e("用户下单购买", str.toString());
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderView != null) {
                                    mOrderView.dismissLoading();
                                }
                                // A null parse result or a non-zero code ends quietly here, with
                                // no event, no view callback and no toast.
                                BaseModel model = JSON.parseObject(str, BaseModel.class);
                                if (model != null && model.getCode() == 0) {
                                    // The event is posted even when the view has already detached,
                                    // so other bus subscribers still hear about the order; the 5
                                    // is passed as given.
                                    BusProvider.getInstance().post(new OrderState(5, order_id));
                                    if (mOrderView != null) {
                                        mOrderView.payOrderSuccess(order_id);
                                    }
                                    // Uses the context captured from payOrder. Here the toast
                                    // appears only on success.
                                    ToastUtils.showToast(context, model.getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
        // The listener is attached before the dialog is shown, so a submit cannot arrive without a
        // handler.
        inputPwdDialog.showDialog();
    }

    /**
     * Unlike payOrder, the request starts immediately, with no confirmation step. Once the
     * response parses, the server message is toasted whatever the code, so a rejection still shows
     * its text, while the event and cancelOrderSuccess need code 0.
     */
    public void cancelOrder(final Context context, final String orderId, String remark) {
        if (mOrderView == null) {
            return;
        }
        mOrderView.showLoading("正在取消订单...");
        Map<String, String> map = new HashMap<>();
        // The login token is read from shared preferences under "user_token" on every call, so a
        // token saved later is picked up.
        map.put("Token", (String) SpUtils.getData(context, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("OrderId", orderId);
        map.put("Remark", remark);
        OkHttpUtils.getInstance().jxswPost("/User/UserOrderCancel", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mOrderView == null) return;
                        mOrderView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("正在取消订单", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mOrderView != null) {
                            mOrderView.dismissLoading();
                        }
                        BaseModel model = JSON.parseObject(str, BaseModel.class);
                        if (model != null) {
                            if (model.getCode() == 0) {
                                // This is the same event that payment success posts, with the
                                // cancelled order's id.
                                BusProvider.getInstance().post(new OrderState(5, orderId));
                                if (mOrderView != null) {
                                    mOrderView.cancelOrderSuccess(orderId);
                                }
                            }
                            ToastUtils.showToast(context, model.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows a confirmation hint first; only the confirm button sends the request. Response
     * handling mirrors cancelOrder, including the event and the view callback it uses.
     */
    public void receiveOrder(final Context context, final String orderId) {
        if (mOrderView == null) {
            return;
        }

        new DefaultHintDialog(context).showHintDialog2("您是否确认收货", new ConfirmHintDialogListener() {
            @Override
            public void clickConfirmButton() {
                // Loading starts only after confirmation, so closing the dialog any other way
                // sends nothing.
                mOrderView.showLoading("加载中...");
                Map<String, String> map = new HashMap<>();
                map.put("Token", (String) SpUtils.getData(context, "user_token", ""));
                map.put("UserId", MyApplication.mID);
                map.put("OrderId", orderId);
                OkHttpUtils.getInstance().jxswPost("/User/UserOrderComp", map, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderView == null) return;
                                mOrderView.dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String str = response.body().string();
                        LogUtils.e("确认收货", str.toString());
                        AsyncRun.runInMain(new Runnable() {
                            @Override
                            public void run() {
                                if (mOrderView != null) {
                                    mOrderView.dismissLoading();
                                }
                                BaseModel model = JSON.parseObject(str, BaseModel.class);
                                if (model != null) {
                                    if (model.getCode() == 0) {
                                        BusProvider.getInstance().post(new OrderState(5, orderId));
                                        if (mOrderView != null) {
                                            mOrderView.cancelOrderSuccess(orderId);
                                        }
                                    }
                                    ToastUtils.showToast(context, model.getMessage());
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Numeric arguments become strings by concatenation; for example, pageIndex 2 and orderStatus
     * 1 are sent as "2" and "1". The page size is fixed at "6".
     */
    public void getOrderList(final Context context, int pageIndex, int orderStatus) {
        if (mOrderView == null) {
            return;
        }
        mOrderView.showLoading("正在获取订单...");
        Map map = new HashMap<>();
        map.put("Token", (String) SpUtils.getData(context, "user_token", ""));
        map.put("UserId", MyApplication.mID);
        map.put("OrderStatus", "" + orderStatus);
        map.put("PageIndex", "" + pageIndex);
        map.put("PageSize", "6");
        OkHttpUtils.getInstance().jxswPost("/User/UserOrderList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mOrderView == null) return;
                        mOrderView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取订单数据", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike the action methods, parsing and delivery are skipped entirely
                        // once the view has detached.
                        if (mOrderView == null) return;
                        mOrderView.dismissLoading();
                        OrderBean bean = JSON.parseObject(str, OrderBean.class);
                        // The list reaches the view only when both the bean and its data are
                        // non-null. An empty list is still delivered, which lets the view tell "no
                        // more pages" apart from a failed parse.
                        if (bean != null) {
                            List<OrderBean.Data> data = bean.data;
                            if (data != null) {
                                mOrderView.getOrderList(data);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts the user id and order id to the detail path with lower-case keys and no token, in the
     * same form as payOrder's request. The context argument is not read.
     */
    public void getOrderDetail(Context context, String orderId) {
        if (mOrderView == null) {
            return;
        }
        mOrderView.showLoading("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("userId", MyApplication.mID);
        map.put("orderId", orderId);
        OkHttpUtils.getInstance().jxswPost("/ZET/field/getPaymentField", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mOrderView == null) return;
                        mOrderView.dismissLoading();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String str = response.body().string();
                LogUtils.e("获取订单详情数据", str.toString());
                AsyncRun.runInMain(new Runnable() {
                    @Override
                    public void run() {
                        if (mOrderView == null) return;
                        mOrderView.dismissLoading();
                        OrderDetailBean bean = JSON.parseObject(str, OrderDetailBean.class);
                        if (bean != null) {
                            OrderDetailBean.DataResult data = bean.data;
                            if (data != null) {
                                // Delivers only the parsed data object; a response without data
                                // leaves the view unchanged apart from the dismissed loading.
                                mOrderView.getOrderDetail(data);
                            }
                        }
                    }
                });
            }
        });
    }
}
