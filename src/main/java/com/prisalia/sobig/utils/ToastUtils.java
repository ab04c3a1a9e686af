/*
 * Shows short toasts through one shared Toast object, so a new message replaces the text of the
 * toast on screen instead of queueing behind it. The public methods skip empty messages, and debug
 * also requires AppConstants.DEBUG.
 */
package com.prisalia.sobig.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.constant.AppConstants;

/**
 * Toast统一管理类
 *
 */
public class ToastUtils {

	/**
	 * Created lazily by the first toast shown and reused by every later call.
	 */
	private static Toast mToast = null;

	public static void toast(String msg) {
		if (!TextUtils.isEmpty(msg)) {
			showToast(msg);
		}
	}

	public static void toast(int resourcesId) {
		// The resource is resolved first only to skip empty strings; an unknown id makes getString
		// throw Resources.NotFoundException.
		if (!TextUtils.isEmpty(SoBigApplication.getInstance().getString(resourcesId))) {
			showToast(resourcesId);
		}
	}

	public static void debug(String msg) {
		if (!TextUtils.isEmpty(msg) && AppConstants.DEBUG) {
			showToast(msg);
		}
	}

	private static void customToast(String str) {
		LayoutInflater inflater = LayoutInflater.from(SoBigApplication.getInstance());
		View v = inflater.inflate(R.layout.layout_toast, null);
		TextView text = (TextView) v.findViewById(R.id.toast_content);
			text.setText(str);

		if (null == mToast) {
			mToast = new Toast(SoBigApplication.getInstance());
			mToast.setView(v);
			mToast.setGravity(Gravity.CENTER, 0, 0);
			mToast.setDuration(Toast.LENGTH_SHORT);
		} 
		
		mToast.show();
	}
	
	private static void showToast(String summary) {
		if (mToast == null) {
			// Only the first call creates the Toast; later calls change its text and reset its
			// duration before showing it again.
			mToast = Toast.makeText(SoBigApplication.getInstance(), summary, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(summary);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	private static void showToast(int resourcesId) {
		if (mToast == null) {
			mToast = Toast.makeText(SoBigApplication.getInstance(), resourcesId, Toast.LENGTH_SHORT);
		} else {
			// The reused Toast takes text, not an id, so the id is resolved to its string here.
			mToast.setText(SoBigApplication.getInstance().getResources().getString(resourcesId));
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}
}
