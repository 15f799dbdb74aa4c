/*
 * Base for payment screens. After the framework's onCreate it builds one PayTypeDialog and
 * registers itself as that dialog's listener, leaving the dialog callbacks and several framework
 * hooks empty for subclasses. countDown drives a 60-second resend label on a TextView using a
 * java.util.Timer and the shared time field.
 */
package cn.evravex.app.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.appoa.aframework.activity.AfActivity;
import cn.appoa.aframework.presenter.BasePresenter;
import cn.evravex.app.R;
import cn.evravex.app.dialog.PayTypeDialog;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BasePayActivity<P extends BasePresenter> extends AfActivity<P> implements PayTypeDialog.OnPayTypeListener{

    /**
     * Seconds left on the resend countdown. It is decremented on each tick, reset to 60 at zero,
     * and shared by every countdown this activity starts.
     */
    protected int time = 60;
    public PayTypeDialog payTypeDialog;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindButterKnife() {
        ButterKnife.bind(this);
    }

    @Override
    public void unBindButterKnife() {

    }


   /**
    * Empty body with no super call, so nothing is written to the outState Bundle.
    */
   @SuppressLint("MissingSuperCall")
   @Override
    protected void onSaveInstanceState(Bundle outState) {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
        payTypeDialog = new PayTypeDialog(mActivity);
        payTypeDialog.setOnPayTypeListener(this);
   }

    @Override
    public void initContent(Bundle savedInstanceState) {

    }

    public void countDown(final Context mActivity, final TextView textView) {
        String str_time = textView.getText().toString().trim();
        // Runs only while the label shows the idle text, so a tap during a countdown starts no
        // second timer. Traced from 60: the label shows 60 at once, then 59 down to 1 once a
        // second, and the tick after 1 finds 0, restores the label and cancels the timer.
        if ("获取验证码".equals(str_time)) {
            textView.setText(Integer.toString(time--) + "s后重发");
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so every view change is posted to
                    // the TextView's UI thread.
                    textView.post(new Runnable() {

                        @Override
                        public void run() {
                            if (time <= 0) {
                                time = 60;
                                textView.setEnabled(true);
                                textView.setText("获取验证码");
                                timer.cancel();
                            } else {
                                textView.setEnabled(false);
                                textView.setText(Integer.toString(time--) + "s后重发");
                                textView.setTextColor(mActivity.getResources().getColor(
                                        R.color.white));
                            }

                        }
                    });
                }
            };
            timer.schedule(task, 1000, 1000);
        }
    }

    @Override
    public void onDismiss(boolean isCancel, String money) {

    }

    @Override
    public void getPayType(int position, String s) {

    }

}
