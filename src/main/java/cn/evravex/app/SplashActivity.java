/*
 * Shows a fullscreen splash, checks four runtime permissions, and then opens MainActivity after a
 * two-step delay. In the main process on EMUI devices, onCreate first starts the HMS agent and
 * registers a push error logger. The missing permissions are requested, and every outcome of that
 * request that carries this screen's request code sends the same delayed handler message. A denied
 * permission does not stop that message. The handler then posts a further delayed runnable, which
 * starts MainActivity while mark is true. scaleImage is a separate static helper: it scales a
 * drawable to the screen width and crops it vertically to a view's measured height to use as that
 * view's background.
 */
package cn.evravex.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import cn.appoa.aframework.utils.AsyncRun;
import cn.evravex.app.base.BaseActivity;
import cn.evravex.app.utils.AppUtils;
import cn.evravex.app.utils.RomUtil;

import com.huawei.android.hms.agent.HMSAgent;
import com.hyphenate.push.EMPushHelper;
import com.hyphenate.push.EMPushType;
import com.hyphenate.push.PushListener;
import com.hyphenate.util.EMLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fullscreen splash screen. It requests runtime permissions, then opens MainActivity after a
 * delay.
 */
public class SplashActivity extends BaseActivity {
	
	private static final int PERMISSIONS_REQUEST_CODE = 1;

	@Override
	public void initContent(Bundle savedInstanceState) {
		// 全屏
		mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContent(R.layout.activity_splash);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Other processes of the app, and non-EMUI ROMs, skip the HMS setup entirely.
		if(isMainProcess(this) && RomUtil.isEmui()) {
			HMSAgent.init(this);
			EMPushHelper.getInstance().setPushListener(new PushListener() {
				@Override
				public void onError(EMPushType pushType, long errorCode) {
					EMLog.e("PushClient", "Push client occur a error: " + pushType + " - " + errorCode);
				}
			});
		}
	}

