/*
 * Shows a dialog listing the user's luck codes under a title, with a close button and a share
 * button. onCreate builds the views from the codes and name given to the four-argument
 * constructor. Sharing dismisses the dialog and opens the share sheet. A share that reports
 * success goes to commitShareSuccess, which posts it to the server and, on a response, sends the
 * sharedSuccess broadcast for other parts of the app.
 */
package com.prisalia.sobig.action;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.prisalia.sobig.R;
import com.prisalia.sobig.adapter.LuckCodeAdapter;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.http.HttpUrl;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.OneKeyShareUtil;
import com.squareup.okhttp.Request;

import onekeyshare.OnekeyShare;

public class LotteryResultDialog extends Dialog {
	private Context mContext;

	/**
	 * Intent action of the broadcast sent after the server accepts a share; receivers must
	 * register for this same string.
	 */
	private final String ACTION_SHARED_SUCCESS = "sharedSuccess";
	private TextView luckCodeTv;
	private ImageButton closeBtn;
	private ImageButton share_btn;
	private ListView luckCodeLV;

	private String[] luckCode;
	private String goodsName;
	
	public LotteryResultDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public LotteryResultDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
	}
	/**
	 * Only this constructor fills luckCode and goodsName; with the others both stay null when
	 * onCreate hands them to the adapter and the title view.
	 */
	public LotteryResultDialog(Context context, int theme, String[] luckCodes, String goodName) {
		super(context, theme);
		this.mContext = context;
		this.luckCode = luckCodes;
		this.goodsName = goodName;
	}


	protected LotteryResultDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_lottery_result);
		luckCodeTv = (TextView) findViewById(R.id.luck_code_tv);
		closeBtn = (ImageButton) findViewById(R.id.close_btn);
		share_btn = (ImageButton) findViewById(R.id.share_btn);
		luckCodeLV = (ListView) findViewById(R.id.luck_code_list);
		luckCodeLV.setAdapter(new LuckCodeAdapter(getContext(), luckCode));
		luckCodeLV.addFooterView(new View(getContext()), null, true);
		if (closeBtn != null) {
			closeBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}
		luckCodeTv.setText(goodsName);
		if (share_btn != null) {
			share_btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is dismissed first, then the share sheet opens with a fixed title
					// and the share URLs from HttpUrl; only a share reported as successful reaches
					// commitShareSuccess.
					dismiss();
					OneKeyShareUtil.showShare(mContext, "神秘APP砸千万元送新春大奖", HttpUrl.SHARE_ACTION_URL, HttpUrl.SHARE_IMAGE_URL,
							new OnekeyShare.ShareSuccessCallBack(){
								@Override
								public void onShareSuccess() {
									commitShareSuccess();
								}
							});
				}
			});
		}
	}

	/**
	 * luckCodeTv is only assigned in onCreate, so this must not be called before the dialog has
	 * been created.
	 */
	public void setLuckCode(String luckCode) {
		luckCodeTv.setText(luckCode);
	}
	/**
	 * 向服务器提交分享成功，成功后发送 ACTION_SHARED_SUCCESS 广播
	 */
	private void commitShareSuccess() {
		// Nothing is sent without a locally stored user, because the request needs that user's
		// token. A failed request ends in onError, which sends no broadcast.
		if (User.getLocationUser() != null) {
			SendRequest.commitShareSuccess(User.getLocationUser().getToken(), new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
				}
				
				@Override
				public void onResponse(String response) {
					mContext.sendBroadcast(new Intent().setAction(ACTION_SHARED_SUCCESS));
				}
			});
		}
	}
}
