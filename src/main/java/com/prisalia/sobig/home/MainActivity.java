package com.prisalia.sobig.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactListener;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifier;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.HanziToPinyin;
import com.prisalia.sobig.BaseActivity;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.adapter.NotDestroyPagerAdapter;
import com.prisalia.sobig.authentication.IdentificationStateActivity;
import com.prisalia.sobig.bean.CheckInfo;
import com.prisalia.sobig.bean.IdentificationInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.chat.SoBigHXSDKHelper;
import com.prisalia.sobig.chat.activity.ChatActivity;
import com.prisalia.sobig.chat.applib.controller.HXSDKHelper;
import com.prisalia.sobig.chat.db.InviteMessgeDao;
import com.prisalia.sobig.chat.db.UserDao;
import com.prisalia.sobig.chat.domain.HXUser;
import com.prisalia.sobig.chat.domain.InviteMessage;
import com.prisalia.sobig.guide.GuideTool;
import com.prisalia.sobig.guide.ShowModes;
import com.prisalia.sobig.home.publish.PublishTypeActivity;
import com.prisalia.sobig.http.OkHttpClientManager;
import com.prisalia.sobig.http.SendRequest;
import com.prisalia.sobig.user.LocalTalentActivity;
import com.prisalia.sobig.user.LoginActivity;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.PreferenceHelper;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.Utils;
import com.prisalia.sobig.widget.BadgeView;
import com.prisalia.sobig.widget.CanNotScrollViewPager;
import com.prisalia.sobig.widget.dialog_ios.AlertDialog;
import com.prisalia.sobig.widget.showcaseview.ShowcaseMode;
import com.squareup.okhttp.Request;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

	public static MainActivity instance;

	public static String mCurrentCity; // 当前的城市

	@Bind(R.id.vp_main_content)
	CanNotScrollViewPager m_vpContent;
	/** 底部导航栏 */
	@Bind(R.id.ll_main_tab)
	LinearLayout m_llMainTab;
	/** 侧拉布局 */
	@Bind(R.id.dl_main_drawer)
	DrawerLayout m_dlMainDrawer;

	private long mLastBackTime = 0L;
	private long TIME_DIFF = 2000;

	public static final int tabIdx_partner = 0;// 合作伙伴
	public static final int tabIdx_soRen = 1;// So人
	public static final int tabIdx_publish = 2;// 发布
	public static final int tabIdx_chat = 3;// 聊天
	public static final int tabIdx_mine = 4;// 我的

	public static final int tabIdx_min = tabIdx_partner;
	public static final int tabIdx_max = tabIdx_mine;

	/**
	 * Sized tabIdx_max + 1 = 5; the id arrays below must hold exactly one entry per tab index in
	 * the same order.
	 */
	private ImageView[] m_ivMenus = new ImageView[tabIdx_max + 1];
	private TextView[] m_tvMenus = new TextView[tabIdx_max + 1];
	private RelativeLayout[] m_rlMenus = new RelativeLayout[tabIdx_max + 1];

	private NotDestroyPagerAdapter mAdapter;

	private int[] mMenuImgIds = { R.id.iv_tab_item_0, R.id.iv_tab_item_1,
			R.id.iv_tab_item_2, R.id.iv_tab_item_3, R.id.iv_tab_item_4 };
	private int[] mMenuTvIds = { R.id.tv_tab_item_0, R.id.tv_tab_item_1, R.id.tv_tab_item_2
			, R.id.tv_tab_item_3, R.id.tv_tab_item_4 };
	private int[] mMenuLayoutIds = { R.id.rl_tab_item_0, R.id.rl_tab_item_1,
			R.id.rl_tab_item_2, R.id.rl_tab_item_3, R.id.rl_tab_item_4 };
	// 底部菜单栏未选中的图标
	private int[] mBtnBgFold = new int[tabIdx_max + 1];
	// 底部菜单栏选中的图标
	private int[] mBtnBgUnfold = new int[tabIdx_max + 1];

	public static String mLatitude = "";// 纬度
	public static String mLongitude = "";// 经度
	private static final int MIN_DISTANCE = 100;// 最小定位距离100
	private static final int UPDATE_TIME = 60000;// 默认更新时间60秒

	private BadgeView mChatTips;
	private BadgeView mFriendTips;
	// 最后一次点击的菜单
	private int mLastSelectedIdx = -1;
	// 当前选中的菜单索引
	private int mCurSelectedIdx = -1;
	// 观察者列表
	private List<TabClickedListener> obServers = new ArrayList<TabClickedListener>();

	private List<Fragment> mFragments = new ArrayList<Fragment>();
	private LocationManagerProxy mLocationManagerProxy;
	public String mLocation;
	public String mCity;// 城市名称

	private AMapLocationListener mLocationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			LogUtils.d(TAG, location.toString());
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
			LogUtils.d(TAG, aMapLocation.toString());
			mLatitude = String.valueOf(aMapLocation.getLatitude());
			mLongitude = String.valueOf(aMapLocation.getLongitude());
			mLocation = aMapLocation.getAddress();
			// The city is only taken from the first fix that yields one; later fixes never replace
			// a city already set, for example by a chosen city. The first fix tells the tabs and
			// checks that the city is open.
			if (TextUtils.isEmpty(mCurrentCity)) {
				mCurrentCity = aMapLocation.getCity();
				// A trailing "市" is cut off, so "上海市" becomes "上海"; a name without it is kept as
				// is.
				if (!TextUtils.isEmpty(mCurrentCity)
						&& mCurrentCity.endsWith("市")) {
					mCurrentCity = mCurrentCity.substring(0, mCurrentCity.length() - 1);
				}
				mCity = mCurrentCity;
				sendBroadcast(new Intent("action_location_success"));
				checkCityList();
			}
			LogUtils.d(TAG, "mLatitude" + mLatitude + "mLongitude" + mLongitude);
		}
	};

	public static Intent getStartActIntent(Activity from) {
		Intent intent = new Intent(from, MainActivity.class);
		return intent;
	}

	@Override
	protected void init() {
		// The static instance is set before anything else, so code reached from the later steps
		// can already use it.
		instance = this;
		checkUpdate();

		initMenuBtnResource();
		mFragments.add(HomeFragment.getInstance());
		mFragments.add(DarenListFragment.getInstance());
		mFragments.add(ChatFragment.getInstance());
		mFragments.add(MineFragment.getInstance());

		mAdapter = new NotDestroyPagerAdapter(getSupportFragmentManager());
		mAdapter.setDataList(mFragments);
		m_vpContent.setAdapter(mAdapter);
		m_vpContent.setViewCanScroll(false);
		doClickTab(tabIdx_partner);

		mUserDao = new UserDao(this);
		mInviteMessgeDao = new InviteMessgeDao(this);
		// 注册联系人变动的listener
		EMContactManager.getInstance().setContactListener(mContactListener);
		// 注册一个监听连接状态的listener
		EMChatManager.getInstance().addConnectionListener(mConnectionListener);
		EMChat.getInstance().setAppInited();

		// 设置好友的头像
		EMChatManager.getInstance().registerEventListener(mEventListener, new EMNotifierEvent.Event[] {
						EMNotifierEvent.Event.EventNewMessage });
		// 设置侧滑布局的阴影
		m_dlMainDrawer.setDrawerShadow(R.drawable.shadow, Gravity.LEFT);

		// Network-only location updates, at most every 60000 ms or 100 m moved; GPS is switched
		// off right after the request.
		mLocationManagerProxy = LocationManagerProxy
				.getInstance(mContext);
		/*
		 * 使用网络定位，每隔60秒、移动100米更新一次，不使用gps定位
		 */
		mLocationManagerProxy.requestLocationData("lbs", UPDATE_TIME, MIN_DISTANCE, mLocationListener);
		mLocationManagerProxy.setGpsEnable(false);
		// Marks that the app has been entered at least once; it is written on every start of this
		// screen.
		PreferenceHelper.putBoolean("is_first_in", false);
		// 注册一个广播。
		registerReceiver(mMessageChange, new IntentFilter("action_message_change"));
		registerReceiver(mFriendStateChange, new IntentFilter("action_friend_change"));
	}

	@Override
	protected int setContentViewId() {
		return R.layout.activity_main;
	}

	private void checkUpdate() {
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					// The dialog is skipped when the version is ignored, empty, or equal to the
					// one stored when an earlier dialog for it was closed.
					if (!UmengUpdateAgent.isIgnore(mContext, updateInfo) && !TextUtils.isEmpty(updateInfo.version) && !updateInfo.version.equals(PreferenceHelper.getString("update_version_code", ""))) {
						showUpdateDialog(updateInfo);
					}
					break;
				}
			}
		});
		UmengUpdateAgent.update(mContext);
	}

	private void showUpdateDialog(final UpdateResponse updateInfo) {
		AlertDialog dialog = new AlertDialog(mContext).builder();
		dialog.setNegativeButton("以后再说", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PreferenceHelper.putString("update_version_code", updateInfo.version);
			}
		});
		dialog.setPositiveButton("更新", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LogUtils.e(TAG, updateInfo.path);
				try {
					// Opens the download path in whatever app handles the link; a failure is only
					// logged.
					Intent versionIntent = new Intent("android.intent.action.VIEW", Uri.parse(updateInfo.path));
					startActivity(versionIntent);
				} catch (Exception e) {
					LogUtils.e(TAG, e.getMessage());
				}
			}
		});
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Any dismissal stores the version, so the same version is not offered again; only
				// a newer one is.
				PreferenceHelper.putString("update_version_code", updateInfo.version);
			}
		});
		dialog.setMsgGravityLeft(String.format("最新版本: %s\n新版本大小: %s\n\n更新内容:\n%s", updateInfo.version
				, Utils.formatSize(updateInfo.target_size), updateInfo.updateLog));
		dialog.setTitle("发现新版本");
		dialog.show();
	}

	@Override
	protected void setUpView() {
		for (int i = tabIdx_min; i <= tabIdx_max; i++) {
			m_ivMenus[i] = (ImageView) findViewById(mMenuImgIds[i]);
			m_tvMenus[i] = (TextView) findViewById(mMenuTvIds[i]);
			m_rlMenus[i] = (RelativeLayout) findViewById(mMenuLayoutIds[i]);
		}
		for (int i = tabIdx_min; i <= tabIdx_max; i++) {
			m_ivMenus[i].setOnClickListener(mClickListener);
			m_tvMenus[i].setOnClickListener(mClickListener);
			m_rlMenus[i].setOnClickListener(mClickListener);
		}
		mChatTips = new BadgeView(mContext);
		mChatTips.setTargetView(m_rlMenus[tabIdx_chat]);
		mFriendTips = new BadgeView(mContext);
		mFriendTips.setTargetView(m_rlMenus[tabIdx_mine]);
	}

	/**
	 * 初始化菜单栏各按钮的资源
	 */
	public void initMenuBtnResource() {

		mBtnBgFold[tabIdx_partner] = R.drawable.icon_tab_menu_0_unfold;
		mBtnBgFold[tabIdx_soRen] = R.drawable.icon_tab_menu_1_unfold;
		mBtnBgFold[tabIdx_publish] = R.drawable.selector_tab_menu_1;
		mBtnBgFold[tabIdx_chat] = R.drawable.icon_tab_menu_3_unfold;
		mBtnBgFold[tabIdx_mine] = R.drawable.icon_tab_menu_4_unfold;

		mBtnBgUnfold[tabIdx_partner] = R.drawable.icon_tab_menu_0_fold;
		mBtnBgUnfold[tabIdx_soRen] = R.drawable.icon_tab_menu_1_fold;
		mBtnBgUnfold[tabIdx_publish] = R.drawable.selector_tab_menu_1;
		mBtnBgUnfold[tabIdx_chat] = R.drawable.icon_tab_menu_3_fold;
		mBtnBgUnfold[tabIdx_mine] = R.drawable.icon_tab_menu_4_fold;
	}

	/**
	 * 设置联系人的头像拼音首字母
	 */
	private HXUser setUserHead(HXUser user) {
		String headerName;
		if (!TextUtils.isEmpty(user.getNick())) {
			headerName = user.getNick();
		} else {
			headerName = user.getUsername();
		}
		if (Character.isDigit(headerName.charAt(0))) {
			user.setHeader("#");
		} else {
			if (HanziToPinyin.getInstance().get(headerName.substring(0, 1)) != null
					&& HanziToPinyin.getInstance().get(headerName.substring(0, 1)).size() > 0) {
				user.setHeader(((HanziToPinyin.Token) HanziToPinyin.getInstance().get(headerName.substring(0, 1)).get(0)).target
						.substring(0, 1).toUpperCase());
			}
			char header = '\0';
			if (!TextUtils.isEmpty(user.getHeader())) {
				header = user.getHeader().toLowerCase().charAt(0);
			}
			// 首字母不是英文字母的归入 #
			if (header < 'a' || header > 'z') {
				user.setHeader("#");
			}
		}
		return user;
	}

	/**
	 * 检查当前城市是否已开通
	 */
	private void checkCityList() {
		SendRequest.checkCityList(mCity, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(String response) {
				LogUtils.d(TAG, response);
				String result = getRequestResult(response);
				// The parsed result is used only when the raw response is not empty; a city that
				// is not open sends the user to the city list.
				if (!TextUtils.isEmpty(response)) {
					CheckInfo info = mGson.fromJson(result, CheckInfo.class);
					if (info != null && !info.isIs_in()) {
						startActivity(CityListActivity.getStartActIntent(mContext));
						ToastUtils.toast("当前城市尚未开通,请选择已开通城市");
					}
				}
			}
		});
	}

	public String getCity() {
		return mCity;
	}

	public void setCity(String city) {
		mCity = city;
	}

	/**
	 * 保存邀请消息并提示
	 */
	private void notifyNewInviteMessage(InviteMessage msg) {
		saveInviteMsg(msg);
		EMNotifier.getInstance(getApplicationContext()).notifyOnNewMsg();
	}

	/**
	 * 保存邀请消息，并增加新朋友的未读数
	 */
	private void saveInviteMsg(InviteMessage msg) {
		mInviteMessgeDao.saveMessage(msg);
		HXUser user = (HXUser) SoBigApplication.getInstance().getContactList().get("item_new_friends");
		if (user != null) {
			user.setUnreadMsgCount(user.getUnreadMsgCount() + 1);
		} else {
			HXUser newFriendsUser = new HXUser();
			newFriendsUser.setUnreadMsgCount(1);
			Map<String, HXUser> map = new HashMap<String, HXUser>();
			map.put("item_new_friends", newFriendsUser);
			SoBigApplication.getInstance().setContactList(map);
		}
	}

	/***
	 * 注册联系人监听
	 */
	public EMContactListener mContactListener = new EMContactListener() {

		@Override
		public void onContactAdded(List<String> usernameList) {
			// 保存增加的联系人
			Map<String, HXUser> localUsers = ((SoBigHXSDKHelper) HXSDKHelper
					.getInstance()).getContactList();
			Map<String, HXUser> toAddUsers = new HashMap<String, HXUser>();
			for (String username : usernameList) {
				// The user may be null when the local store does not know the name; a null value
				// is then still stored under that name.
				HXUser user = mUserDao.getUser(username);
				if (user != null) {
					// 设置联系人的头像拼音首字母
					setUserHead(user);
				}
				// 判断是否已有此user,没有才添加
				if (!localUsers.containsKey(username)) {
					mUserDao.saveContact(user);
				}
				toAddUsers.put(username, user);
			}
			localUsers.putAll(toAddUsers);
		}

		@Override
		public void onContactDeleted(final List<String> usernameList) {
			// 被删除
			final Map<String, HXUser> localUsers = ((SoBigHXSDKHelper) HXSDKHelper
					.getInstance()).getContactList();
			for (String username : usernameList) {
				localUsers.remove(username);
				mUserDao.deleteContact(username);
				mInviteMessgeDao.deleteMessage(username);
			}
			runOnUiThread(new Runnable() {
				public void run() {
					// 如果正在与此用户的聊天页面
					if (ChatActivity.activityInstance != null
							&& usernameList.contains(ChatActivity.activityInstance.getToChatUsername())) {
						ToastUtils.toast(ChatActivity.activityInstance.getToChatUsername() + "已经将你删除");
						ChatActivity.activityInstance.finish();
					}
				}
			});

		}

		@Override
		public void onContactInvited(String username, String reason) {
			List<InviteMessage> msgs = mInviteMessgeDao.getMessagesList();

			// Listeners are told of the friend change before the stored messages are updated.
			sendBroadcast(new Intent("action_friend_change"));
			// Earlier invitations from the same user that are not group invitations are deleted,
			// so one user keeps at most one pending invitation.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getGroupId() == null
						&& inviteMessage.getFrom().equals(username)) {
					mInviteMessgeDao.deleteMessage(username);
				}
			}
			// 自己封装的javabean
			if (!TextUtils.isEmpty(reason)) {
				InviteMessage msg = new InviteMessage();
				msg.setFrom(username);
				msg.setTime(System.currentTimeMillis());
				msg.setReason(reason);
				Log.d(TAG, username + "请求加你为好友,reason: " + reason);
				// 设置相应status
				msg.setStatus(InviteMessage.InviteMesageStatus.BEINVITEED);
				notifyNewInviteMessage(msg);
			}

		}

		@Override
		public void onContactAgreed(String username) {
			List<InviteMessage> msgs = mInviteMessgeDao.getMessagesList();
			// Any stored message from this user, whatever its status, suppresses the new one.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					return;
				}
			}
			// 自己封装的javabean
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			Log.d(TAG, username + "同意了你的好友请求");
			msg.setStatus(InviteMessage.InviteMesageStatus.BEAGREED);
			notifyNewInviteMessage(msg);

		}

		@Override
		public void onContactRefused(String username) {
			List<InviteMessage> msgs = mInviteMessgeDao.getMessagesList();
			// Same rule as for agreement: an existing message from this user means nothing new is
			// stored.
			for (InviteMessage inviteMessage : msgs) {
				if (inviteMessage.getFrom().equals(username)) {
					return;
				}
			}
			// 自己封装的javabean
			InviteMessage msg = new InviteMessage();
			msg.setFrom(username);
			msg.setTime(System.currentTimeMillis());
			Log.d(TAG, username + "拒绝了你的好友请求");
			msg.setStatus(InviteMessage.InviteMesageStatus.BEREFUSED);
			notifyNewInviteMessage(msg);
		}
	};

	/***
	 * 连接监听listener
	 */
	private EMConnectionListener mConnectionListener = new EMConnectionListener() {

		public void onConnected() {
			LogUtils.d(TAG, "链接成功");
		}

		@Override
		public void onDisconnected(final int error) {
			switch (error) {
			case -1023: // 帐号被移除
				// 显示帐号已经被移除
				ToastUtils.toast("账号已经被移除");
				LogUtils.d(TAG, "账号已经被移除");
				break;
			case -1014: // 帐号在其他设备登录
				// 显示帐号在其他设备登录
				ToastUtils.toast("账号在其他设备登录");
				LogUtils.d(TAG, "账号在其他设备登录");
				// mUser is cleared first, so a repeated disconnect with this code logs out and
				// broadcasts only once.
				if (mUser != null) {
					mUser = null;
					User.logout();
					sendBroadcast(new Intent("action_login_state_change"));
				}

				break;
			default:
				break;
			}
		}
	};

	/**
	 * 销毁资源
	 */
	@Override
	protected void onDestroy() {
		// Every listener and receiver registered in init is removed here, and the location proxy
		// is stopped and released.
		super.onDestroy();
		EMContactManager.getInstance().removeContactListener();
		EMChatManager.getInstance().removeConnectionListener(mConnectionListener);
		EMChatManager.getInstance().unregisterEventListener(mEventListener);
		if (mLocationManagerProxy != null) {
			mLocationManagerProxy.removeUpdates(mLocationListener);
			mLocationManagerProxy.destroy();
			mLocationManagerProxy = null;
		}
		if (mMessageChange != null) {
			unregisterReceiver(mMessageChange);
		}
		if (mFriendStateChange != null) {
			unregisterReceiver(mFriendStateChange);
		}
	}

	private UserDao mUserDao;
	private InviteMessgeDao mInviteMessgeDao;


	private EMEventListener mEventListener = new EMEventListener() {
		@Override
		public void onEvent(EMNotifierEvent event) {
			// The badge is recounted for any event that carries data, before the event type is
			// checked.
			if (event != null && event.getData() != null) {
				refreshChatState();
			}
			if (event != null && event.getEvent() != null) {
				switch (event.getEvent()) {

					case EventNewMessage: {
						// Sender details are stored only while no chat screen is open and the
						// sender is not yet in the local store.
						if (ChatActivity.activityInstance == null) {
							EMMessage message = (EMMessage) event.getData();
							String userId = "";
							String userName = "";
							String userAvatar = "";
							try {
								userId = message.getStringAttribute("userId");
								userName = message.getStringAttribute("nickName");
								userAvatar = message.getStringAttribute("headImage");
							} catch (EaseMobException e) {
								e.printStackTrace();
							}
							UserDao dao = new UserDao(mContext);
							HXUser user = dao.getUser(message.getFrom());
							if (user == null) {
								HXUser hxUser = new HXUser();
								hxUser.setUsername(message.getFrom());
								hxUser.setAvatar(userAvatar);
								hxUser.setHeader("");
								hxUser.setNick(userName);
								dao.saveContact_m(hxUser);
							}
						}


					}
					break;
				}
			}
		}
	};

	/**
	 * 监听底部button的点击事件
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		// The previous index is captured before doClickTab changes it, so observers get the old
		// and new tab. Observers are notified even when the tab was already selected, but never
		// for publish.
		@Override
		public void onClick(View v) {
			int lastIdx = mCurSelectedIdx;
			switch (v.getId()) {
				case R.id.rl_tab_item_0:
				case R.id.iv_tab_item_0:
				case R.id.tv_tab_item_0:
					doClickTab(tabIdx_partner);
					notifyObservers(tabIdx_partner, lastIdx);
					break;
				case R.id.rl_tab_item_1:
				case R.id.iv_tab_item_1:
				case R.id.tv_tab_item_1:
					doClickTab(tabIdx_soRen);
					notifyObservers(tabIdx_soRen, lastIdx);
					break;
				case R.id.rl_tab_item_2:
				case R.id.tv_tab_item_2:
				case R.id.iv_tab_item_2:
					switchTab(tabIdx_publish);
					break;
				case R.id.rl_tab_item_3:
				case R.id.iv_tab_item_3:
				case R.id.tv_tab_item_3:
					// The chat tab needs a logged-in user; without one, login opens and the
					// selection stays where it was.
					if (mUser == null) {
						startActivity(LoginActivity.getStartActIntent(mContext));
					} else {
						doClickTab(tabIdx_chat);
						notifyObservers(tabIdx_chat, lastIdx);
					}
					break;
				case R.id.rl_tab_item_4:
				case R.id.iv_tab_item_4:
				case R.id.tv_tab_item_4:
					doClickTab(tabIdx_mine);
					notifyObservers(tabIdx_mine, lastIdx);
					break;
			}

		}
	};

	public void addTabClickObserver(TabClickedListener obs) {
		if (obs != null)
			obServers.add(obs);
	}

	/**
	 * Tab indices 0..4 map onto only four pager pages: chat goes to page 2 and mine to page 3,
	 * because publish has no page. Reordering mFragments in init must keep this mapping.
	 */
	public void switchTab(int idx) {
		switch (idx) {
			case tabIdx_partner:
				m_vpContent.setCurrentItem(0);
				break;
			case tabIdx_soRen:
				m_vpContent.setCurrentItem(1);
				break;
			case tabIdx_publish:
				if (isUserLogin()) {
					// A non-zero is_expert goes straight to publishing; otherwise the expert
					// status is fetched from the server first.
					if (mUser.is_expert() != 0) {// 达人
						startActivity(PublishTypeActivity.getStartActIntent(mContext));
					} else {
						getExpertInfo();
					}
				}
				break;
			case tabIdx_chat:
				m_vpContent.setCurrentItem(2);
				break;
			case tabIdx_mine:
				m_vpContent.setCurrentItem(3);
				break;
		}
	}

	/**
	 * Index 2 (publish) opens a screen instead of a page, so it never becomes the selected tab;
	 * clicking the tab already selected also changes nothing.
	 */
	public void doClickTab(int idx) {
		if (idx == 2 || mCurSelectedIdx == idx)
			return;
		mLastSelectedIdx = mCurSelectedIdx;
		mCurSelectedIdx = idx;
		switchTab(mCurSelectedIdx);
		// On the first call mLastSelectedIdx is -1, which resetClickState ignores by its range
		// check.
		if (mCurSelectedIdx != mLastSelectedIdx) {
			setClickState(mCurSelectedIdx);
			resetClickState(mLastSelectedIdx);
		}

	}

	private void setClickState(int idx) {
		if (idx < tabIdx_min || idx > tabIdx_max)
			return;

		m_ivMenus[idx].setImageResource(mBtnBgUnfold[idx]);
		m_tvMenus[idx].setTextColor(getResources().getColor(R.color.color_FFC700));
	}

	private void resetClickState(int idx) {
		if (idx < tabIdx_min || idx > tabIdx_max)
			return;

		m_ivMenus[idx].setImageResource(mBtnBgFold[idx]);
		m_tvMenus[idx].setTextColor(getResources().getColor(R.color.color_e1e1e1));
	}

	/**
	 * 点击tab Button通知每个观察者
	 *
	 * @param curTabIdx
	 * @param lastTabIdx
	 */
	void notifyObservers(int curTabIdx, int lastTabIdx) {
		for (int i = 0; i < obServers.size(); i++) {
			if (obServers.get(i) != null) {
				obServers.get(i).onTabClicked(curTabIdx, lastTabIdx);
			}
		}
	}

	public int getCurrentTabIdx() {
		return mCurSelectedIdx;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 判断是否登录
	 */
	private boolean isUserLogin() {
		if (mUser != null) {
			return true;
		} else {
			jumpToLogin();
		}
		return false;
	}

	/**
	 * 跳转到登录
	 */
	private void jumpToLogin() {
		startActivity(LoginActivity.getStartActIntent(mContext));
	}

	/**
	 * 按两次返回键退出
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean result = false;
		try {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_UP) {
				if (m_dlMainDrawer.isDrawerOpen(Gravity.START))
					m_dlMainDrawer.closeDrawers();
				else
					exit();
				return true;
			}
			return super.dispatchKeyEvent(event);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
		return result;
	}

	private void exit() {
		long now = new Date().getTime();
		// A second back press within TIME_DIFF (2000 ms) finishes; otherwise the press time is
		// kept and a hint is shown.
		if (now - mLastBackTime < TIME_DIFF) {
			finish();
		} else {
			mLastBackTime = now;
			ToastUtils.toast("再按一次后退键退出");
		}
	}

	/**
	 * 获取有消息的环信会话
	 */
	private List<EMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// 过滤掉messages size为0的conversation
		List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
		// The conversation table is locked while it is walked so it is not changed mid-iteration;
		// conversations without messages are left out.
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				if (conversation.getAllMessages().size() != 0) {
					sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
				}
			}
		}

		List<EMConversation> temp = new ArrayList<EMConversation>();
		for (Pair<Long, EMConversation> sortItem : sortList) {
			temp.add(sortItem.second);
		}
		return temp;
	}

	private int unReaderMsgNum = 0;
	/**
	 * This may run off the UI thread, for example from chat events, so the badge is only touched
	 * inside runOnUiThread.
	 */
	private void refreshChatState() {
		if (mUser != null) {
			if (!TextUtils.isEmpty(SoBigApplication.getInstance().getUserName())) {
				List<EMConversation> list = loadConversationsWithRecentChat();
				unReaderMsgNum = 0;
				for (EMConversation conversation : list) {
					unReaderMsgNum += conversation.getUnreadMsgCount();
				}

				final boolean hasUnread = unReaderMsgNum > 0 ? true : false;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						LogUtils.d(TAG, "refreshChatState has run and has unReader is " + hasUnread);
						mChatTips.clearAnimation();
						// The field is read when the runnable runs, so a later recount can already
						// have changed it.
						mChatTips.setBadgeCount(unReaderMsgNum);
					}
				});
			}
		}
	}

	private BroadcastReceiver mMessageChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			LogUtils.d(TAG, "mMessageChange has run ");
			refreshChatState();
		}
	};

	private BroadcastReceiver mFriendStateChange = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			refreshNewFriendState();
		}
	};


	private void refreshNewFriendState() {
		if (((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList() != null) {
			if (((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends") != null) {
				int unReaderNum = ((SoBigHXSDKHelper) HXSDKHelper.getInstance()).getContactList()
						.get("item_new_friends").getUnreadMsgCount();
				MineFragment.getInstance().refreshNewFriend(unReaderNum);
				mFriendTips.clearAnimation();
				// The badge shows at most 99, while the fragment gets the full count.
				mFriendTips.setBadgeCount(unReaderNum > 99 ? 99 : unReaderNum);
			}
		}
	}

	/**
	 * 显示新手引导
	 */
	protected void showGuides() {
		// The guide is shown once; the flag is cleared right after it starts.
		if (PreferenceHelper.getBoolean("is_need_guide", true)) {
			GuideTool tool = new GuideTool(mContext);
			ShowModes modes = new ShowModes(mContext, m_llMainTab.getTop());
			List<ShowcaseMode> list = modes.getList();
			for (ShowcaseMode mode : list) {
				tool.addNewGuide(mode);
			}
			tool.showGuide();
			PreferenceHelper.putBoolean("is_need_guide", false);
		}
	}

	/**
	 * 添加回调接口
	 */
	public interface TabClickedListener {
		void onTabClicked(int curTabIdx, int lastTabIdx);
	}

	public void getExpertInfo() {
		if (mUser != null) {
			SendRequest.getExpertInfo(mUser.getToken(), new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					dismissProgressDialog();
				}

				@Override
				public void onResponse(String response) {
					String result = getRequestResult(response);
					IdentificationInfo info = mGson.fromJson(result, IdentificationInfo.class);
					// The progress dialog is only dismissed when the response parses into info.
					if (info != null) {
						if (info.getIs_submit()) {
							switch (info.getIs_check()) {
								case 2://认证达人
								case 3://金牌
									// Review states 2 and 3 become is_expert 1 and 2, for example
									// 3 gives 2. The user is saved before the talent screen opens.
									mUser.setIs_expert(info.getIs_check() - 1);
									User.save(mUser);
									startActivity(LocalTalentActivity.getStartActIntent(mContext));
									break;
								default://0:待审; 1:未过审
									startActivity(IdentificationStateActivity.getStartActIntent(mContext));
									break;
							}
						} else {//未提交认证信息
							startActivity(IdentificationStateActivity.getStartActIntent(mContext));
						}
						dismissProgressDialog();
					}
				}
			});
		}
	}

	@Override
	protected void onLoginStateChange() {
		super.onLoginStateChange();
		// On logout both badges are cleared instead of recounted.
		if (mUser != null) {
			refreshChatState();
			refreshNewFriendState();
		} else {
			mChatTips.setBadgeCount(0);
			mFriendTips.setBadgeCount(0);
		}
	}
}