	/**
	 * 判断是否运行在主进程
	 */
	public boolean isMainProcess(Context context) {
		int pid = android.os.Process.myPid();
		ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
			if (appProcess.pid == pid) {
				// The main process is the one named exactly after the package. For example,
				// "cn.evravex.app:push" is not.
				return context.getApplicationInfo().packageName.equals(appProcess.processName);
			}
		}
		// Reached when the current pid is not among the listed running processes.
		return false;
	}
	
	@Override
	public void initData() {
		//适配Android 6.0权限
		requestPermissions(new String[]{
				android.Manifest.permission.CALL_PHONE,
				android.Manifest.permission.READ_PHONE_STATE,
				android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
		});
	}
	/**
	 * Android 6.0需要向用户请求当前设备的相关权限
	 *
	 * @param permissions 用户所需授权的权限
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public void requestPermissions(@NonNull String[] permissions) {
		// Only the permissions that are not yet granted are collected, so the dialog asks for just
		// those.
		List<String> lackPermissions = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
				lackPermissions.add(permission);
			}
		}
		if(lackPermissions.isEmpty()) {
			// When nothing is missing, no dialog is shown and the start is scheduled at once.
			handler.sendEmptyMessageDelayed(0, loadingTime);
		} else {
			// This calls the two-argument Activity overload, not this method; the answer comes
			// back in onRequestPermissionsResult with request code 1.
			requestPermissions(lackPermissions.toArray(new String[lackPermissions.size()]), PERMISSIONS_REQUEST_CODE);
		}
	}
	/**
	 * Delay before the handler fires. The handler then waits another 1000 ms without blocking the
	 * main thread, so the splash lasts about 2 seconds.
	 */
	private long loadingTime=1000;
	@SuppressLint("HandlerLeak")
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message content is ignored; each message received leads to exactly one delayed
			// start attempt.
			AsyncRun.runInMain(new Runnable() {
				@Override
				public void run() {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							// The start happens only while mark is true.
							if (mark) {
								if (AppUtils.islogin()) {
									startActivity(new Intent(mActivity, MainActivity.class));
									// finish removes the splash from the back stack, so pressing
									// Back from MainActivity does not return here.
									finish();
								} else {
									startActivity(new Intent(mActivity,MainActivity.class));
									finish();
								}

							}

						}

					}, 1000);

				}});
		};
	};

	boolean mark=true;
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for any other request code are ignored and schedule nothing.
		if(requestCode == PERMISSIONS_REQUEST_CODE) {
			// An empty result array, as after a cancelled request, also schedules the start.
			if (grantResults.length > 0) {
				List<String> deniedPermissions = new ArrayList<>();
				// permissions and grantResults are parallel arrays, so index i pairs each name
				// with its result.
				for(int i=0; i<grantResults.length; i++) {
					if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
						deniedPermissions.add(permissions[i]);
					}
				}
				if(deniedPermissions.isEmpty()) {
					handler.sendEmptyMessageDelayed(0, loadingTime);
				} else {
					for(String deniedPermission : deniedPermissions) {
						boolean flag = shouldShowRequestPermissionRationale(deniedPermission);
						if(!flag) {
							//用户勾选了不再询问
							handler.sendEmptyMessageDelayed(0, loadingTime);
							// The return keeps this path from also reaching the send after the
							// loop, so one result schedules exactly one message.
							return;
						}
					}
					handler.sendEmptyMessageDelayed(0, loadingTime);
				}
			} else {
				handler.sendEmptyMessageDelayed(0, loadingTime);
			}
		}
	}
	/**
	 * 缩放与裁剪图片或图片背景
	 *
	 * @param activity 当前Activity
	 * @param view     要裁剪的布局
	 * @param resId    图片资源Id
	 */
	public static void scaleImage(final Activity activity, final View view, int resId) {
		// 获取屏幕的宽高
		Point outSize = new Point();
		// 获得手机的宽带和高度像素单位为px
		activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
		// 解码图片资源
		final Bitmap scaledBitmap = BitmapFactory.decodeResource(activity.getResources(), resId);
		// A resource that cannot be decoded leaves the view's background unchanged.
		if (scaledBitmap == null) {
			return;
		}
		int imageWidth = scaledBitmap.getWidth();// 获取图片的大小
		int imageHeight = scaledBitmap.getHeight();// 获取图片的大小
		// The 1F forces float arithmetic so that the ratio is not truncated; for example, a
		// 720x1280 image on a 1080-wide screen gives round(1280*1080/720) = 1920.
		int height = Math.round(imageHeight * outSize.x * 1F / imageWidth);
		// 根据屏幕的大小对图片进行等比例缩放
		final Bitmap drawBitmap = Bitmap.createScaledBitmap(scaledBitmap, outSize.x, height, false);
		view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener stays registered and runs before every draw. Once drawBitmap has
				// been recycled after a crop, later passes do nothing.
				if (drawBitmap.isRecycled()) {
					return true;
				}
				// 完成尺寸测量，可以获取尺寸了。
				int size = view.getMeasuredHeight();//背景图片按比例缩小后图片有剩余
				// This trims equal bands from the top and bottom. For example, for a height of
				// 1920 and a view 1800 high, abs is 60 and rows 60 to 1859 are kept. The view must
				// be no taller than the scaled bitmap.
				int abs = (drawBitmap.getHeight() - size) / 2;
				// 裁剪bitmap
				Bitmap b = Bitmap.createBitmap(drawBitmap, 0, abs, drawBitmap.getWidth(), drawBitmap.getHeight() - abs
						* 2);
				// createBitmap may return the source itself when the crop covers the whole bitmap,
				// so the source is recycled only when a new bitmap was made.
				if (!b.equals(drawBitmap)) {
					drawBitmap.recycle();
					System.gc();
				}
				view.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), b));
				// Returning true lets the current draw pass go ahead.
				return true;
			}
		});
	}
}
