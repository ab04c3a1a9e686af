package com.prisalia.sobig.openplatform;

import com.prisalia.sobig.bean.ThirdPartyInfo;

/**
 * Told when a third-party sign-in has completed, with the account it gave.
 */
public interface OnLoginListener {
    /**
     * LoginHelper calls this only on success, never on error or cancel.
     */
    void onAuthcomplete(ThirdPartyInfo platInfo);
}
