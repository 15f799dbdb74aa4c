/*
 * Runs an Alipay payment on a new thread and reports whether it succeeded. The result map's
 * resultStatus is compared with the paid code. Then exactly one listener callback is posted to the
 * main looper.
 */
package cn.evravex.app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a signed order with Alipay. The payment runs off the main thread; its outcome reaches the
 * listener on the main thread.
 */
public class AliPayV2 {

    /** Alipay's result status of a paid order. */
    private static final String PAID = "9000";

    private final Activity activity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read when the outcome is delivered, not when payment starts. A listener set during payment
     * still gets the result, and a null listener drops it.
     */
    private OnAliPayV2ResultListener listener;

    public AliPayV2(Activity activity) {
        this.activity = activity;
    }

    public void setOnAliPayV2ResultListener(OnAliPayV2ResultListener listener) {
        this.listener = listener;
    }

    public void payV2(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks this thread until the payment flow finishes, which is why it must not run
                // on the main thread.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // A null map or any status other than the paid code counts as a failure, including
                // the user cancelling.
                final boolean paid = result != null && TextUtils.equals(result.get("resultStatus"), PAID);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) return;
                        if (paid) {
                            listener.aliPayV2Success();
                        } else {
                            listener.aliPayV2Failed();
                        }
                    }
                });
            }
        }).start();
    }

    public interface OnAliPayV2ResultListener {
        void aliPayV2Success();

        void aliPayV2Failed();
    }
}
