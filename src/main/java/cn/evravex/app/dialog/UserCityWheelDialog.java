/*
 * Three-level region picker in a bottom sheet, where each wheel lists the children of the item
 * selected in the wheel to its left. Those children are fetched from the server by parent id.
 * Opening the dialog requests level 1 with parent id "0". When a level loads, its first item is
 * selected and the next level is requested for that item's id, so levels 2 and 3 fill in as a
 * chain. Turning a wheel records its id and name and requests the next level. map keeps the loaded
 * list for each level so wheel positions can be turned back into ids and names. Confirm passes the
 * three ids and names to the listener and closes.
 */
package cn.evravex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.appoa.aframework.dialog.BaseDialog;
import cn.appoa.aframework.utils.AtyUtils;
import cn.appoa.aframework.widget.wheel.WheelView;
import cn.appoa.aframework.widget.wheel.adapter.ArrayWheelAdapter;
import cn.appoa.aframework.widget.wheel.listener.OnWheelChangedListener;
import cn.evravex.app.R;
import cn.evravex.app.bean.CommonCityList;
import cn.evravex.app.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zm.http.volley.ZmVolley;
import zm.http.volley.request.ZmStringRequest;

/**
 * 
 * Description 选择城市对话框
 */
public class UserCityWheelDialog extends BaseDialog implements View.OnClickListener,
		OnWheelChangedListener {
	
	private WheelView mWheelView1, mWheelView2, mWheelView3;
	private TextView tv_dialog_cancel,tv_dialog_confirm;
	private int position1;
	private int position2;
	private int position3;
	private int id1;
	private int id2;
	private int id3;
	private String name1;
	private String name2;
	private String name3;
	private OnGetCommonCityListener listener;
	/**
	 * Keys are the level numbers 1, 2 and 3; a null value means that level has been cleared or is
	 * still loading.
	 */
	private Map<Integer, List<CommonCityList.DataBean>> map;

	public interface OnGetCommonCityListener {
		public void onGetCommonCity(int id1,int id2,int id3,String name1,String name2,String name3);
	}
	public UserCityWheelDialog(Context context) {
		super(context);
	}

	@Override
	public Dialog initDialog(Context context) {
		View view = View.inflate(context, R.layout.dialog_area_wheel, null);
		
		tv_dialog_cancel = view.findViewById(R.id.tv_dialog_cancel);
		tv_dialog_cancel.setOnClickListener(this);
		tv_dialog_confirm = view.findViewById(R.id.tv_dialog_confirm);
		tv_dialog_confirm.setOnClickListener(this);

		mWheelView1 = view.findViewById(R.id.mWheelView1);
		mWheelView1.addChangingListener(this);
		mWheelView2 = view.findViewById(R.id.mWheelView2);
		mWheelView2.addChangingListener(this);
		mWheelView3 = view.findViewById(R.id.mWheelView3);
		mWheelView3.addChangingListener(this);
		
		// Must exist before the first getCityList call below, because initAdapter writes into it
		// straight away.
		map = new HashMap<Integer, List<CommonCityList.DataBean>>();
		

		//获取第一级地区列表
		getCityList(1,"0");
		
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
			if (listener != null) {
				// Any level that has not loaded reports the cleared id 0 and the cleared name that
				// initAdapter set for it.
				listener.onGetCommonCity(id1, id2, id3,name1, name2, name3);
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
		case R.id.mWheelView1:
			position1=newValue;
			// The null checks skip turns made while that level's list is absent; e.g. moving level
			// 1 to row 4 stores that item's id and name and reloads level 2 for its id.
			if (map.get(1)!=null&&map.get(1).get(position1)!=null) {
				id1=map.get(1).get(position1).Id;
				name1=map.get(1).get(position1).Name;
				getCityList(2,""+map.get(1).get(position1).Id);
			}
			break;
		case R.id.mWheelView2:
			position2=newValue;
			if (map.get(2)!=null&&map.get(2).get(position2)!=null) {
				id2=map.get(2).get(position2).Id;
				name2=map.get(2).get(position2).Name;
				getCityList(3,""+map.get(2).get(position2).Id);
			}
			break;
		case R.id.mWheelView3:
			position3=newValue;
			if (map.get(3)!=null&&map.get(3).get(position3)!=null) {
				id3=map.get(3).get(position3).Id;
				name3=map.get(3).get(position3).Name;
			}
			break;

		default:
			break;
		}
	}
	
	//按上级id查询下一级地区，结果填入第index个滚轮
	private void getCityList(final int index,final String parentId){
		// The target wheel is cleared before the request is sent (for level 2, level 3 is cleared
		// too), so old children are not shown while the answer is pending.
		initAdapter(index,null);
		// With no network no request is made, and the cleared levels stay empty.
		if (ZmVolley.isNetworkConnect(context)) {
			Map<String,String> params=new HashMap<>();
			params.put("sessionKey", "");
			params.put("parentId", parentId);


			ZmStringRequest request=new ZmStringRequest("", params, new Response.Listener<String>() {
				@Override
				public void onResponse(String response) {
					AtyUtils.i("获取城市信息", response);
					CommonCityList cityList= JSON.parseObject(response, CommonCityList.class);
					// An answer for a parent that is no longer selected is dropped.
					if (index > 1 && !parentId.equals("" + (index == 2 ? id1 : id2))) return;
					// Only Code 200 with a non-empty list fills the wheel; otherwise the server's
					// Msg is shown and the wheel stays cleared. The parent check above compares
					// against id1 for level 2 and against id2 for level 3. For example, a level 2
					// reply for parent 7 that arrives after level 1 has moved to id 12 is ignored.
					if (cityList.Code==200&&cityList.data!=null&&cityList.data.size()>0) {
						initAdapter(index,cityList.data);
					}else {
						ToastUtils.showToast(context, cityList.Msg);
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					// Errors are only logged, and the wheel for this level stays empty.
					AtyUtils.i("城市列表", error.toString());
				}
			});
			ZmVolley.request(request);
		}
	}
	
	private void initAdapter(int index,List<CommonCityList.DataBean> list) {
		// Storing the list first keeps map in step with what the wheel shows, so onChanged reads
		// positions from the list currently displayed.
		map.put(index, list);
		ArrayWheelAdapter<String> adapter1;
		ArrayWheelAdapter<String> adapter2;
        adapter1 = new ArrayWheelAdapter<String>(context, new String[0]);
        // Each level is first reset to an empty adapter with id 0. Clearing level 2 also clears
        // level 3 through the recursive call, because level 3 held the children of the old level 2
        // item.
        switch (index) {
            case 1:
                mWheelView1.setAdapter(adapter1);
                //默认选项
                position1=0;
                id1=0;
                name1="";
                break;
            case 2:
                mWheelView2.setAdapter(adapter1);
                position2=0;
                id2=0;
                name2="";
                initAdapter(3, null);
                break;
            case 3:
                mWheelView3.setAdapter(adapter1);
                position3=0;
                id3=0;
                name3="";
                break;
            default:
                break;
        }
        // For a non-empty list the wheel shows the names in list order, and the first item becomes
        // the selection. For levels 1 and 2 this chains a request for the next level, so one load
        // of level 1 leads on to loads of levels 2 and 3.
        if (list != null && list.size() > 0) {
            List<String> strings=new ArrayList<>();
            for (int i = 0; i <list.size() ; i++) {
                strings.add(list.get(i).Name);
            }
            String[] data = new String[strings.size()];
            strings.toArray(data);
            adapter2 = new ArrayWheelAdapter<String>(context, data);
            switch (index) {
                case 1:
                    mWheelView1.setAdapter(adapter2);
                    //默认选项
                    position1=0;
                    id1=list.get(0).Id;
                    name1=list.get(0).Name;
                    mWheelView1.setCurrentItem(0);
    				getCityList(2,""+list.get(0).Id);
                    break;
                case 2:
                    mWheelView2.setAdapter(adapter2);
                    //默认选项
                    position2=0;
                    id2=list.get(0).Id;
                    name2=list.get(0).Name;
                    mWheelView2.setCurrentItem(0);
    				getCityList(3,""+list.get(0).Id);
                    break;
                case 3:
                    mWheelView3.setAdapter(adapter2);
                    //默认选项
                    position3=0;
                    id3=list.get(0).Id;
                    name3=list.get(0).Name;
                    mWheelView3.setCurrentItem(0);
                    break;
                default:
                    break;
            }
        }
	}


	/**
	 * Replaces any earlier listener; with none set, confirm only closes the dialog.
	 */
	public void setOnGetCommonCityListener(OnGetCommonCityListener listener) {
		this.listener = listener;
	}

}
