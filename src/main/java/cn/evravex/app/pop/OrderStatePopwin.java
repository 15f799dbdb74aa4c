/*
 * Builds a drop-down filter popup from the pop_sort layout and reports the chosen filter through
 * CommitSelectListener. Checking either radio button sets type to "0" or "1". Reset clears the
 * buttons and type. Confirm passes type and state to the listener, then dismisses the popup. state
 * is never reassigned in this class, so confirm always reports its initial value, and the view
 * fields stay null until initPop has run.
 */
package cn.evravex.app.pop;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.appoa.aframework.popwin.BasePopWin;
import cn.appoa.aframework.widget.flowlayout.TagFlowLayout;
import cn.evravex.app.R;

public class OrderStatePopwin extends BasePopWin implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the confirmed filter; while it is null, confirm does nothing and the popup stays
     * open.
     */
    private CommitSelectListener onGetCommitListener;


    private RadioButton btn_tab1;
    private RadioButton btn_tab2;

    private TagFlowLayout tabLayout;

    private TextView tv_reset;
    private TextView tv_ok;

    private String state = "9999";
    /**
     * "" until one of the two tabs is checked, and again after reset.
     */
    private String type = "";

    private boolean isInited;

    private View pop_bottom;



    public interface CommitSelectListener {
        void onGetCommit(String type, String orderState);
    }

    public OrderStatePopwin(Context context) {
        super(context);
    }


    @Override
    public PopupWindow initPop(Context context) {
        View contentView = View.inflate(context, R.layout.pop_sort, null);

        btn_tab1 = contentView.findViewById(R.id.btn_tab1);
        btn_tab2 = contentView.findViewById(R.id.btn_tab2);

        tabLayout = contentView.findViewById(R.id.tabLayout);
        // At most one tag in the flow layout can be selected at a time.
        tabLayout.setMaxSelectCount(1);

        tv_reset = contentView.findViewById(R.id.tv_reset);
        tv_ok = contentView.findViewById(R.id.tv_ok);

        pop_bottom=contentView.findViewById(R.id.pop_bottom);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener the click is ignored and the popup stays open; with one, the
                // listener gets the values before the popup is dismissed.
                if (onGetCommitListener!= null) {
                    onGetCommitListener.onGetCommit(type,state);
                    dismissPop();
                }

            }
        });

        // Tapping pop_bottom closes the popup without reporting a filter.
        pop_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPop();
            }
        });
        pop = initMatchWrapPop(contentView);
        pop.setAnimationStyle(R.style.PopAnimTopIn);

        pop.setOutsideTouchable(true);// 设置可点击
        pop.setBackgroundDrawable(new BitmapDrawable());// 挺重要的:至少为空才能响应返回键点击事件
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissPop();

            }
        });
        btn_tab1.setOnCheckedChangeListener(this);
        btn_tab2.setOnCheckedChangeListener(this);

        // Reset unchecks both buttons and clears the type, so confirm then reports no type.
        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_tab1.setChecked(false);
                btn_tab2.setChecked(false);
                type = "";
            }
        });

        return pop;
    }

    /**
     * Any click routed to this base-class handler only dismisses the popup.
     */
    @Override
    public void onClick(View v) {
        dismissPop();
    }

    /**
     * Shows the popup below parent; the context argument is not used here.
     */
    public void showOrderStatePop(Context context, View parent) {
        if (!isInited) {
            isInited = true;

        }
        showAsDown(parent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Only a check sets type; reset clears it.
        if (b) {

            // Example: checking btn_tab1 then btn_tab2 leaves type "1"; a check on any other
            // button leaves type as it was.
            switch (compoundButton.getId()) {
                case R.id.btn_tab1:
                    type = "0";
                    break;
                case R.id.btn_tab2:
                    type = "1";
                    break;
            }

        }
    }

    /**
     * Replaces any earlier listener; passing null makes confirm do nothing.
     */
    public void setOnCommitListener(CommitSelectListener onGetCommitListener) {
        this.onGetCommitListener = onGetCommitListener;

    }

   
}
