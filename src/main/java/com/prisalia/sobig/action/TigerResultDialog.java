/*
 * Shows a single result text in a dialog with close and share buttons. The result given to the
 * five-argument constructor is put on screen in onCreate. Sharing dismisses the dialog and opens
 * the share sheet, and a reported success calls the optional ShareSuccessCallBack set through
 * setSuccessCallback.
 */
package com.prisalia.sobig.action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.utils.OneKeyShareUtil;

import onekeyshare.OnekeyShare;

public class TigerResultDialog extends Dialog {
	private Context mContext;
	
	private TextView luckCodeTv;
	private ImageButton closeBtn;
	private ImageButton shareBtn;
	
	private String result;
	private String shareUrl;
	private String shareImageUrl;

	private ShareSuccessCallBack mSuccessCallBack;

	/**
	 * The callback field is read only when the share sheet reports success, so it can be set any
	 * time before that; null means no notification.
	 */
	public void setSuccessCallback(ShareSuccessCallBack callback) {
		this.mSuccessCallBack = callback;
	}

	public TigerResultDialog(Context context) {
		super(context);
	}

	public TigerResultDialog(Context context, int theme) {
		super(context, theme);
	}

	public TigerResultDialog(Context context, int theme, String rs, String shareUrl, String shareImageUrl) {
		super(context, theme);
		this.result = rs;
		this.mContext = context;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
	}
	
	protected TigerResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_tiger_result);
		luckCodeTv = (TextView) findViewById(R.id.luck_code_tv);
		closeBtn = (ImageButton) findViewById(R.id.close_btn);
		shareBtn = (ImageButton) findViewById(R.id.share_btn);
		setLuckCode(result);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		shareBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				OneKeyShareUtil.showShare(mContext, "神秘APP砸千万元送新春大奖", HttpUrl.SHARE_ACTION_URL, HttpUrl.SHARE_IMAGE_URL,
						new OnekeyShare.ShareSuccessCallBack(){
							@Override
							public void onShareSuccess() {
								if(mSuccessCallBack != null)
									mSuccessCallBack.shareSuccess();
							}
						});

			}
		});
	}
	
	/**
	 * luckCodeTv exists only once onCreate has run; onCreate calls this itself with the
	 * constructor's result.
	 */
	public void setLuckCode(String luckCode) {
		luckCodeTv.setText(luckCode);
	}

	/**
	 * Implemented by the caller to react to a completed share; it is called from the share sheet's
	 * success callback, after the dialog has been dismissed.
	 */
	public static interface ShareSuccessCallBack {
		public void shareSuccess();
	}
}
