/*
 * Bottom-sheet dialog with a single wheel that shows a list of strings and returns the chosen
 * string and its index on confirm. setList fills the wheel and preselects index 0, and onChanged
 * updates the stored string and index as the wheel turns. Confirm hands both values to the
 * listener and closes the dialog, while cancel only closes it. setList writes to the wheel found
 * in initDialog, so it depends on that view already being set.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.widget.wheel.WheelView;
import cn.appoa.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.appoa.aframework.widget.wheel.listener.OnWheelChangedListener;
import cn.evravex.app.R;
import cn.evravex.app.bean.CommonCityList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserBankWheelDialog extends BaseDialog implements View.OnClickListener,
		OnWheelChangedListener {
	
	private WheelView mWheelView2;
	private TextView tv_dialog_cancel,tv_dialog_confirm;
	private List<String> list;
	/**
	 * Becomes true only once a non-empty list has been loaded, and nothing sets it back to false,
	 * even if an empty list is set later.
	 */
	private boolean isInited;
	private ArrayWheelAdapter<String> adapter;
	private OnGetStringWheelListener onGetStringWheelListener;
	/**
	 * str and position hold the current pick; they are null and 0 until a non-empty list is set,
	 * so confirming before that reports null at position 0.
	 */
	private String str;
	private int position;
	private Map<Integer, List<CommonCityList.DataBean>> map;
	public interface OnGetStringWheelListener {
		public void onGetStringWheel(String str,int position);
	}
	public UserBankWheelDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_bank_wheel, null);
		
		tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
		tv_dialog_cancel.setOnClickListener(this);
		tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
		tv_dialog_confirm.setOnClickListener(this);

		mWheelView2 = view.findViewById(R.id.mWheelView2);
		mWheelView2.addChangingListener(this);
		
		map = new HashMap<Integer, List<CommonCityList.DataBean>>();

		

		
		return initMatchWrapDialog(view, context, Gravity.BOTTOM,
				android.R.style.Animation_InputMethod);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_dialog_cancel:
			dismissDialog();
			break;
		case R.id.tv_dialog_confirm:
			if (onGetStringWheelListener != null) {
				onGetStringWheelListener.onGetStringWheel(str,position);
			}
			dismissDialog();
			break;
		default:
			break;
		}
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		switch (wheel.getId()) {
		case R.id.mWheelView2:
			position=newValue;
			// Reads from the same list that was copied into the adapter, so the wheel index maps
			// directly to a list item; e.g. moving to the third row gives position 2 and
			// list.get(2).
			str=list.get(position);
			break;

		default:
			break;
		}
	}
	
	public void setList(List<String> list) {
		this.list = list;
		initAdapter(list);
	}
	
	public boolean isInited() {
		return isInited;
	}

	private void initAdapter(List<String> list) {
		// The wheel is cleared with an empty adapter first, so a null or empty list leaves no rows
		// from an earlier list on screen; str and position are not reset in that case.
		mWheelView2.setAdapter(new ArrayWheelAdapter<String>(context, new String[0]));
		if (list != null && list.size() > 0) {
			String[] data = new String[list.size()];
			// The array keeps the list's order, which is what lets onChanged index into list with
			// the wheel position.
			list.toArray(data);
			adapter = new ArrayWheelAdapter<String>(context, data);
			mWheelView2.setAdapter(adapter);
			// Preselects the first entry, so confirming without turning the wheel returns list
			// item 0 at position 0.
			position=0;
			str=this.list.get(position);
			isInited = true;
		}
	}

	public void setOnGetStringWheelListener(OnGetStringWheelListener onGetStringWheelListener) {
		this.onGetStringWheelListener = onGetStringWheelListener;
	}

}
