/*
 * Downloads a chat file attachment to its local path with a progress bar, then opens it or reports
 * failure. onCreate starts the download, and the callback does the rest: progress moves the bar,
 * success opens the file and closes, error removes any partial file, shows a toast and closes.
 * Each callback posts its work through runOnUiThread because it touches views or the activity.
 */
package com.prisalia.sobig.chat.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends BaseActivity {

	private ProgressBar progressBar;
	private File file;

	@Override
	protected int setContentViewId() {
		return R.layout.activity_show_file;
	}

	@Override
	protected void setUpView() {
	}

	@Override
	protected void init() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The launching intent must carry a FileMessageBody under "msgbody"; without it the cast
		// gives null and getLocalUrl throws.
		FileMessageBody messageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		file = new File(messageBody.getLocalUrl());
		Map<String,String> maps = new HashMap<String,String>();
		// The share-secret header is added only when the secret is non-empty; otherwise the map is
		// sent empty.
		if(!TextUtils.isEmpty(messageBody.getSecret())){
			maps.put("share-secret", messageBody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(messageBody.getRemoteUrl(), messageBody.getLocalUrl(), maps, new EMCallBack() {

			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					public void run() {
						FileUtils.openFile(file, ShowNormalFileActivity.this);
						finish();
					}
				});
			}

			@Override
			public void onProgress(final int progress, String status) {
				runOnUiThread(new Runnable() {
					public void run() {
						progressBar.setProgress(progress);
					}
				});
			}

			@Override
			public void onError(int error, final String msg) {
				runOnUiThread(new Runnable() {
					public void run() {
						// A failed download can leave a partial file at the local path, so it is
						// removed before closing.
						if (file != null && file.exists() && file.isFile())
							file.delete();
						String st1 = getResources().getString(R.string.Failed_to_download_file);
						Toast.makeText(ShowNormalFileActivity.this, st1 + msg, 0).show();
						finish();
					}
				});
			}
		});
	}
}
