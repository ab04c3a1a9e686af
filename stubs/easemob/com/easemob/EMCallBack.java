// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob;

/**
 * Result of an asynchronous client call (login, logout, download, send).
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
