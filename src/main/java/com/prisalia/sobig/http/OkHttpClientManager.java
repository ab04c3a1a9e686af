package com.prisalia.sobig.http;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;

/**
 * Posts forms (and multipart forms carrying files) on one shared okhttp client and hands the
 * outcome to a {@link ResultCallback} on the main thread.
 */
public class OkHttpClientManager {

    /**
     * One client for every post, so all requests share its connections and threads.
     */
    private static final OkHttpClient sClient = new OkHttpClient();
    /**
     * Every callback is posted here, so ResultCallback methods may touch views.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /** Posts the params as a url-encoded form. */
    public static void postAsyn(String url, ResultCallback callback, List<Param> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Keys may repeat. Each Param becomes its own field, in list order.
        for (Param param : params) {
            builder.add(param.key, valueOf(param));
        }
        enqueue(url, builder.build(), callback);
    }

    /** Posts the params and one file, sent as the part named fileKey. */
    public static void postAsyn(String url, ResultCallback callback, File file, String fileKey,
                                List<Param> params) {
        postAsyn(url, callback, Collections.singletonList(file), Collections.singletonList(fileKey), params);
    }

    /** Posts the params and the files as a multipart form; files.get(i) is sent as fileKeys.get(i). */
    public static void postAsyn(String url, ResultCallback callback, List<File> files,
                                List<String> fileKeys, List<Param> params) {
        MultipartBuilder builder = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Param param : params) {
            builder.addFormDataPart(param.key, valueOf(param));
        }
        // fileKeys must be at least as long as files. Extra keys are ignored.
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // The content type comes from the file name, e.g. photo.jpg gives image/jpeg. An
            // unknown extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            builder.addFormDataPart(fileKeys.get(i), file.getName(), RequestBody.create(
                    MediaType.parse(type != null ? type : "application/octet-stream"), file));
        }
        enqueue(url, builder.build(), callback);
    }

    /** A form field without a value (e.g. no session token yet) is sent empty. */
    private static String valueOf(Param param) {
        return param.value != null ? param.value : "";
    }

    private static void enqueue(String url, RequestBody body, final ResultCallback callback) {
        final Request request = new Request.Builder().url(url).post(body).build();
        // okhttp calls both methods on its own worker thread, never on the main one.
        sClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(callback, req, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // Closing the unread body releases the connection before the error is
                        // reported.
                        response.body().close();
                        throw new IOException("HTTP " + response.code() + " from " + request.urlString());
                    }
                    // This is read on the worker thread because string() does I/O. If it throws,
                    // the caller gets onError instead.
                    final String body = response.body().string();
                    sHandler.post(new Runnable() {
                        // The callback is raw, so body reaches onResponse unchecked. Callers must
                        // use T = String.
                        @SuppressWarnings("unchecked")
                        @Override
                        public void run() {
                            callback.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    deliverError(callback, request, e);
                }
            }
        });
    }

    /**
     * Network failures and non-2xx answers both reach the caller here, on the main thread.
     */
    private static void deliverError(final ResultCallback callback, final Request request, final Exception e) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    /** One form field. */
    public static class Param {
        String key;
        String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Receives the outcome of a post on the main thread: the response body as text (so T is
     * String), or the failure (no connection, or a non-2xx answer).
     */
    public static abstract class ResultCallback<T> {
        public abstract void onError(Request request, Exception e);

        public abstract void onResponse(T response);
    }
}
