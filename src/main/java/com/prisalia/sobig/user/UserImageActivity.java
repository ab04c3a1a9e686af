/*
 * Shows one image of a user (avatar, album picture or background) under the user's name, with a
 * blurred copy of it as the page background; the image can be saved, and it can be replaced when
 * the viewed user id matches the logged-in user. init reads the intent extras, then either loads
 * the URL through the image loader or, for a background with no URL, decodes a built-in drawable.
 * Both paths set mBitmap and post message 1010, which blurs it and posts 1011 to apply the
 * background. Replacement goes through onActivityResult, which crops avatars and backgrounds and
 * uploads them with editUserInfo, and uploads album pictures directly with changeUserPicture.
 */
package com.prisalia.sobig.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.constant.AppConstants;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.utils.BitmapUtils;
import com.prisalia.sobig.utils.ImageLoaderUtils;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.SDCardUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.squareup.okhttp.Request;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class UserImageActivity extends BaseActivity {

    // {{ views
    @Bind(R.id.iv_user_image)
    ImageView m_ivImage;
    @Bind(R.id.ll_image_parent)
    RelativeLayout m_llParentBg;

	@Bind(R.id.rl_base_titleBar)
	RelativeLayout m_rlTitleBar;
	@Bind(R.id.iv_titlebar_left)
	ImageView m_ivTitleBarLeft;
	@Bind(R.id.tv_titlebar_title)
	TextView m_tvTitleBarTitle;
    @Bind(R.id.tv_user_name)
    TextView m_tvUserName;
    @Bind(R.id.btn_change_image)
    Button m_btnChangeImage;
    @Bind(R.id.btn_save_image)
    Button m_btnSaveImage;
    // }}

    public static final int IMAGE_TYPE_AVATAR = 0;
    public static final int IMAGE_TYPE_PICTURE = 1;
    public static final int IMAGE_TYPE_BACKGROUND = 2;

    private String mUserName;
    private String mImageUrl;
    private String mUserId;

	/**
	 * Holds one of the three IMAGE_TYPE constants; it picks the change-button label, whether a new
	 * image is cropped, and which upload request runs.
	 */
	private int mImageType = IMAGE_TYPE_AVATAR;  //头像或者相簿图片或者背景图片

    /**
     * Only changeUserPicture reads this; it is 0 when the intent has no position extra.
     */
    private int mImagePosition;  // 相簿图片的位置

    /**
     * mUserPic and mBackground are both sent by editUserInfo, and whichever one this screen never
     * set is sent as null.
     */
    private File mUserPic;

    private File mBackground;
    private File mPicture; //相簿图片;


    //静态方法返回Intent
    public static Intent getStartActIntent(Activity from, String userId, String userName, String userImageUrl, int imageType) {
        Intent intent = new Intent(from, UserImageActivity.class);
        intent.putExtra("extra_image_url", userImageUrl);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_image_type", imageType);
        return intent;
    }

    /**
     * Same extras as the overload above plus the album position, which changeUserPicture later
     * sends with the upload.
     */
    public static Intent getStartActIntent(Activity from, String userId, String userName, String userImageUrl, int imageType, int position) {
        Intent intent = new Intent(from, UserImageActivity.class);
        intent.putExtra("extra_image_url", userImageUrl);
        intent.putExtra("extra_user_id", userId);
        intent.putExtra("extra_user_name", userName);
        intent.putExtra("extra_image_type", imageType);
        intent.putExtra("extra_image_position", position);
        return intent;
    }

	/**
	 * The last displayed bitmap, shared by the loader callback, the blur step and the save step.
	 */
	private Bitmap mBitmap;
	private Drawable mDrawable;

	private Handler mHandler;

    /**
     * Runs on the looper of the thread that created mHandler in init, so the view updates in cases
     * 1011 and 1013 touch the views from that thread.
     */
    private Handler.Callback mCallback = new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case 1010:
					// The blur runs only when a bitmap exists and reports a config; otherwise no
					// message follows and the background is left as it was.
					if (mBitmap != null && mBitmap.getConfig() != null) {
						mDrawable = new BitmapDrawable(BitmapUtils.fastBlur(
								mBitmap, 200));
						// The blurred drawable is applied in a separate message, case 1011, rather
						// than directly here.
						mHandler.sendEmptyMessage(1011);
					}
					break;
				case 1011:
					m_llParentBg.setBackgroundDrawable(mDrawable);
					break;
				case 1012:
					// Pressing save before any image has loaded does nothing. The file name comes
					// from the current time in milliseconds, so repeated saves get distinct names.
					if (mBitmap != null) {
						BitmapUtils
								.saveBitmap(mBitmap, System.currentTimeMillis()  + ".jpg");
						ToastUtils.toast("保存成功!");
					}
					break;
				case 1013:
					// Fallback for a background with no URL: the bundled drawable is shown and
					// then sent through the same blur step as a loaded image.
					mBitmap = BitmapFactory.decodeResource(getResources(),
							R.drawable.bg_user_center);
					m_ivImage.setImageBitmap(mBitmap);
					mHandler.sendEmptyMessage(1010);
					break;
			}
			return false;
		}
	};
    
    @Override
    protected int setContentViewId() {
        return R.layout.activity_user_image;
    }

    @Override
    protected void init() {
        if (getIntent() != null) {
            mImageUrl = getIntent().getStringExtra("extra_image_url");
            mUserId = getIntent().getStringExtra("extra_user_id");
            mUserName = getIntent().getStringExtra("extra_user_name");
            // A missing type extra defaults to 0, which is IMAGE_TYPE_AVATAR.
            mImageType = getIntent().getIntExtra("extra_image_type", 0);
            mImagePosition = getIntent().getIntExtra("extra_image_position", 0);
            LogUtils.d(TAG, mImageUrl);
        }

		// The handler must exist before the messages sent further down in init.
		mHandler = new Handler(mCallback);

        if (!TextUtils.isEmpty(mUserName))
            m_tvUserName.setText(mUserName);

        //获取当前用户id
        if (mUser != null && !TextUtils.isEmpty(mUser.getId()) && mUser.getId().equalsIgnoreCase(mUserId)) {
            m_btnChangeImage.setVisibility(View.VISIBLE);
            switch (mImageType) {
                case IMAGE_TYPE_AVATAR:
                    m_btnChangeImage.setText("更换头像");
                    break;
                case IMAGE_TYPE_BACKGROUND:
                    m_btnChangeImage.setText("更换背景");
                    break;
                case IMAGE_TYPE_PICTURE:
                    m_btnChangeImage.setText("更换图片");
                    break;
            }
        } else {
            m_btnChangeImage.setVisibility(View.GONE);
        }

		// An empty URL with the avatar or picture type leaves the image view empty and the
		// background unblurred.
		if (TextUtils.isEmpty(mImageUrl)) {
			if (mImageType == IMAGE_TYPE_BACKGROUND) {
				mHandler.sendEmptyMessage(1013);
			}
		} else if (!TextUtils.isEmpty(mImageUrl)) {
			// When loading finishes, the callback keeps the bitmap for saving and posts 1010 to
			// blur it into the background.
			ImageLoaderUtils.getInstance().getImageWithListener(m_ivImage,
					mImageUrl, new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap
                            loadedImage) {
                        super.onLoadingComplete(imageUri, view, loadedImage);
                        mBitmap = loadedImage;
                        mHandler.sendEmptyMessage(1010);
                    }
                });
		}
    }

	@Override
	protected void setUpView() {
		// Makes the title bar transparent and clears its title, leaving only the back icon.
		m_rlTitleBar.setBackgroundResource(R.color.trans);
		m_ivTitleBarLeft.setImageResource(R.drawable.icon_back_black);
		m_tvTitleBarTitle.setText("");
	}

	@OnClick({R.id.iv_titlebar_left, R.id.btn_save_image, R.id.btn_change_image})
    protected void onClick(View view) {
        switch (view.getId()) {
		case R.id.iv_titlebar_left:
			finish();
			break;
		case R.id.btn_save_image:
			// Saving goes through the handler, so it uses whatever mBitmap holds when the message
			// runs.
			mHandler.sendEmptyMessage(1012);
			break;
		case R.id.btn_change_image:
			showPhotoChoose();
			break;
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		//相册
		if (requestCode == 2 && data != null)
		{
			// For an image picked from the album, avatars and backgrounds go to cropping first,
			// while an album picture is shown and uploaded without cropping.
			switch (mImageType) {
				case IMAGE_TYPE_AVATAR:
					cropSquare(data.getData());
					break;
				case IMAGE_TYPE_BACKGROUND:
					cropBackground(data.getData());
					break;
				case IMAGE_TYPE_PICTURE:
					Bitmap b = ImageLoaderUtils.getInstance().getBitmapFromUri(data.getData().toString());

					m_ivImage.setImageBitmap(b);

					// The upload runs only if the picked Uri decoded to a bitmap; the file is
					// rebuilt from the Uri's real path.
					if (b != null) {
						mPicture = new File(Utils.getRealFilePath(mContext, data
								.getData()));
						LogUtils.d(TAG, "mPicture" + mPicture.getPath());
						if (mPicture != null) {
							showProgressDialog();
							changeUserPicture();
						}
					}
					break;
			}
		}


		//拍张照片
		if (requestCode == 1 && resultCode == RESULT_OK)
		{
			if (SDCardUtils.isSDCardEnable())
			{
				switch (mImageType)
				{
					case IMAGE_TYPE_AVATAR:
						mUserPic = new File(AppConstants.IMAGE_CACHE_PATH,
								mImagePathName);
						cropSquare(Uri.fromFile(mUserPic));
						break;
					case IMAGE_TYPE_BACKGROUND:
						mBackground = new File(AppConstants.IMAGE_CACHE_PATH,
								mImagePathName);
						cropBackground(Uri.fromFile(mBackground));
						break;
					case IMAGE_TYPE_PICTURE:
						mPicture = new File(AppConstants.IMAGE_CACHE_PATH,
								mImagePathName);
						m_ivImage.setImageBitmap(BitmapFactory
								.decodeFile(mPicture.getPath()));

						showProgressDialog();
						changeUserPicture();
						break;
				}

			} else
			{
				// Without a storage card, nothing is cropped or uploaded and only the toast is
				// shown.
				ToastUtils
						.toast("未找到存储卡，无法存储照片！");
			}

		}
        //裁剪完成
        if (requestCode == 3 && resultCode == RESULT_OK)
        {
            switch (mImageType) {
            case IMAGE_TYPE_AVATAR:
                mUserPic = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                if(mUserPic.length()>0){
                    showProgressDialog("头像上传中...");
                    editUserInfo();
                    m_ivImage.setImageBitmap(BitmapFactory
                            .decodeFile(mUserPic.getPath()));
                }
                break;
            case IMAGE_TYPE_BACKGROUND:
                mBackground = new File(AppConstants.IMAGE_CACHE_PATH, mImagePathName);
                if(mBackground.length()>0){
                    showProgressDialog("背景图片上传中...");
                    editUserInfo();
                    m_ivImage.setImageBitmap(BitmapFactory
                            .decodeFile(mBackground.getPath()));
                }
                break;
            default:
                break;
            }
        }
	}

    /**
     * 上传相簿的图片；
     */
	private void changeUserPicture() {
        // The request is sent only for a logged-in user with a non-empty token.
        if (mUser != null && !TextUtils.isEmpty(mUser.getToken())) {
            SendRequest.changeUserPics(mUser.getToken(), mPicture, mImagePosition, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    dismissProgressDialog();
                }

                @Override
                public void onResponse(String response) {
                    LogUtils.d(TAG, response);
                    // The body goes through getRequestResult and is then parsed as JSON. A
                    // non-empty "user_pics" value is returned to the caller with RESULT_OK and
                    // ends the screen, while a JSON error is only printed.
                    String result = getRequestResult(response);
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject obj = new JSONObject(result);
                            mImageUrl = obj.optString("user_pics");
                            if (!TextUtils.isEmpty(mImageUrl)) {
                                Intent intent = new Intent();
                                intent.putExtra("extra_image_url", mImageUrl);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    dismissProgressDialog();
                }
            });
        }
    }
      
      /**
       * Sends the user name, six empty strings and the avatar and background files in one request.
       * Only a non-empty returned picture or background replaces the cached user's value.
       */
      private void editUserInfo() {     
      	if (mUser!=null && !TextUtils.isEmpty(mUser.getToken())) { 	
      		SendRequest.editUserInfo( 
				      mUser.getToken(),   
				      mUserName,   
				      "",   
				      "",   
				      "",  
				      "", 
				      "", 
				      "",
				      mUserPic, 
				      mBackground, 
				      new OkHttpClientManager.ResultCallback<String>() {
				
					@Override
					public void onError(Request request, Exception e) {
                    dismissProgressDialog();
					}
				
					@Override
					public void onResponse(String response) {
						Log.d(TAG, response);
                    dismissProgressDialog();
						  // An empty body only shows the generic request-error toast; a body that
						  // does not parse to a BaseResult shows nothing.
						  if (!TextUtils.isEmpty(response)){ 
							  	 BaseResult result = BaseResult.doAnalysis(response);
							  	 if (result!=null) { 											
								   	 if (result.isSuccess()) {
								   		 // The result text "null" is treated like an empty result,
								   		 // so no user is parsed.
								   		 if (!TextUtils.isEmpty(result.getResult()) && !"null".equals(result.getResult())) {
									   		 User user = mGson.fromJson(result.getResult(), User.class);
									   		 if (!TextUtils.isEmpty(user.getUser_pic()))
									   		 mUser.setUser_pic(user.getUser_pic());


									   		 if (!TextUtils.isEmpty(user.getBackground()))
									   		 mUser.setBackground(user.getBackground());
									   		 // The merged user is saved and a login-state
									   		 // broadcast is sent; the screen is marked RESULT_OK
									   		 // but stays open.
									   		 User.save(mUser);  
									   		 sendBroadcast(new Intent("action_login_state_change"));
	 
									   		 setResult(RESULT_OK);
								   		 }
								   	}
								   	 // Shows the success toast or the server's error message
								   	 // whenever a result was parsed, even when no user data came
								   	 // back.
								   	 ToastUtils.toast(result.isSuccess() ? "修改成功" : result.getErrorMsg());
								}
							}else { 
								  ToastUtils.toast(R.string.request_error); 
							}
					}
				});
      		}
      }
   
 
}
