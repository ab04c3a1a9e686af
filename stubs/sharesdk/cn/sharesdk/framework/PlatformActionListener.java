// Stand-in for the sharing and third-party sign-in SDK (cn.sharesdk, onekeyshare), written for this project.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for the sharing SDK's action listener, written for this project: told on the main
 * thread how a sign-in or user lookup on a platform ended.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
