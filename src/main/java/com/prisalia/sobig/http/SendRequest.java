/*
 * Builds the app's requests to its server and sends them without waiting for the reply. Each
 * public static method puts its arguments into a JSONObject, encrypts that JSON and adds it as the
 * form field "encrypt". The action name goes in the plain field "a", and most methods also add
 * SoBigApplication.token in plain form. The list is passed to OkHttpClientManager.postAsyn
 * together with an endpoint read from the shared HttpUrl instance and the caller's ResultCallback,
 * which receives the reply. Most methods first call hasAesKey, which sends a GET_AES_KEY broadcast
 * when AES.aesKey or the token is empty, and then encrypt with AES.aesKey. The key-exchange calls
 * instead encrypt with RSA under RSA.sPubKey, and some simple calls send no encrypted field at
 * all. The AES, RSA and SoBigApplication static fields are read here but never written, so
 * whatever sets them must run before the calls that depend on them.
 */
package com.prisalia.sobig.http;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.http.OkHttpClientManager.Param;
import com.prisalia.sobig.http.OkHttpClientManager.ResultCallback;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.encrypt.AES;
import com.prisalia.sobig.utils.encrypt.RSA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SendRequest {
	/**
	 * Log tag passed to LogUtils when building a request throws, so failures from every method in
	 * this class share one tag.
	 */
	private static final String TAG = "SendRequest";
	/**
	 * One HttpUrl instance is shared by every method. Each method only reads an endpoint from it
	 * through a getter such as getLoginUrl, getActivityUrl or getWalletUrl. Which getter a method
	 * calls is what routes that request, so changing the getter in a method sends the same action
	 * to a different endpoint.
	 */
	private static HttpUrl mHttpUrl = new HttpUrl();

	/**
	 * 判断密钥是否存在，为空或发起请求获取
	 */
	private static void hasAesKey() {
		// Runs when either value is null or empty, because most requests need both: the key
		// encrypts the JSON and the token travels beside it. Context.sendBroadcast returns at once
		// and does not wait for receivers. The request built right after this call therefore still
		// uses the key and token as they are now; a key fetched in response only reaches later
		// calls.
		if (TextUtils.isEmpty(AES.aesKey) || TextUtils.isEmpty(SoBigApplication.token)) {
			// The action string GET_AES_KEY is the only link to the receiver that reacts to it, so
			// it must match that receiver's intent filter exactly. The intent carries no extras.
			Intent intent = new Intent("GET_AES_KEY");
			SoBigApplication.getInstance().sendBroadcast(intent);
		}
	}

	/**
	 * 获取验证码
	 * 
	 * @param mobile
	 * @param resultCallback
	 */
	public static void getCaptcha(String mobile, ResultCallback resultCallback) {
		// Requests a captcha for a mobile number with action get_captcha on the login endpoint.
		// The number travels only inside the AES-encrypted JSON {"mobile":...}. If building the
		// JSON or encrypting throws before postAsyn is reached, only the exception message is
		// logged and resultCallback hears nothing from this method.
		try {
			// 判断密钥是否存在，去获取一次
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			// Every request in this class sets "a" to an action name in plain text. Several
			// endpoints serve many actions; getLoginUrl alone receives captcha, login, register
			// and others, so the endpoint by itself does not say what is asked.
			paramsList.add(new Param("a", "get_captcha"));
			// 加密
			JSONObject obj = new JSONObject();
			obj.put("mobile", mobile);
			// Only the JSON is encrypted. The action and token stay plain form fields beside the
			// single "encrypt" field, and the whole request keeps this three-field shape.
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			// The token is read at the moment the request is built. If hasAesKey just broadcast
			// because the token was empty, it is still empty here.
			paramsList.add(new Param("token", SoBigApplication.token));
			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
		
	}

	/**
	 * 获取服务器公钥
	 * 
	 * @param resultCallback
	 */
	public static void getServerRsaPubKey(ResultCallback resultCallback) {
		// Needs no key material, so it skips hasAesKey and sends only plain fields: serverVerNo
		// fixed at "0" and action getspub. Unlike most methods, the request carries neither a
		// token nor an "encrypt" field.
		try {
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("serverVerNo", "0"));
			paramsList.add(new Param("a", "getspub"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			// Both the stack trace and the message are logged. No error is passed to
			// resultCallback.
			e.printStackTrace();
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 上传客户端公钥随机数
	 * 
	 * @param cPubKey
	 * @param rondCode
	 * @param resultCallback
	 */
	public static void uploadRsaPubKey(String serverVerNo, String iToken,
			String cPubKey, String rondCode, ResultCallback resultCallback) {
		// Sends the client public key and a random code with action authclient. The JSON is sealed
		// with the server RSA public key held in RSA.sPubKey rather than with AES, so this call
		// does not depend on AES.aesKey. This class reads RSA.sPubKey but never assigns it, so the
		// server key must be stored there before this runs.
		try {
			List<Param> paramsList = new ArrayList<Param>();
			// serverVerNo is passed through exactly as the caller gives it, as a plain form field.
			paramsList.add(new Param("serverVerNo", serverVerNo));
			// 拼接json
			JSONObject obj = new JSONObject();
			// The JSON key is "randCode", whatever the parameter is called; the server reads this
			// key.
			obj.put("randCode", rondCode);
			obj.put("clientPubKey", cPubKey);
			LogUtils.e("公钥为" + cPubKey);
			// 使用服务器公钥加密
			String jiami = RSA.encryptByRSA(obj.toString(), RSA.sPubKey);
			LogUtils.e("加密后的数据" + jiami);
			paramsList.add(new Param("encrypt", jiami));
			// The token is added in plain form even here, read from SoBigApplication.token as it
			// stands at this moment.
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "authclient"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 请求AES密钥
	 * 
	 * @param iToken
	 * @param resultCallback
	 */
	public static void requestAesKey(String iToken, ResultCallback resultCallback) {
		// Asks for the AES key with action getaes on the login endpoint. hasAesKey runs first, as
		// in most methods, so while no key is present it also sends the GET_AES_KEY broadcast. The
		// encrypted field uses RSA with RSA.sPubKey, not AES, because this request is what obtains
		// the AES key.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			// An empty JSONObject prints as "{}", so the RSA-encrypted field carries that
			// two-character string.
			String jiami = RSA.encryptByRSA(obj.toString(), RSA.sPubKey);
			paramsList.add(new Param("encrypt", jiami));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "getaes"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 获取服务器所有密钥
	 * 
	 * @param resultCallback
	 */
	public static void getAllKeys(ResultCallback resultCallback) {
		// Sends RSA.randomCode and RSA.cPubKey, encrypted with RSA.sPubKey, under action encrypt,
		// with edition fixed at "1.0" in plain form. All three values come from RSA static state
		// that this class never sets, so they must be filled before this call. No token is
		// attached and hasAesKey is not called. A failure prints only a stack trace.
		try {
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("edition", "1.0"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("randCode", RSA.randomCode);
			obj.put("clientPubKey", RSA.cPubKey);
			// 使用服务器公钥加密
			String jiami = RSA.encryptByRSA(obj.toString(), RSA.sPubKey);
			LogUtils.e("加密后的数据" + jiami);
			paramsList.add(new Param("encrypt", jiami));
			paramsList.add(new Param("a", "encrypt"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 用户注册
	 * 
	 * @param mobile
	 * @param password
	 * @param captcha
	 * @param userPic
	 * @param sex
	 * @param address
	 * @param resultCallback
	 */
	public static void userRegister(String mobile, String password,
			String captcha, String userName, File userPic, String sex,
			String address, String loginName, ResultCallback resultCallback) {
		// Registers a user with action register on the login endpoint. The account fields go into
		// one AES-encrypted JSON object. When a picture is given, it is sent in the same request
		// as a file part named user_pic. Both branches add the same encrypt and token fields; only
		// the postAsyn overload differs.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "register"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("mobile", mobile);
			obj.put("password", password);
			obj.put("captcha", captcha);
			obj.put("username", userName);
			obj.put("address", address);
			obj.put("sex", sex);
			// user_id is put only for a non-empty loginName, so a missing login name leaves the
			// key out instead of sending an empty string.
			if (!TextUtils.isEmpty(loginName)) {
				obj.put("user_id", loginName);
			}
			// A null userPic selects the plain form post. The file overload is used only when
			// there is an actual File to send.
			if (userPic != null) {
				paramsList.add(new Param("encrypt", AES.AESEncrypt(
						obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
						resultCallback, userPic, "user_pic", paramsList);
			} else {
				paramsList.add(new Param("encrypt", AES.AESEncrypt(
						obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
						resultCallback, paramsList);
			}
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 查询手机号是否注册
	 * 
	 * @param mobile
	 * @param resultCallback
	 */
	public static void hasMobileRegister(String mobile,
			ResultCallback resultCallback) {
		// Checks whether a mobile number is registered, with action is_reg. Unlike most methods,
		// the catch prints a stack trace and logs no message through LogUtils.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "is_reg"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("mobile", mobile);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * 用户登录
	 * 
	 * @param mobile
	 * @param password
	 * @param resultCallback
	 */
	public static void userLogin(String mobile, String password,
			ResultCallback resultCallback) {
		// Sends mobile and password inside the AES-encrypted JSON with action login on the login
		// endpoint. The password never appears as a plain form field; only the action and token
		// are plain.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "login"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("mobile", mobile);
			obj.put("password", password);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 用户快捷登录
	 * 
	 * @param openid
	 * @param username
	 * @param login_type
	 * @param userPic
	 * @param sex
	 */
	public static void thirdPartyLogin(String openid, String username,
			String login_type, String userPic, String sex,
			ResultCallback resultCallback) {

		// Logs in through action login_by_quick using the outside account's openid, name,
		// login_type, picture and sex. userPic is a String here, not a File, so nothing is
		// uploaded. A null argument leaves its key out, because JSONObject.put removes the mapping
		// when the value is null.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "login_by_quick"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("openid", openid);
			obj.put("username", username);
			obj.put("login_type", login_type);
			obj.put("user_pic", userPic);
			obj.put("sex", sex);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 忘记密码修改密码
	 * 
	 * @param mobile
	 * @param newPassword
	 * @param captcha
	 */
	public static void resetPassword(String mobile, String newPassword,
			String captcha, ResultCallback resultCallback) {
		// Resets a forgotten password with action forget_password. The mobile, captcha and
		// new_password travel together in one encrypted body, so the server receives all three in
		// a single request.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "forget_password"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("mobile", mobile);
			obj.put("captcha", captcha);
			obj.put("new_password", newPassword);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 修改密码
	 * 
	 * @param userId
	 * @param iToken
	 * @param password
	 * @param newPassword
	 */
	public static void changePassword(String userId, String iToken,
			String password, String newPassword, ResultCallback resultCallback) {
		// Changes the password with action reset_password. Two tokens are sent: iToken goes inside
		// the encrypted JSON under "token", while SoBigApplication.token is the plain form field.
		// They are separate values and both are sent.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "reset_password"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);
			obj.put("token", iToken);
			obj.put("password", password);
			obj.put("new_password", newPassword);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 退出登录
	 * 
	 * @param userId
	 * @param resultCallback
	 */
	public static void logout(String userId, ResultCallback resultCallback) {
		// Sends action logout with the user id. It only builds and posts the request; it clears
		// neither AES.aesKey, nor SoBigApplication.token, nor any other local state.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "logout"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取用户钥匙串
	 * 
	 * @param userId
	 * @param resultCallback
	 */
	public static void getToken(String userId, ResultCallback resultCallback) {
		// Sends action gettoken with the user id inside the encrypted JSON to the login endpoint.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "gettoken"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);
			// Logs the JSON before it is encrypted, so the user id appears in plain text in the
			// debug log.
			LogUtils.d(TAG, obj.toString());
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 编辑个人资料
	 * 
	 * @param token
	 * @param userName
	 * @param sign
	 * @param sex
	 * @param area
	 * @param description
	 * @param birthday
	 * @param loves
	 * @param userPic
	 * @param background
	 * @param resultCallback
	 */
	public static void editUserInfo(String token, String userName,
			String sign, String sex, String area, String description,
			String birthday, String loves, File userPic, File background,
			ResultCallback resultCallback) {

		// Edits the user profile with action edit_userinfo on the center endpoint. token is always
		// put. Each text field is put only when non-empty, so a null or empty argument leaves its
		// key out of the JSON rather than sending a blank. For example, with only userName "Ann"
		// set, the JSON is {"token":...,"username":"Ann"}.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "edit_userinfo"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);

			if (!TextUtils.isEmpty(userName)) {
				obj.put("username", userName);
			}

			if (!TextUtils.isEmpty(sex)) {
				obj.put("sex", sex);
			}
			if (!TextUtils.isEmpty(area)) {
				obj.put("area", area);
			}
			if (!TextUtils.isEmpty(description)) {
				obj.put("description", description);
			}
			if (!TextUtils.isEmpty(birthday)) {
				obj.put("birthday", birthday);
			}
			if (!TextUtils.isEmpty(loves)) {
				obj.put("loves", loves);
			}
			if (!TextUtils.isEmpty(sign)) {
				// The signature text comes from the parameter sign but goes under the key
				// "signature".
				obj.put("signature", sign);
			}
			// files and file_keys are parallel lists: the name at position i labels the file at
			// position i. That is why each file and its key are always appended together. With
			// only a background image, files is [background] and file_keys is ["background"].
			List<File> files = new ArrayList<File>();
			List<String> file_keys = new ArrayList<String>();
			if (userPic != null) {
				files.add(userPic);
				file_keys.add("user_pic");
			}
			if (background != null) {
				files.add(background);
				file_keys.add("background");
			}

			// With no files, the plain form overload is used. Any file switches to the multi-file
			// overload, which receives the same encrypt and token fields.
			if (files.size() > 0) {
				paramsList.add(new Param("encrypt", AES.AESEncrypt(
						obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getCenterUrl(),
						resultCallback, files, file_keys, paramsList);
			} else {
				paramsList.add(new Param("encrypt", AES.AESEncrypt(
						obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getCenterUrl(),
						resultCallback, paramsList);
			}

		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 编辑企业资料
	 * 
	 * @param token
	 * @param userName
	 * @param description
	 * @param userPic
	 * @param background
	 * @param area
	 * @param business
	 * @param position
	 * @param mobile
	 * @param companyDesc
	 * @param resultCallback
	 */
	public static void editCompanyInfo(String token, String userName,
			String description, File userPic, File background, String area,
			String business, String position, String mobile,
			String companyDesc, ResultCallback resultCallback) {
		// Company version of editUserInfo, using action edit_companyinfo on the center endpoint.
		// token is always put, and every text field follows the same rule of being put only when
		// non-empty.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "edit_companyinfo"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);

			if (!TextUtils.isEmpty(userName)) {
				obj.put("username", userName);
			}
			if (!TextUtils.isEmpty(description)) {
				obj.put("description", description);
			}
			if (!TextUtils.isEmpty(area)) {
				obj.put("area", area);
			}
			if (!TextUtils.isEmpty(business)) {
				obj.put("business", business);
			}
			if (!TextUtils.isEmpty(position)) {
				obj.put("position", position);
			}
			if (!TextUtils.isEmpty(mobile)) {
				obj.put("mobile", mobile);
			}

			if (!TextUtils.isEmpty(companyDesc)) {
				// companyDesc goes under "company_desc", while description goes under
				// "description"; both can be sent in one request.
				obj.put("company_desc", companyDesc);
			}

			// files and file_keys are filled in step, as in editUserInfo: user_pic first, then
			// background, each only when non-null.
			List<File> files = new ArrayList<File>();
			List<String> file_keys = new ArrayList<String>();
			if (userPic != null) {
				files.add(userPic);
				file_keys.add("user_pic");
			}
			if (background != null) {
				files.add(background);
				file_keys.add("background");
			}

			// There is no branch on files.size() here. The multi-file overload of postAsyn is
			// called even when both lists are empty.
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getCenterUrl(),
					resultCallback, files, file_keys, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取用户信息
	 * 
	 * @param userId
	 *            个人中心用户ID
	 * @param iToken
	 * @param resultCallback
	 */
	public static void getUserInfo(String userId, String iToken,
			ResultCallback resultCallback) {

		// Requests a profile with action get_userinfo on the center endpoint. user_id names the
		// profile, and iToken is put beside it under "token" inside the encrypted JSON.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_userinfo"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);
			obj.put("token", iToken);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getCenterUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取所有环信用户
	 * 
	 * @param token
	 *            个人中心TOKEN
	 * @param keyword
	 *            用户名、电话
	 * @param resultCallback
	 */
	public static void getAllHXUser(String token, String keyword,
			ResultCallback resultCallback) {
		// Lists users with action getall_hx_users on the login endpoint. keyword is put only when
		// non-empty; otherwise the JSON holds just the token and the request carries no filter.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "getall_hx_users"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			if (!TextUtils.isEmpty(keyword)) {
				obj.put("keyword", keyword);
			}
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 登录后获取我的用户信息
	 * 
	 * @param hxUserName
	 *            环信用户ID
	 * @param resultCallback
	 */
	public static void getMyHxUser(String hxUserName,
			ResultCallback resultCallback) {
		// Sends hx_username inside the encrypted JSON with action my_hx_users to the login
		// endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "my_hx_users"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("hx_username", hxUserName);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取附近在线环信用户
	 * 
	 * @param token
	 * @param latitude
	 *            X
	 * @param longitude
	 *            Y
	 * @param resultCallback
	 */
	public static void getNearHxUser(String token, String latitude,
			String longitude, ResultCallback resultCallback) {
		// Sends a position with action near_hx_users. The latitude argument goes under "x" and the
		// longitude under "y", so callers must pass them in that order.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "near_hx_users"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("x", latitude);
			obj.put("y", longitude);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 电话获取用户信息
	 * 
	 * @param iToken
	 * @param mobile_list
	 * @param resultCallback
	 */
	public static void getMobileUsers(String iToken, List<String> mobile_list,
			ResultCallback resultCallback) {
		// Looks up users by phone numbers with action get_mobile_users. A null list means no
		// request is built or sent, so resultCallback is never called. An empty list is still
		// sent, as the text "[]".
		try {
			hasAesKey();
			if (mobile_list != null) {

				List<Param> paramsList = new ArrayList<Param>();
				paramsList.add(new Param("a", "get_mobile_users"));
				// 拼接json
				JSONObject obj = new JSONObject();
				// Gson is used only to turn the list into JSON text; JSONObject does the rest of
				// the body.
				Gson gson = new GsonBuilder().create();

				obj.put("token", iToken);
				// The list is stored as one JSON string, not as a nested array. Gson turns
				// ["100","200"] into the text ["100","200"], and JSONObject then escapes its
				// quotes when the body is printed.
				obj.put("mobile_list", gson.toJson(mobile_list));

				paramsList
						.add(new Param("encrypt", AES.AESEncrypt(
								obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
						resultCallback, paramsList);
			}
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 申请认证大V
	 * 
	 * @param token
	 * @param realName
	 * @param IDCardNumber
	 * @param address
	 * @param address_age
	 * @param mobile
	 * @param card_pic1
	 * @param description
	 * @param pictures
	 * @param resultCallback
	 */
	public static void setExpertInfo(String token, String realName,
			String IDCardNumber, String address, String address_age,
			String mobile, File card_pic1, String description, String pictures,
			ResultCallback resultCallback) {
		// Applies for expert status with action set_expert_info on the expert info endpoint. Every
		// text field except pictures is put unconditionally; pictures goes in under user_pics only
		// when non-empty. A non-null card_pic1 is uploaded as the file part card_pic1 in the same
		// request.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "set_expert_info"));
			// 拼接json
			JSONObject obj = new JSONObject();

			obj.put("token", token);
			obj.put("realname", realName);
			obj.put("idcard_number", IDCardNumber);
			obj.put("address", address);
			obj.put("address_age", address_age);
			obj.put("mobile", mobile);
			obj.put("description", description);

			if (!TextUtils.isEmpty(pictures)) {
				obj.put("user_pics", pictures);
			}

			// Both branches add identical encrypt and token fields; only whether card_pic1 is
			// attached differs.
			if (card_pic1 != null) {
				paramsList
						.add(new Param("encrypt", AES.AESEncrypt(
								obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
						resultCallback, card_pic1, "card_pic1", paramsList);
			} else {
				paramsList
						.add(new Param("encrypt", AES.AESEncrypt(
								obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
						resultCallback, paramsList);
			}

		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 上传个人图片
	 * 
	 * @param token
	 * @param usePic1
	 * @param pic_order
	 * @param resultCallback
	 */
	public static void changeUserPics(String token, File usePic1, int pic_order,
			ResultCallback resultCallback) {
		// Uploads one profile picture with action set_user_pics on the expert info endpoint. The
		// file part is named user_pics.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "set_user_pics"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			// A pic_order of 0 means no order is sent. Any other value is sent as its decimal
			// text, for example 2 becomes "2", and negative values are sent too.
			if (pic_order != 0) {
				obj.put("pic_order", String.valueOf(pic_order));
			}
			// Without a file the request still goes out, carrying only the token and the optional
			// order.
			if (usePic1 != null) {
				paramsList
						.add(new Param("encrypt", AES.AESEncrypt(
								obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
						resultCallback, usePic1, "user_pics", paramsList);
			} else {
				paramsList
						.add(new Param("encrypt", AES.AESEncrypt(
								obj.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
						resultCallback, paramsList);
			}

		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取大V信息
	 * 
	 * @param token
	 * @param resultCallback
	 */
	public static void getExpertInfo(String token,
			ResultCallback resultCallback) {
		// Requests expert details with action get_expert_info, carrying only the token inside the
		// encrypted JSON.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_expert_info"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 首页数据
	 * 
	 * @param nowPage
	 * @param pageNum
	 * @param resultCallback
	 */
	public static void getHomeList(String token, int nowPage, int pageNum,
			ResultCallback resultCallback) {
		// Loads a page of the home list with action get_home_list on the activity endpoint. Page
		// values are sent as decimal strings: nowPage 1 and pageNum 10 give
		// "nowpage":"1","pagenum":"10".
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_home_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("nowpage", String.valueOf(nowPage));
			obj.put("pagenum", String.valueOf(pageNum));

			// token is added only when non-empty, so the request can be built for a caller without
			// one.
			if (!TextUtils.isEmpty(token)) {
				obj.put("token", token);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 首页活动列表
	 * 
	 * @param nowPage
	 * @param pageNum
	 * @param resultCallback
	 */
	public static void getHomePagerList(int nowPage, int pageNum,
			ResultCallback resultCallback) {
		// Loads a page of activities with action get_act_list on the activity endpoint. It uses
		// the same string page fields as getHomeList and puts no token inside the JSON.
		try {
			hasAesKey();
			try {
				hasAesKey();

				List<Param> paramsList = new ArrayList<Param>();
				paramsList.add(new Param("a", "get_act_list"));
				// 拼接json
				JSONObject obj = new JSONObject();
				obj.put("nowpage", String.valueOf(nowPage));
				obj.put("pagenum", String.valueOf(pageNum));

				paramsList.add(new Param("encrypt", AES.AESEncrypt(obj
						.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
						resultCallback, paramsList);
			} catch (Exception e) {
				LogUtils.d(TAG, e.getMessage());
			}

		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 检查该城市是否在服务范围内
	 * 
	 * @param city
	 * @param resultCallback
	 */
	public static void checkCityList(String city,
			ResultCallback resultCallback) {
		// Asks, with action is_in_citylist on the search endpoint, whether a city is served.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "is_in_citylist"));
			// 拼接json
			JSONObject obj = new JSONObject();
			// An empty city or the label "全部城市" (all cities), matched ignoring case, leaves city
			// out, so the encrypted body is just "{}". Any other value is sent as given.
			if (!TextUtils.isEmpty(city) && !"全部城市".equalsIgnoreCase(city)) {
				obj.put("city", city);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 下载统计
	 * 
	 * @param resultCallback
	 */
	public static void downloadStatistics(ResultCallback resultCallback) {
		// Reports a download with action download on the download endpoint. The JSON always holds
		// the fixed type "2".
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "download"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("type", "2");

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getDownLoadUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取发布活动分类
	 * 
	 * @param resultCallback
	 */
	public static void getThemType(ResultCallback resultCallback) {
		// Fetches the activity type list with action get_theme_type. No JSON is built and no
		// encrypt field is added; only the action and the plain token are sent, so the AES key is
		// not needed here.
		try {

			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_theme_type"));

			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 根据分类获取活动列表
	 * 
	 * @param token
	 * @param type_id
	 * @param area
	 * @param x
	 * @param y
	 * @param pageIndex
	 * @param pageNo
	 * @param resultCallback
	 */
	public static void getSingleTheme(String token, int type_id, String area,
			String x, String y, int pageIndex, int pageNo,
			ResultCallback resultCallback) {
		// Loads one page of activities of one type with action get_single_theme on the activity
		// endpoint. For example, type_id 3, pageIndex 1 and pageNo 20 give
		// "type_id":"3","nowpage":"1","pagenum":"20".
		try {

			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_single_theme"));
			// 拼接json
			JSONObject obj = new JSONObject();
			// area goes under "city". It is skipped when empty or when it is the all-cities label,
			// the same rule as checkCityList.
			if (!TextUtils.isEmpty(area) && !"全部城市".equalsIgnoreCase(area)) {
				obj.put("city", area);
			}
			obj.put("type_id", String.valueOf(type_id));
			obj.put("nowpage", String.valueOf(pageIndex));
			obj.put("pagenum", String.valueOf(pageNo));
			// x and y are put without a check. A null value simply leaves that key out, since
			// JSONObject.put removes the mapping for null.
			obj.put("x", x);
			obj.put("y", y);

			// token is optional here as well and is put only when non-empty.
			if (!TextUtils.isEmpty(token)) {
				obj.put("token", token);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 首页推荐活动
	 * 
	 * @param actId
	 * @param resultCallback
	 */
	public static void getSearchTheme(String actId, int nowPage,
			ResultCallback resultCallback) {
		// Sends act_id and nowpage with action get_search on the activity endpoint. No page size
		// is sent, so the page length is whatever the server uses by default.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_search"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("act_id", actId);
			obj.put("nowpage", String.valueOf(nowPage));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 发布活动
	 * 
	 * @param token
	 * @param actId
	 *            主题ID
	 * @param areaId
	 *            城市Id
	 * @param destination
	 *            活动目的地
	 * @param x
	 *            目的地x
	 * @param y
	 *            目的地y
	 * @param picPath
	 *            图片路径
	 * @param title
	 *            标题
	 * @param capita
	 *            人均金额
	 * @param timeList
	 *            预约时间
	 * @param maxNum
	 *            最大人数
	 * @param content
	 *            活动内容
	 * @param moneyDesc
	 *            费用说明
	 * @param resultCallback
	 */
	public static void publishActivity(String token, String actId,
			String areaId, String subId, String districtId,
			String destination, String destinationDesc, String duration,
			String x, String y, String picPath, String title, String capita,
			List<String> timeList, String maxNum, String content,
			String moneyDesc, ResultCallback resultCallback) {
		// Publishes an activity with action add_activity on the activity endpoint. Required fields
		// are put directly, and a null one drops its key. destinationDesc, districtId and
		// moneyDesc are put only when non-empty. picPath is a String sent as given; no file is
		// uploaded here.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "add_activity"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("act_id", actId);
			obj.put("area_id", areaId);
			obj.put("destination", destination);
			obj.put("x", x);
			obj.put("y", y);
			obj.put("title", title);
			obj.put("capita_money", capita);
			obj.put("max_per", maxNum);
			obj.put("content", content);
			obj.put("sub_id", subId);
			obj.put("duration", duration);
			// A plain Gson instance is built here, without the serializeNulls option used by the
			// other overload.
			Gson gson = new GsonBuilder().create();
			if (!TextUtils.isEmpty(destinationDesc)) {
				obj.put("destination_desc", destinationDesc);
			}

			if (!TextUtils.isEmpty(districtId)) {
				obj.put("district_id", districtId);
			}
			if (!TextUtils.isEmpty(moneyDesc)) {
				obj.put("money_desc", moneyDesc);
			}

			obj.put("picpath", picPath);

			// timeList becomes JSON array text nested as a string value: ["09:00","14:00"] is
			// stored under reserve_time as that text. A null timeList makes Gson return the text
			// "null", which is then sent.
			obj.put("reserve_time", gson.toJson(timeList));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * @param token
	 * @param act_id
	 * @param sub_id
	 * @param area_id
	 * @param destination
	 * @param x
	 * @param y
	 * @param picpath
	 * @param title
	 * @param capita_money
	 * @param reserve_time
	 * @param duration
	 * @param max_per
	 * @param destination_desc
	 * @param money_yes
	 * @param money_no
	 * @param attention
	 * @param con
	 * @param resultCallback
	 */
	public static void publishActivity(String token, String act_id,
			String sub_id, String area_id, String destination, String x,
			String y, String picpath, String title, String capita_money,
			List<String> reserve_time, String duration, int max_per,
			String destination_desc, List<String> money_yes,
			List<String> money_no, List<String> attention, String con,
			ResultCallback resultCallback) {
		// Second form of add_activity, with the same action and endpoint. max_per arrives as an
		// int, fee and notice lists are added, and con replaces content. Each list is put only
		// when it is non-null and non-empty.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "add_activity"));
			// 拼接json
			JSONObject obj = new JSONObject();

			// This Gson instance is built with serializeNulls and is used for all four lists
			// below.
			Gson gson = new GsonBuilder().serializeNulls().create();

			obj.put("token", token);
			obj.put("act_id", act_id);
			obj.put("sub_id", sub_id);
			obj.put("area_id", area_id);
			obj.put("destination", destination);
			obj.put("x", x);
			obj.put("y", y);
			obj.put("picpath", picpath);
			obj.put("title", title);
			obj.put("capita_money", capita_money);
			obj.put("duration", duration);
			// max_per is an int, so the JSON holds a number such as 6 rather than "6". The other
			// overload sends maxNum as a string.
			obj.put("max_per", max_per);
			// destination_desc is put unconditionally here, while the other overload checks for
			// empty text first.
			obj.put("destination_desc", destination_desc);
			obj.put("con", con);

			// An empty or null reserve_time leaves the key out here. The other overload always
			// puts reserve_time, even when the list is null.
			if (reserve_time != null && reserve_time.size() > 0) {
				obj.put("reserve_time", gson.toJson(reserve_time));
			}
			if (money_yes != null && money_yes.size() > 0) {
				obj.put("money_yes", gson.toJson(money_yes));
			}

			if (money_no != null && money_no.size() > 0) {
				obj.put("money_no", gson.toJson(money_no));
			}

			if (attention != null && attention.size() > 0) {
				obj.put("attention", gson.toJson(attention));
			}
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取活动详情
	 * 
	 * @param token
	 * @param actId
	 * @param resultCallback
	 */
	public static void getActivityDetails(String actId, String token,
			ResultCallback resultCallback) {
		// Requests activity details with action get_activity_info. The parameters come in the
		// order actId, token, the reverse of most methods in this class, so callers must pass them
		// in that order.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_activity_info"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("act_id", actId);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 收藏操作
	 * 
	 * @param token
	 * @param act_id
	 * @param resultCallback
	 */
	public static void doActivityCollect(String token, String act_id,
			ResultCallback resultCallback) {
		// Sends action collect with the token and act_id to the activity endpoint.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "collect"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("act_id", act_id);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取活动评论列表
	 * 
	 * @param act_id
	 * @param user_id
	 * @param pagenow
	 * @param pagenum
	 * @param resultCallback
	 */
	public static void getCommentList(String act_id, String user_id,
			int pagenow, int pagenum, ResultCallback resultCallback) {
		// Lists comments with action get_comment_list. act_id and user_id are each optional, so
		// one filter, both or neither may be sent. The page fields are always sent as decimal
		// strings.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_comment_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			if (!TextUtils.isEmpty(act_id)) {
				obj.put("act_id", act_id);
			}
			if (!TextUtils.isEmpty(user_id)) {
				obj.put("user_id", user_id);
			}
			obj.put("nowpage", String.valueOf(pagenow));
			obj.put("pagenum", String.valueOf(pagenum));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 验证手机
	 * 
	 * @param mobile
	 * @param captcha
	 * @param resultCallback
	 */
	public static void verifyMobile(String mobile, String captcha,
			ResultCallback resultCallback) {
		// Checks a mobile number and captcha pair with action captcha_check on the system
		// endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "captcha_check"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("mobile", mobile);
			obj.put("captcha", captcha);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSystemUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 修改绑定手机
	 * 
	 * @param iToken
	 * @param mobile
	 * @param captcha
	 * @param resultCallback
	 */
	public static void changeMobile(String iToken, String mobile,
			String captcha, ResultCallback resultCallback) {
		// Changes the bound number with action change_mobile on the system endpoint. The new
		// number goes under new_mobile, and the captcha travels in the same request.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "change_mobile"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("new_mobile", mobile);
			obj.put("captcha", captcha);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSystemUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 第一次设置支付密码
	 * 
	 * @param iToken
	 * @param password
	 * @param resultCallback
	 */
	public static void setPayPassword(String iToken, String password,
			ResultCallback resultCallback) {
		// Sets the pay password for the first time with action set_paypass. The password travels
		// only inside the encrypted JSON, under pay_password.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "set_paypass"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("pay_password", password);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));

			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSystemUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 修改支付密码
	 * 
	 * @param iToken
	 * @param password
	 * @param newPassword
	 * @param resultCallback
	 */
	public static void changePayPassword(String iToken, String password,
			String newPassword, ResultCallback resultCallback) {
		// Changes the pay password with action reset_paypass. The current password goes under
		// pay_password and the new one under new_pay_password.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "reset_paypass"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("pay_password", password);
			obj.put("new_pay_password", newPassword);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSystemUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 第三方登录绑定手机 需要验证验证码
	 * 
	 * @param iToken
	 * @param mobile
	 * @param captcha
	 * @param password
	 * @param resultCallback
	 */
	public static void boundMobile(String iToken, String mobile,
			String captcha, String password, ResultCallback resultCallback) {
		// Binds a mobile number with action add_mobile on the system endpoint, sending token,
		// captcha, mobile and password together in one encrypted body.
		try {
			hasAesKey();

			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "add_mobile"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("captcha", captcha);
			obj.put("mobile", mobile);
			obj.put("password", password);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSystemUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 收藏列表
	 * 
	 * @param userId
	 * @param nowPage
	 * @param pageNum
	 * @param resultCallback
	 */
	public static void getCollectList(String userId, String nowPage,
			String pageNum, ResultCallback resultCallback) {
		// Lists favourites with action get_collect_list on the my endpoint. nowPage and pageNum
		// arrive as strings and are put as given, so the JSON holds strings just as in the methods
		// that convert ints with String.valueOf.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_collect_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);
			obj.put("nowpage", nowPage);
			obj.put("pagenum", pageNum);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 删除收藏活动
	 * 
	 * @param iToken
	 * @param id
	 * @param resultCallback
	 */
	public static void deleteCollectActivity(String iToken, String id,
			ResultCallback resultCallback) {
		// Deletes a favourite with action del_collect. The id argument goes under collect_id.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "del_collect"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("collect_id", id);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取发布活动列表
	 * 
	 * @param user_id
	 * @param nowpage
	 * @param pagenum
	 * @param resultCallback
	 */
	public static void getPublishActivity(String user_id, int nowpage,
			int pagenum, ResultCallback resultCallback) {
		// Lists a user's published activities with action get_pub_list on the my endpoint. The
		// page values are sent as decimal strings.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_pub_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", user_id);
			obj.put("nowpage", String.valueOf(nowpage));
			obj.put("pagenum", String.valueOf(pagenum));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 我发布的活动
	 * 
	 * @param user_id
	 * @param nowpage
	 * @param pagenum
	 * @param type
	 * @param resultCallback
	 */
	public static void talentPublishList(String user_id, int nowpage,
			int pagenum, int type, ResultCallback resultCallback) {
		// Same shape as getPublishActivity but with action my_pub_list and an extra type field,
		// also sent as decimal text; for example, type 1 becomes "1".
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "my_pub_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", user_id);
			obj.put("nowpage", String.valueOf(nowpage));
			obj.put("pagenum", String.valueOf(pagenum));
			obj.put("type", String.valueOf(type));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 上架
	 * 
	 * @param iToken
	 * @param act_id
	 * @param resultCallback
	 */
	public static void onlineActivity(String iToken, String act_id,
			ResultCallback resultCallback) {
		// Sends action set_up with token and act_id to the my endpoint. offlineActivity sends the
		// same fields under set_down.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "set_up"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("act_id", act_id);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 下架
	 * 
	 * @param iToken
	 * @param act_id
	 * @param resultCallback
	 */
	public static void offlineActivity(String iToken, String act_id,
			ResultCallback resultCallback) {
		// Sends action set_down with the same fields as onlineActivity; only the action name
		// differs.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "set_down"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("act_id", act_id);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 钱包信息
	 * 
	 * @param iToken
	 * @param resultCallback
	 */
	public static void getWalletInfo(String iToken, ResultCallback resultCallback) {
		// Requests wallet details with action get_wallet on the wallet endpoint, carrying only the
		// token inside the JSON.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_wallet"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 钱包流水列表
	 * 
	 * @param iToken
	 * @param nowPage
	 * @param pageNum
	 * @param resultCallback
	 */
	public static void getPaymentsList(String iToken, String nowPage,
			String pageNum, ResultCallback resultCallback) {
		// Lists wallet entries with action get_wallet_list. The page values are strings and are
		// put as given.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_wallet_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", iToken);
			obj.put("nowpage", nowPage);
			obj.put("pagenum", pageNum);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 积分流水
	 * 
	 * @param token
	 * @param nowPage
	 * @param PageNum
	 * @param resultCallback
	 */
	public static void getIntegralSubsidiary(String token, String nowPage,
			String PageNum, ResultCallback resultCallback) {
		// Sends action get_list to the credit endpoint. The PageNum parameter goes under the key
		// pagenum, and the page values are strings put as given.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("nowpage", nowPage);
			obj.put("pagenum", PageNum);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getCreditUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 银行卡列表
	 * 
	 * @param token
	 * @param resultCallback
	 */
	public static void getBankCardList(String token,
			ResultCallback resultCallback) {
		// Lists bank cards with action get_card_list on the wallet endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_card_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 输入卡号获取银行名称
	 * 
	 * @param cardNum
	 * @param resultCallback
	 */
	public static void getBankFromCardNum(String cardNum,
			ResultCallback resultCallback) {
		// Looks up a bank from a card number with action get_card_bank. Only card_number is inside
		// the JSON; no token is put there, and the plain form token is still added.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_card_bank"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("card_number", cardNum);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 添加银行卡
	 * 
	 * @param token
	 * @param cardholder
	 * @param cardNumber
	 * @param bankName
	 * @param mobile
	 * @param captcha
	 * @param resultCallback
	 */
	public static void addBankCard(String token, String cardholder,
			String cardNumber, String bankName, String mobile, String captcha,
			ResultCallback resultCallback) {
		// Adds a bank card with action add_card. cardholder goes under card_owner. The captcha
		// travels with the card details, so all of them reach the server in one request.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "add_card"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("card_owner", cardholder);
			obj.put("card_number", cardNumber);
			obj.put("bank_name", bankName);
			obj.put("mobile", mobile);
			obj.put("captcha", captcha);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 解绑银行卡
	 * 
	 * @param token
	 * @param cardId
	 * @param payPassword
	 * @param resultCallback
	 */
	public static void unBindCard(String token, String cardId,
			String payPassword, ResultCallback resultCallback) {
		// Unbinds a card with action unbind_card. The pay password goes under pay_pass, while
		// withDraw uses pay_password, so the key must match the action.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "unbind_card"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("card_id", cardId);
			obj.put("pay_pass", payPassword);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 提现
	 * 
	 * @param token
	 * @param money
	 * @param cardId
	 * @param payPassword
	 * @param resultCallback
	 */
	public static void withDraw(String token, String money, String cardId,
			String payPassword, ResultCallback resultCallback) {
		// Requests a withdrawal with action get_cash. money is a String and is sent exactly as
		// given, with no formatting.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_cash"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("money", money);
			obj.put("card_id", cardId);
			obj.put("pay_password", payPassword);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 账目列表
	 * 
	 * @param token
	 * @param nowPage
	 * @param pageNum
	 * @param year
	 *            年月日为0时不传
	 * @param month
	 * @param day
	 * @param resultCallback
	 */
	public static void getBillList(String token, int nowPage, int pageNum,
			int year, int month, int day, ResultCallback resultCallback) {
		// Lists bills with action my_bill_list on the my endpoint. Each date part is optional: a
		// value of 0 leaves it out.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "my_bill_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("nowpage", String.valueOf(nowPage));
			obj.put("pagenum", String.valueOf(pageNum));

			if (year != 0) {
				// The year is sent as plain decimal text with no padding.
				obj.put("year", String.valueOf(year));
			}
			if (month != 0) {
				// Month and day are zero-padded to two digits: month 3 and day 7 give
				// "month":"03","day":"07", while 12 stays "12".
				obj.put("month", String.format("%02d", month));
			}
			if (day != 0) {
				obj.put("day", String.format("%02d", day));
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 我的订单列表
	 * 
	 * @param userId
	 * @param nowPage
	 * @param pageNum
	 * @param type
	 * @param resultCallback
	 */
	public static void getOrderList(String userId, int nowPage, int pageNum,
			int type, ResultCallback resultCallback) {
		// Lists the user's orders with action my_order_list on the order list endpoint. user_id is
		// sent as given, and page and type values as decimal strings.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "my_order_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);
			obj.put("nowpage", String.valueOf(nowPage));
			obj.put("pagenum", String.valueOf(pageNum));
			obj.put("type", String.valueOf(type));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			OkHttpClientManager.postAsyn(mHttpUrl.getOrderListUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 达人订单列表
	 * 
	 * @param userId
	 * @param nowPage
	 * @param pageNum
	 * @param type
	 * @param resultCallback
	 */
	public static void getExpertOrderList(String userId, int nowPage,
			int pageNum, int type, ResultCallback resultCallback) {
		// Same as getOrderList but with action daren_order_list, which has its own action name on
		// the same order list endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "daren_order_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);
			obj.put("nowpage", String.valueOf(nowPage));
			obj.put("pagenum", String.valueOf(pageNum));
			obj.put("type", String.valueOf(type));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderListUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * @param token
	 * @param id
	 *            订单id
	 * @param resultCallback
	 */
	public static void quitOrder(String token, int id,
			ResultCallback resultCallback) {
		// Quits an order with action quit_order. The int id is sent as decimal text under
		// order_id.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "quit_order"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 成行
	 * 
	 * @param token
	 * @param orderId
	 *            订单id
	 * @param payPass
	 * @param resultCallback
	 */
	public static void surePay(String token, int orderId, String payPass,
			ResultCallback resultCallback) {
		// Confirms payment with action sure_pay, sending order_id as text and the pay password
		// under pay_pass.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "sure_pay"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(orderId));
			obj.put("pay_pass", payPass);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 评论
	 * 
	 * @param orderId
	 * @param act_starnum
	 * @param daren_starnum
	 * @param content
	 * @param picpath
	 * @param resultCallback
	 */
	public static void commentOrder(int orderId, float act_starnum,
			float daren_starnum, String content, String picpath,
			ResultCallback resultCallback) {
		// Sends an order comment with action comment on the order endpoint. No token is put inside
		// the JSON; only the plain form token is sent.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "comment"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("order_id", String.valueOf(orderId));
			// The ratings are floats turned into text by String.valueOf, so 4.5f gives "4.5" and
			// 5f gives "5.0".
			obj.put("act_starnum", String.valueOf(act_starnum));
			obj.put("daren_starnum", String.valueOf(daren_starnum));
			obj.put("content", content);

			// picpath is optional and is put only when non-empty.
			if (!TextUtils.isEmpty(picpath)) {
				obj.put("picpath", picpath);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 删除订单
	 * 
	 * @param token
	 * @param id
	 *            订单id
	 * @param resultCallback
	 */
	public static void deleteOrder(String token, int id,
			ResultCallback resultCallback) {
		// Deletes an order with action del_order, sending order_id as decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "del_order"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取需要退款的金额
	 * 
	 * @param token
	 * @param id
	 * @param type
	 * @param resultCallback
	 */
	public static void getRefundAmount(String token, int id, int type,
			ResultCallback resultCallback) {
		// Asks for the refund amount with action get_refund_money. Both order_id and type are sent
		// as decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_refund_money"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));
			obj.put("type", String.valueOf(type));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 用户申请退款
	 * 
	 * @param token
	 * @param id
	 *            订单id
	 * @param refund_route
	 * @param resultCallback
	 */
	public static void applyUserRefund(String token, int id, int refund_route,
			ResultCallback resultCallback) {
		// Requests a refund with action refund_person. refund_route is sent as decimal text next
		// to order_id.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "refund_person"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));
			obj.put("refund_route", String.valueOf(refund_route));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * @param token
	 * @param id
	 *            订单ID
	 * @param refund_route
	 * @param reason
	 *            原因
	 * @param pics
	 *            图片
	 */
	public static void applyOtherRefund(String token, int id, int refund_route,
			String reason, String pics, ResultCallback resultCallback) {
		// Requests a refund with action refund_other. reason and pics are each put only when
		// non-empty, so either can be left out.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "refund_other"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));
			obj.put("refund_route", String.valueOf(refund_route));
			if (!TextUtils.isEmpty(reason)) {
				obj.put("reason", reason);
			}
			if (!TextUtils.isEmpty(pics)) {
				obj.put("pics", pics);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 用户订单详情
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void getUserOrderDetail(String token, String id,
			ResultCallback resultCallback) {
		// Fetches an order with action my_order_detail. id is already a String, so String.valueOf
		// returns it as it is, and a null id becomes the text "null".
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "my_order_detail"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderListUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 查看用户申请退款
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void viewUserRefund(String token, int id,
			ResultCallback resultCallback) {
		// Sends action view_user_refund with the order id, as decimal text, to the refund
		// endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "view_user_refund"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 查看达人申请退款
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void viewDarenRefund(String token, int id,
			ResultCallback resultCallback) {
		// Sends action view_daren_refund with the same fields as viewUserRefund; only the action
		// name differs.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "view_daren_refund"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 确认订单
	 * 
	 * @param token
	 * @param resultCallback
	 */
	public static void sureOrder(String token, int id,
			ResultCallback resultCallback) {
		// Confirms an order with action sure_order on the order endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "sure_order"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 达人拒绝订单
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void refuseOrder(String token, int id,
			ResultCallback resultCallback) {
		// The action sent is cancel_order, whatever the method name; the endpoint is the order
		// endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "cancel_order"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 达人同意退款
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void agreeRefund(String token, int id, String payPass,
			ResultCallback resultCallback) {
		// Agrees to a refund with action agree_refund on the refund endpoint. The pay password
		// goes under pay_pass.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "agree_refund"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));
			obj.put("pay_pass", payPass);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 达人拒绝退款
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void refuseRefund(String token, int id, String reason,
			String pics, ResultCallback resultCallback) {
		// Refuses a refund with action disagree_refund. reason and pics are each put only when
		// non-empty.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "disagree_refund"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));
			if (!TextUtils.isEmpty(reason)) {
				obj.put("reason", reason);
			}
			if (!TextUtils.isEmpty(pics)) {
				obj.put("pics", pics);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 达人订单详情
	 * 
	 * @param token
	 * @param id
	 * @param resultCallback
	 */
	public static void getDarenOrderDetail(String token, int id,
			ResultCallback resultCallback) {
		// Fetches an order with action daren_order_detail on the order list endpoint, with the id
		// sent as decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "daren_order_detail"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderListUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取区域数据
	 * 
	 * @param area_id
	 * @param resultCallback
	 */
	public static void getDistrict(String area_id, ResultCallback resultCallback) {
		// Requests the districts of an area with action get_district on the activity endpoint.
		// area_id is sent as given.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_district"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("area_id", area_id);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取有活动的城市列表
	 * 
	 * @param nowPage
	 * @param pageNum
	 * @param resultCallback
	 */
	public static void getCityList(int nowPage, int pageNum,
			ResultCallback resultCallback) {
		// Lists cities with activities with action get_city_list on the search endpoint, with page
		// values as decimal strings.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_city_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("nowpage", String.valueOf(nowPage));
			obj.put("pagenum", String.valueOf(pageNum));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 投诉
	 * 
	 * @param token
	 * @param order_id
	 * @param resultCallback
	 */
	public static void submitComplain(String token, int order_id,
			ResultCallback resultCallback) {
		// Files a complaint with action submit_complain. It goes to the refund endpoint, not the
		// order endpoint.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "submit_complain"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(order_id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRefundUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取热门城市区域列表
	 * 
	 * @param city
	 *            为空或全部城市则为全国热门城市区域
	 * @param resultCallback
	 */
	public static void getHotDistrict(String city, ResultCallback resultCallback) {
		// Requests popular districts with action get_hot_district. An empty city or the all-cities
		// label leaves city out, so the body is "{}".
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_hot_district"));
			// 拼接json
			JSONObject obj = new JSONObject();
			if (!TextUtils.isEmpty(city) && !"全部城市".equalsIgnoreCase(city)) {
				obj.put("city", city);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取城市列表下的区域列表
	 * 
	 * @param city
	 *            为空或全部城市则为全国城市区域
	 * @param resultCallback
	 */
	public static void getAreaDistrict(String city,
			ResultCallback resultCallback) {
		// Requests the districts of a city with action get_area_district, using the same city rule
		// as getHotDistrict.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_area_district"));
			// 拼接json
			JSONObject obj = new JSONObject();
			if (!TextUtils.isEmpty(city) && !"全部城市".equalsIgnoreCase(city)) {
				obj.put("city", city);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 搜索接口
	 * 
	 * @param token
	 * @param nowpage
	 * @param pagenum
	 * @param city
	 * @param type_id
	 *            主题分类
	 * @param sub_id
	 * @param keywords
	 *            关键字信息
	 * @param area_id
	 * @param district_id
	 *            区域分类
	 * @param start_time
	 *            开始时间
	 * @param end_time
	 *            结束时间
	 * @param people_num
	 *            人数
	 * @param order_type
	 *            排序类型，为4时附带坐标
	 * @param x
	 * @param y
	 * @param resultCallback
	 */
	public static void getSearchList(String token, int nowpage, int pagenum,
			String city, int type_id, int sub_id, String keywords,
			int area_id, int district_id, String start_time, String end_time,
			int people_num, int order_type, String x, String y,
			ResultCallback resultCallback) {
		// Builds a filtered search with action get_search_list on the search endpoint. Each
		// numeric filter is sent only when above 0, so 0 or a negative value means no filter. Each
		// text filter is sent only when non-empty. The page values are always sent.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_search_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			if (!TextUtils.isEmpty(token)) {
				obj.put("token", token);
			}
			obj.put("nowpage", String.valueOf(nowpage));
			obj.put("pagenum", String.valueOf(pagenum));
			// The city follows the same all-cities rule as the other city filters in this class.
			if (!TextUtils.isEmpty(city) && !"全部城市".equalsIgnoreCase(city)) {
				obj.put("city", city);
			}
			if (type_id > 0) {
				obj.put("type_id", String.valueOf(type_id));
			}
			if (sub_id > 0) {
				obj.put("sub_id", String.valueOf(sub_id));
			}
			if (area_id > 0) {
				obj.put("area_id", String.valueOf(area_id));
			}
			if (!TextUtils.isEmpty(keywords)) {
				obj.put("keywords", keywords);
			}
			if (district_id > 0) {
				obj.put("district_id", String.valueOf(district_id));
			}
			// The dates go as a pair: if either one is empty, neither is sent.
			if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
				obj.put("start_time", start_time);
				obj.put("end_time", end_time);
			}
			if (people_num > 0) {
				obj.put("people_num", String.valueOf(people_num));
			}
			// The sort is sent only when above 0. Only sort 4 adds coordinates, and only when both
			// x and y are non-empty. For example, order_type 4 with an empty y sends
			// "order_type":"4" and no position.
			if (order_type > 0) {
				obj.put("order_type", String.valueOf(order_type));
				if (order_type == 4) {
					if (!TextUtils.isEmpty(x) && !TextUtils.isEmpty(y)) {
						obj.put("x", x);
						obj.put("y", y);
					}
				}
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 搜索接口(title)
	 * 
	 * @param token
	 * @param nowpage
	 * @param pagenum
	 * @param keywords
	 * @param resultCallback
	 */
	public static void getSearchList(String token, int nowpage, int pagenum,
			String keywords, ResultCallback resultCallback) {
		// Keyword-only form of the same get_search_list action. token and keywords are each
		// optional, and the page values are always sent.
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_search_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			if (!TextUtils.isEmpty(token)) {
				obj.put("token", token);
			}
			obj.put("nowpage", String.valueOf(nowpage));
			obj.put("pagenum", String.valueOf(pagenum));
			if (!TextUtils.isEmpty(keywords)) {
				obj.put("keywords", keywords);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取附近的活动列表
	 * 
	 * @param user_id
	 * @param x
	 * @param y
	 * @param location
	 * @param resultCallback
	 */
	public static void getNearActivitiesList(String user_id, String x,
			String y, String location, ResultCallback resultCallback) {
		// Lists nearby activities with action get_near_list, sending user_id, x, y and location as
		// given. A null value drops its key.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_near_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", user_id);
			obj.put("x", x);
			obj.put("y", y);
			obj.put("location", location);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取历史位置记录
	 * 
	 * @param userId
	 * @param resultCallback
	 */
	public static void getHistoryLocation(String userId,
			ResultCallback resultCallback) {
		// Lists a user's saved locations with action get_location_list on the search endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_location_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 删除历史位置记录
	 * 
	 * @param token
	 * @param location_id
	 * @param resultCallback
	 */
	public static void delHistoryLocation(String token, String location_id,
			ResultCallback resultCallback) {
		// Deletes one saved location with action del_location, sending token and location_id.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "del_location"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("location_id", location_id);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSearchUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 活动提交订单
	 * 
	 * @param token
	 * @param actId
	 *            活动ID
	 * @param realName
	 *            真实姓名
	 * @param phone
	 *            电话号码
	 * @param peopleNum
	 *            用户数量
	 * @param orderTime
	 *            预约时间
	 * @param resultCallback
	 */
	public static void submitOrder(String token, String actId,
			String realName, String phone, int peopleNum, String orderTime,
			ResultCallback resultCallback) {
		// Submits an order with action submit_order on the order endpoint. people_num is sent as
		// decimal text, for example 2 becomes "2", and order_time is sent as given.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "submit_order"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("act_id", actId);
			obj.put("realname", realName);
			obj.put("phone", phone);
			obj.put("people_num", String.valueOf(peopleNum));
			obj.put("order_time", orderTime);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 达人列表
	 * 
	 * @param nowpage
	 * @param pagenum
	 * @param city
	 * @param username
	 * @param type_id
	 * @param is_real
	 * @param resultCallback
	 */
	public static void getDarenList(int nowpage, int pagenum,
			String city, String username, int type_id, boolean is_real,
			ResultCallback resultCallback) {
		// Lists experts with action get_daren_list on the soso endpoint. type_id is sent only when
		// above 0, and username goes under "name" only when non-empty.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_daren_list"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("nowpage", String.valueOf(nowpage));
			obj.put("pagenum", String.valueOf(pagenum));
			if (type_id >0) {
				obj.put("type_id", String.valueOf(type_id));
			}
			//新达人
			if(is_real){
				obj.put("new_daren", String.valueOf(is_real));
			}else{
				//城市
				if(!TextUtils.isEmpty(city)&&!"全部城市".equalsIgnoreCase(city)){
				obj.put("city", city);
				}
			}
			
			if (!TextUtils.isEmpty(username)) {
				obj.put("name", username);
			}
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSoSoUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取达人附近列表
	 * 
	 * @param token
	 * @param x
	 * @param y
	 * @param resultCallback
	 */
	public static void getNearDarens(String token, String x, String y,
			ResultCallback resultCallback) {
		// Lists nearby experts with action get_near_darens, sending token, x and y as given.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_near_darens"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("x", x);
			obj.put("y", y);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSoSoUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 充值接口
	 * 
	 * @param token
	 * @param money
	 * @param resultCallback
	 */
	public static void recharge(String token, float money,
			int recharge_type, ResultCallback resultCallback) {
		// Tops up the wallet with action recharge on the recharge endpoint. recharge_type is sent
		// as decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "recharge"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			// The amount is formatted with two decimals and a dot separator, whatever the
			// device locale. For example, 12.5f becomes "12.50".
			obj.put("money", String.format(Locale.US, "%.2f", money));
			obj.put("recharge_type", String.valueOf(recharge_type));
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getRechargeUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 订单支付信息
	 * 
	 * @param token
	 * @param orderId
	 * @param resultCallback
	 */
	public static void getPayInfo(String token, int orderId,
			ResultCallback resultCallback) {

		// Requests payment details for an order with action get_pay_info, with the order id as
		// decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_pay_info"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(orderId));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 订单支付
	 * 
	 * @param token
	 * @param order_id
	 * @param is_account
	 * @param pay_type
	 * @param pay_pass
	 * @param resultCallback
	 */
	public static void orderPay(String token, int order_id, int is_credit,
			int is_account, int coupon_id, int pay_type, String pay_pass,
			ResultCallback resultCallback) {

		// Pays for an order with action pay on the pay endpoint. The flags and pay_type are sent
		// as decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "pay"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("order_id", String.valueOf(order_id));
			// coupon_id is put as a JSON number, not text, and only when above 0.
			if (coupon_id > 0) {
				obj.put("coupon_id", coupon_id);
			}
			obj.put("order_id", String.valueOf(order_id));
			obj.put("is_credit", String.valueOf(is_credit));
			obj.put("is_account", String.valueOf(is_account));
			obj.put("pay_type", String.valueOf(pay_type));
			// pay_pass is optional and is put only when non-empty.
			if (!TextUtils.isEmpty(pay_pass)) {
				obj.put("pay_pass", pay_pass);
			}

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getPayUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 退出审核
	 * 
	 * @param token
	 * @param act_id
	 * @param resultCallback
	 */
	public static void cancelCheck(String token, String act_id,
			ResultCallback resultCallback) {

		// Sends action quit_check with token and act_id to the my endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "quit_check"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("act_id", act_id);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 删除活动
	 * 
	 * @param token
	 * @param act_id
	 * @param resultCallback
	 */
	public static void deleteActivities(String token, String act_id,
			ResultCallback resultCallback) {

		// Deletes an activity with action del_act on the my endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "del_act"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("act_id", act_id);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getMyUrl(), resultCallback,
					paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 删除好友
	 * 
	 * @param user_name
	 * @param friend_username
	 * @param resultCallback
	 */
	public static void deleteFriend(String user_name, String friend_username,
			ResultCallback resultCallback) {

		// Removes a friend with action del_hx_friend. user_name goes under my_username.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "del_hx_friend"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("my_username", user_name);
			obj.put("friend_username", friend_username);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 验证密码
	 * 
	 * @param token
	 * @param password
	 * @param resultCallback
	 */
	public static void checkPassword(String token, String password,
			ResultCallback resultCallback) {

		// Checks the pay password with action check_paypass on the system endpoint. The password
		// goes under pay_password.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "check_paypass"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("pay_password", password);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getSystemUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 结伴者选择了我 ，进入房间创建订单。
	 * 
	 * @param token
	 * @param resultCallback
	 */
	public static void getLastOrderInfo(String token,
			ResultCallback resultCallback) {

		// Requests order info with action get_order_info, carrying only the token inside the JSON.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "get_order_info"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getOrderUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 企业认证大V
	 * 
	 * @param token
	 * @param company_name
	 * @param company_code
	 * @param company_idcard
	 * @param legal_person
	 * @param legal_idcard
	 * @param contacts_name
	 * @param contacts_mobile
	 * @param area
	 * @param company_desc
	 * @param company_pics
	 * @param resultCallback
	 */
	public static void setCompanyExpert(String token, String company_name,
			String company_code, File company_idcard, String legal_person,
			String legal_idcard, String contacts_name, String contacts_mobile,
			String area, String company_desc, String company_pics,
			ResultCallback resultCallback) {

		// Applies for company expert status with action set_company_expert on the expert info
		// endpoint. All text fields, company_pics included, are put unconditionally.
		// company_idcard is a File and, when present, is uploaded as the file part company_idcard.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "set_company_expert"));
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("company_name", company_name);
			obj.put("company_code", company_code);
			obj.put("legal_person", legal_person);
			obj.put("legal_idcard", legal_idcard);
			obj.put("contacts_name", contacts_name);
			obj.put("contacts_mobile", contacts_mobile);
			obj.put("area", area);
			obj.put("company_desc", company_desc);
			obj.put("company_pics", company_pics);

			if (company_idcard != null) {
				paramsList.add(new Param("encrypt", AES.AESEncrypt(obj
						.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
						resultCallback, company_idcard, "company_idcard",
						paramsList);
			} else {
				paramsList.add(new Param("encrypt", AES.AESEncrypt(obj
						.toString(), AES.aesKey)));
				paramsList.add(new Param("token", SoBigApplication.token));

				OkHttpClientManager.postAsyn(mHttpUrl.getExpertInfoUrl(),
						resultCallback, paramsList);
			}

		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 * 获取优惠券列表接口
	 * 
	 * @param token
	 * @param nowpage
	 *            当前页
	 * @param pagenum
	 *            当前每页条数
	 */
	public static void getCouponList(boolean isUsable, String token,
			int nowpage, int pagenum, ResultCallback resultCallback) {
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// isUsable picks the action: true sends get_coupon_list1 and false sends
			// get_coupon_list2, on the wallet endpoint.
			if (isUsable) {
				paramsList.add(new Param("a", "get_coupon_list1"));
			} else {
				paramsList.add(new Param("a", "get_coupon_list2"));
			}

			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			// The page values are put as ints, so the JSON holds numbers such as 1 rather than
			// "1", unlike most paged calls here.
			obj.put("nowpage", nowpage);
			obj.put("pagenum", pagenum);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/********************************************************* 摇号接口 *********************************************************/
	/**
	 * 获取大转盘主页信息接口
	 * 
	 * @param userId
	 * @param resultCallback
	 */
	public static void getActionMainInfo(String userId,
			ResultCallback resultCallback) {
		// Requests the main lottery info with action get_info on the lottery endpoint. In this
		// group the action is appended last, after encrypt and token; the same three fields are
		// still sent.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("user_id", userId);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "get_info"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取中奖滚动列表接口
	 */
	public static void getCarouselList(int pageIndex,
			ResultCallback resultCallback) {
		// Requests a page of winners with action get_rank_list on the lottery rank endpoint. The
		// page key is the camel-case "pageIndex".
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("pageIndex", String.valueOf(pageIndex));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "get_rank_list"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryRankUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 参与活动并付款 接口
	 * 
	 * @param token
	 *            用户token
	 * @param activity_id
	 *            活动id
	 * @param pay_type
	 *            支付类型，为4时附带支付密码
	 * @param pay_pass
	 *            支付密码
	 * @param price
	 *            单价
	 * @param num
	 *            数量
	 */
	public static void joinLottery(String token, String activity_id,
			int pay_type, int price, int num, String pay_pass,
			ResultCallback resultCallback) {
		// Joins a lottery and pays, with action pay on the lottery pay endpoint. pay_type, price
		// and num are sent as decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("activity_id", activity_id);
			obj.put("pay_type", String.valueOf(pay_type));
			// pay_pass is put only when pay_type is 4. For any other type the password argument is
			// ignored.
			if (pay_type == 4) {
				obj.put("pay_pass", pay_pass);
			}
			obj.put("price", String.valueOf(price));
			obj.put("num", String.valueOf(num));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "pay"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryPayUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取摇号结果信息 接口
	 * 
	 * @param activity_id
	 */
	public static void queryLotteryResult(long activity_id,
			ResultCallback resultCallback) {
		// Requests a lottery result with action get_lottery_winning. The long id is sent as
		// decimal text.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("activity_id", String.valueOf(activity_id));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "get_lottery_winning"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 获取我的参与记录或中奖记录列表 接口
	 * 
	 * @param token
	 *            用户token
	 * @param type
	 *            参与记录 或 中奖记录
	 * @param pageIndex
	 */
	public static void queryMineHistory(String token, int type, int pageIndex,
			ResultCallback resultCallback) {
		// Requests the user's lottery history with action get_my_lottery_info. The page goes under
		// "page", and pageSize is always "20".
		try {

			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);
			obj.put("type", String.valueOf(type));
			obj.put("page", String.valueOf(pageIndex));
			obj.put("pageSize", String.valueOf(20));

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "get_my_lottery_info"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 判断分享成功 接口
	 * 
	 * @param token
	 * @param resultCallback
	 */
	public static void commitShareSuccess(String token,
			ResultCallback resultCallback) {
		// Reports a share with action share on the lottery share endpoint, carrying only the token
		// inside the JSON.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "share"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryShareUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}

	}

	/**
	 * 大转盘抽奖 接口
	 * 
	 * @param token
	 * @param resultCallback
	 */
	public static void getTigerResult(String token, ResultCallback resultCallback) {
		// Requests a wheel draw with action rotary_draw_in on the lottery endpoint.
		try {
			hasAesKey();
			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			obj.put("token", token);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "rotary_draw_in"));

			OkHttpClientManager.postAsyn(mHttpUrl.getLotteryUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.d(TAG, e.getMessage());
		}
	}

	/**
	 *评论
	 * @param act_id
	 * @param daren_id
	 * @param content
	 * @param picpath
	 * @param resultCallback
	 */
	public static void publishComment(String act_id, String daren_id,
			String content, String picpath, ResultCallback resultCallback) {
		// Posts a comment with action comment on the activity endpoint. It does not call
		// hasAesKey, so it encrypts with whatever AES.aesKey holds and sends no broadcast. act_id,
		// daren_id and picpath are each optional; content is always put. Failures are logged
		// through LogUtils.e.
		try {

			List<Param> paramsList = new ArrayList<Param>();
			// 拼接json
			JSONObject obj = new JSONObject();
			if (!TextUtils.isEmpty(act_id)) {
				obj.put("act_id", act_id);
			}
			if (!TextUtils.isEmpty(daren_id)) {
				obj.put("daren_id", daren_id);
			}
			if (!TextUtils.isEmpty(picpath)) {
				obj.put("picpath", picpath);
			}
			obj.put("content", content);

			paramsList.add(new Param("encrypt", AES.AESEncrypt(obj.toString(),
					AES.aesKey)));
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "comment"));

			OkHttpClientManager.postAsyn(mHttpUrl.getActivityUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	/**
	 * 查询用户是否设置了支付密码接口
	 * 
	 * @param resultCallback
	 */
	public static void getPaypassStatus(ResultCallback resultCallback) {

		// Asks whether a pay password is set, with action get_paypass_status on the wallet
		// endpoint. Only the plain token and action are sent; no JSON, encryption or hasAesKey
		// call is involved.
		try {
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("token", SoBigApplication.token));
			paramsList.add(new Param("a", "get_paypass_status"));

			OkHttpClientManager.postAsyn(mHttpUrl.getWalletUrl(),
					resultCallback, paramsList);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}

	}

	/**
	 * 获取免费优惠券接口
	 * 
	 * @param resultCallback
	 */
	public static void getCoupon(ResultCallback resultCallback) {

		// Requests a free coupon with action get_coupon on the login endpoint, sending only the
		// action and the plain token. This method has no try block.
		List<Param> paramsList = new ArrayList<Param>();
		paramsList.add(new Param("a", "get_coupon"));
		paramsList.add(new Param("token", SoBigApplication.token));

		OkHttpClientManager.postAsyn(mHttpUrl.getLoginUrl(), resultCallback,
				paramsList);

	}

	/********************************************************* 绑定相关接口 *********************************************************/
	/**
	 * 获取绑定用户列表
	 * 
	 * @param resultCallback
	 */
	public static void getBindList(ResultCallback resultCallback) {

		// Lists bound accounts with action get_bind_list on the bind endpoint, sending only the
		// action and the plain token.
		List<Param> paramsList = new ArrayList<Param>();
		paramsList.add(new Param("a", "get_bind_list"));
		paramsList.add(new Param("token", SoBigApplication.token));

		OkHttpClientManager.postAsyn(mHttpUrl.getBindUrl(), resultCallback,
				paramsList);

	}

	/**
	 * 是否可以绑定
	 * 
	 * @param type
	 * @param openid
	 * @param resultCallback
	 */
	public static void checkValiddateBind(int type, String openid,
			ResultCallback resultCallback) {

		// Checks whether an outside account can be bound, with action validate_bind. type is put
		// as a JSON number. The body goes through encryptParams instead of AES.AESEncrypt, so
		// without an AES key the encrypt field is sent as "". Only JSONException is caught here.
		try {
			// 拼接json
			JSONObject obj = new JSONObject();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "validate_bind"));
			paramsList.add(new Param("token", SoBigApplication.token));
			obj.put("type", type);
			obj.put("openid", openid);

			// The JSON text is never empty, since an object prints at least as "{}". A "" result
			// therefore comes only from a missing key.
			paramsList.add(new Param("encrypt", encryptParams(obj.toString())));
			OkHttpClientManager.postAsyn(mHttpUrl.getBindUrl(), resultCallback,
					paramsList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 绑定
	 * 
	 * @param type
	 * @param openid
	 * @param username
	 * @param resultCallback
	 */
	public static void bindOpenPlatform(int type, String openid,
			String username, ResultCallback resultCallback) {

		// Binds an outside account with action bind, sending type as a number together with openid
		// and username. It uses the same encryptParams path as checkValiddateBind.
		try {
			// 拼接json
			JSONObject obj = new JSONObject();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "bind"));
			paramsList.add(new Param("token", SoBigApplication.token));
			obj.put("type", type);
			obj.put("openid", openid);
			obj.put("username", username);

			paramsList.add(new Param("encrypt", encryptParams(obj.toString())));
			OkHttpClientManager.postAsyn(mHttpUrl.getBindUrl(), resultCallback,
					paramsList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 解绑
	 * 
	 * @param type
	 * @param openid
	 * @param resultCallback
	 */
	public static void unbindOpenPlatform(int type, String openid,
			ResultCallback resultCallback) {

		// Unbinds an outside account with action unbind, sending type and openid through
		// encryptParams.
		try {
			// 拼接json
			JSONObject obj = new JSONObject();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "unbind"));
			paramsList.add(new Param("token", SoBigApplication.token));
			obj.put("type", type);
			obj.put("openid", openid);

			paramsList.add(new Param("encrypt", encryptParams(obj.toString())));
			OkHttpClientManager.postAsyn(mHttpUrl.getBindUrl(), resultCallback,
					paramsList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 添加意见反馈信息
	 * 
	 * @param content
	 * @param resultCallback
	 */
	public static void feedback(String content, ResultCallback resultCallback) {
		// Sends feedback with action add_feedback on the feedback endpoint. The content is
		// encrypted through encryptParams, so it is sent as "" when no AES key is held.
		try {
			// 拼接json
			JSONObject obj = new JSONObject();
			List<Param> paramsList = new ArrayList<Param>();
			paramsList.add(new Param("a", "add_feedback"));
			paramsList.add(new Param("token", SoBigApplication.token));
			obj.put("content", content);

			paramsList.add(new Param("encrypt", encryptParams(obj.toString())));
			OkHttpClientManager.postAsyn(mHttpUrl.getFeedbackUrl(),
					resultCallback, paramsList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取订单数量
	 * 
	 * @param isDaren
	 *            true为达人订单，false为用户订单
	 * @param resultCallback
	 */
	public static void getOrderNumber(boolean isDaren,
			ResultCallback resultCallback) {

		// isDaren picks the action, daren_order_count or user_order_count. Only the action and
		// plain token are sent to the order list endpoint. This method has no try block.
		List<Param> paramsList = new ArrayList<Param>();
		if (isDaren) {
			paramsList.add(new Param("a", "daren_order_count")); // 达人订单
		} else {
			paramsList.add(new Param("a", "user_order_count")); // 用户
		}
		paramsList.add(new Param("token", SoBigApplication.token));

		OkHttpClientManager.postAsyn(mHttpUrl.getOrderListUrl(),
				resultCallback, paramsList);

	}

	/**
	 * 加密参数
	 * 
	 * @param value
	 * @return 参数或密钥为空时返回空串
	 */
	private static String encryptParams(String value) {
		// Returns "" instead of calling AES.AESEncrypt when the value or AES.aesKey is null or
		// empty. Callers then send an empty encrypt field rather than building no request.
		return !TextUtils.isEmpty(value) && !TextUtils.isEmpty(AES.aesKey) ? AES
				.AESEncrypt(value, AES.aesKey) : "";
	}
}
