/*
 * Reacts to connectivity broadcasts. When the network is down it warns the user; when it is up and
 * no AES key is held yet, it starts a key exchange. getAllKey asks the server for keys and
 * RSA-decrypts the reply with the client private key. It stores the AES key and token in shared
 * static fields only if the reply's random code matches RSA.randomCode. It then calls getToken,
 * which fetches a token for the locally saved user and saves it back.
 */
package com.prisalia.sobig.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.prisalia.sobig.R;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.bean.ChangeKeyInfo;
import com.prisalia.sobig.bean.User;
import com.prisalia.sobig.utils.LogUtils;
import com.prisalia.sobig.utils.NetUtils;
import com.prisalia.sobig.utils.ToastUtils;
import com.prisalia.sobig.utils.encrypt.AES;
import com.prisalia.sobig.utils.encrypt.RSA;
import com.squareup.okhttp.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!NetUtils.isNetworkAvailable(context)) {
            ToastUtils.toast("网络中断!");
        } else {
            System.out.println("wifi状态发生了改变");

            // Once AES.aesKey is set, later connectivity changes do not repeat the exchange.
            if (TextUtils.isEmpty(AES.aesKey)) {
                // 获取密钥
                getAllKey();
            } else {
                LogUtils.e("已存在AES密钥");
            }
        }
    }

    /**
     * 获取密钥信息
     */
    private void getAllKey() {

        SendRequest.getAllKeys(new OkHttpClientManager.ResultCallback<String>() {
            // Failures are silent and leave AES.aesKey empty, so the next broadcast with the
            // network up tries again.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                LogUtils.e(response);
                // 对返回的数据解密
                if (!TextUtils.isEmpty(response)) {
                    BaseResult result = BaseResult.getResult(response);
                    if (result != null && result.isSuccess()) {
                        String temp = result.getResult();
                        if (!TextUtils.isEmpty(temp)) {

                            // temp is ciphertext from the server; decrypting it with RSA.cPriKey
                            // yields the JSON that is parsed into ChangeKeyInfo below.
                            String str = RSA.DecryptByRSA(temp, RSA.cPriKey);

                            Gson mGson = new GsonBuilder().serializeNulls().create();
                            ChangeKeyInfo upLoadRsaInfo = mGson.fromJson(str, ChangeKeyInfo.class);

                            // 随机数一致才保存 aes密钥
                            if (upLoadRsaInfo != null && upLoadRsaInfo.getRandCode().equals(RSA.randomCode)) {

                                // The AES key and token are stored only after the random code
                                // check passes, and both are set before getToken sends its
                                // request.
                                AES.aesKey = upLoadRsaInfo.getAes();
                                SoBigApplication.token = upLoadRsaInfo.getToken();

                                // 尝试获取上次用户信息中的token 模拟第二次登陆
                                getToken();
                            } else {
                                LogUtils.e("随机数不一致，是否遭到攻击了？？？？");
                            }
                        }
                    } else {
                        // A failed result shows the server's error message, or an empty toast when
                        // getResult returned null.
                        ToastUtils.toast(result != null ? result.getErrorMsg() : "");
                    }
                } else {
                    ToastUtils.toast(R.string.request_error);
                }
            }
        });
    }

    /**
     * 用于模拟第二次登陆时获取到token补存到用户信息中
     */
    private void getToken() {

        // Without a saved user, or with an empty user id, no request is sent and the stored user
        // keeps its old token.
        final User user = User.getLocationUser();

        if (user != null && !TextUtils.isEmpty(user.getId())) {

            SendRequest.getToken(user.getId(), new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.toast(R.string.request_error);
                }

                @Override
                public void onResponse(String response) {

                    if (!TextUtils.isEmpty(response)) {
                        BaseResult result = BaseResult.getResult(response);
                        if (result != null && result.isSuccess()) {
                            String temp = result.getResult();

                            if (!TextUtils.isEmpty(temp)) {
                                try {
                                    JSONObject obj = new JSONObject(temp);
                                    // optString yields an empty string when the reply has no token
                                    // key, and that empty value is still saved.
                                    user.setToken(obj.optString("token"));
                                    User.save(user);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            ToastUtils.toast(result != null ? result.getErrorMsg() : "");
                        }
                    } else {
                        ToastUtils.toast(R.string.request_error);
                    }
                }
            });
        }
    }

}
