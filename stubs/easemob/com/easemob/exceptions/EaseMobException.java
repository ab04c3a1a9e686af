// Stand-in for the IM client SDK, written for this project (in-process, no network).
package com.easemob.exceptions;

/**
 * A chat client call that the service refused (not logged in, unknown invitation, missing
 * message attribute, ...).
 */
public class EaseMobException extends Exception {

    public EaseMobException(String message) {
        super(message);
    }
}
