/*
 * Checks that the app gets a session key and token from the test server in two ways: by starting
 * the guide screen, and by a connectivity broadcast while no key is held. The first test then
 * sends an encrypted city check and reads the decoded answer.
 */
package com.prisalia.sobig.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.prisalia.sobig.AppTest;
import com.prisalia.sobig.SoBigApplication;
import com.prisalia.sobig.bean.BaseResult;
import com.prisalia.sobig.home.GuideActivity;
import com.prisalia.sobig.utils.encrypt.AES;
import com.squareup.okhttp.Request;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class KeyExchangeTest extends AppTest {

    @Before
    public void forgetTheKeys() {
        // Both values are process-wide statics, so without this reset a key left by an earlier
        // test would satisfy the waits below at once.
        AES.aesKey = "";
        SoBigApplication.token = null;
    }

    @Test
    public void theStartTakesTheServersKeyAndAnEncryptedRequestRoundTrips() {
        Robolectric.buildActivity(GuideActivity.class).setup();
        await(() -> !TextUtils.isEmpty(AES.aesKey) && !TextUtils.isEmpty(SoBigApplication.token));
        // The key must equal the one the server stored under the returned token, not merely be
        // non-empty.
        assertEquals(server.session(SoBigApplication.token).aesKey, AES.aesKey);

        // A one-slot array lets the anonymous callback hand back its outcome, and either branch
        // fills it, so the wait also ends on an error.
        final String[] answer = new String[1];
        SendRequest.checkCityList("杭州", new OkHttpClientManager.ResultCallback<String>() {
            @Override public void onError(Request request, Exception e) { answer[0] = e.toString(); }
            @Override public void onResponse(String response) { answer[0] = response; }
        });
        await(() -> answer[0] != null);
        BaseResult result = BaseResult.doAnalysis(answer[0]);
        assertTrue(result.isSuccess());
        assertEquals("{\"is_in\":true}", result.getResult());
    }

    @Test
    public void aConnectivityChangeWithNoKeyFetchesOne() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        await(() -> !TextUtils.isEmpty(AES.aesKey));
        assertEquals(server.session(SoBigApplication.token).aesKey, AES.aesKey);
    }
}
