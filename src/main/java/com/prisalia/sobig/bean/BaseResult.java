/*
 * Parses a server reply whose JSON holds an InterMSG object into a BaseResult with an id, a
 * success flag, an error message and a result string. doAnalysis and the static getResult differ
 * only in the last step: doAnalysis passes Result through AES.AESDecrypt with AES.aesKey, while
 * getResult keeps it as received. Neither passes a JSONException to the caller.
 */
package com.prisalia.sobig.bean;

import android.text.TextUtils;

import com.prisalia.sobig.utils.encrypt.AES;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回结果基类
 */
public class BaseResult {
	/** Id */
	private String id = "";
	/** 是否成功 */
	private boolean isSuccess = false;
	/** 服务器返回的错误信息 */
	private String errorMsg = "";
	/** 服务器返回的数据 */
	private String result = "";

	/**
	 * 提供接口返回的Id
	 * 
	 * @return id String 接口返回的Id
	 */
	public String getId() {
		return id;
	}

	/**
	 * 获取请求结果
	 * 
	 * @return isSuccess boolean 获取请求结果，返回true表示请求成功，否则请求为失败
	 */
	public boolean isSuccess() {
		return isSuccess;
	}

	/**
	 * 获取请求失败返回的错误消息
	 * 
	 * @return errorMsg String 请求失败时的错误提示信息
	 */
	public String getErrorMsg() {
		return errorMsg;
	}

	/**
	 * 被请求的url返回的结果
	 * 
	 * @return result String 获取返回的结果
	 */
	public String getResult() {
		return result;
	}

	/**
	 * 获取请求到的内容，如果请求出错会设置错误码到isSuccess，错误信息到errorMsg
	 * 
	 * @param requestResult
	 *            获取服务数据，内部自动解密
	 * @return BaseResult，请求的封装类
	 */
	public static BaseResult doAnalysis(String requestResult) {
		// Fields start as empty strings and false, so null, empty or unparsable input yields an
		// unsuccessful result with empty id, message and result.
		BaseResult baseResult = new BaseResult();
		if (!TextUtils.isEmpty(requestResult)) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(requestResult);
				// getJSONObject throws JSONException when InterMSG is missing or is not an object.
				// Control then jumps to the catch, and every default stays.
				JSONObject InterMSG = jsonObj.getJSONObject("InterMSG");
				if (InterMSG != null) {
					if (InterMSG.has("Id")) {
						String Id = InterMSG.getString("Id");
						// Empty Id values are skipped and the default empty string stays; ErrorMsg
						// and Result below follow the same rule.
						if (!TextUtils.isEmpty(Id)) {
							baseResult.id = Id;
						}
					}
					if (InterMSG.has("IsSuccess")) {
						// getBoolean throws if IsSuccess is not a boolean or the string true or
						// false. Fields set before that point, such as id, survive in the returned
						// object.
						baseResult.isSuccess = InterMSG.getBoolean("IsSuccess");
					}
					if (InterMSG.has("ErrorMsg")) {
						String errorMsg = InterMSG.getString("ErrorMsg");
						if (!TextUtils.isEmpty(errorMsg)) {
							baseResult.errorMsg = errorMsg;
						}
					}
					if (InterMSG.has("Result")) {
						String Result = InterMSG.getString("Result");
						if (!TextUtils.isEmpty(Result)) {
							// Only a non-empty Result is decrypted, and the decrypted text, not
							// the received one, becomes result.
							baseResult.result = AES.AESDecrypt(Result,
									AES.aesKey);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return baseResult;
	}

	/**
	 * 获取请求到的内容，如果请求出错会设置错误码到isSuccess，错误信息到errorMsg
	 * 
	 * @param requestResult
	 *            获取服务数据，内部不解密
	 * @return BaseResult，请求的封装类
	 */
	public static BaseResult getResult(String requestResult) {
		// Follows the same steps as doAnalysis, except that Result is stored exactly as received.
		BaseResult baseResult = new BaseResult();
		if (!TextUtils.isEmpty(requestResult)) {
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(requestResult);
				JSONObject InterMSG = jsonObj.getJSONObject("InterMSG");
				if (InterMSG != null) {
					if (InterMSG.has("Id")) {
						String Id = InterMSG.getString("Id");
						if (!TextUtils.isEmpty(Id)) {
							baseResult.id = Id;
						}
					}
					if (InterMSG.has("IsSuccess")) {
						baseResult.isSuccess = InterMSG.getBoolean("IsSuccess");
					}
					if (InterMSG.has("ErrorMsg")) {
						String errorMsg = InterMSG.getString("ErrorMsg");
						if (!TextUtils.isEmpty(errorMsg)) {
							baseResult.errorMsg = errorMsg;
						}
					}
					if (InterMSG.has("Result")) {
						String Result = InterMSG.getString("Result");
						if (!TextUtils.isEmpty(Result)) {
							baseResult.result = Result;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return baseResult;
	}
}
