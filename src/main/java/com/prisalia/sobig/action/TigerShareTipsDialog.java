/*
 * Shows a tip dialog with close and share buttons, using one of two layouts chosen by the share
 * count. Sharing dismisses the dialog and opens the share sheet. On a reported success it calls
 * the optional ShareSuccessCallBack from setSuccessCallback.
 */
package com.prisalia.sobig.action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.prisalia.sobig.R;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.utils.OneKeyShareUtil;

import onekeyshare.OnekeyShare;

public class TigerShareTipsDialog extends Dialog {
	private Context mContext;

	private ImageButton closeBtn;
	private ImageButton shareBtn;
	
	private int shareNum;
	private String shareUrl;
	private String shareImageUrl;

	private ShareSuccessCallBack mSuccessCallBack;

	public void setSuccessCallback(ShareSuccessCallBack callback) {
		this.mSuccessCallBack = callback;
	}

	public TigerShareTipsDialog(Context context) {
		super(context);
	}

	public TigerShareTipsDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Only this constructor stores shareNum and mContext; with the others shareNum stays 0, which
	 * selects the tips layout.
	 */
	public TigerShareTipsDialog(Context context, int theme, int shareNum, String shareUrl, String shareImageUrl) {
		super(context, theme);
		this.shareNum = shareNum;
		this.mContext = context;
		this.shareUrl = shareUrl;
		this.shareImageUrl = shareImageUrl;
	}

	protected TigerShareTipsDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A share count above three picks the exhaust layout: 4 gives dialog_tiger_exhaust_tips,
		// while 3 gives dialog_tiger_tips. Both layouts need close_btn and share_btn, because the
		// lookups below are used without a null check.
		if(shareNum > 3)
			setContentView(R.layout.dialog_tiger_exhaust_tips);
		else
			setContentView(R.layout.dialog_tiger_tips);
		closeBtn = (ImageButton) findViewById(R.id.close_btn);
		shareBtn = (ImageButton) findViewById(R.id.share_btn);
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

	public static interface ShareSuccessCallBack {
		public void shareSuccess();
	}
}
