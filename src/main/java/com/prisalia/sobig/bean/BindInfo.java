package com.prisalia.sobig.bean;

import java.util.List;

/**
 * Third-party account binding answer: the platforms bound to the current account (get_bind_list),
 * or the bind status of one open id (validate_bind: 0 free to bind, 2 bound to another account,
 * 3 is itself an account).
 */
public class BindInfo {
    /**
     * Filled for get_bind_list answers.
     */
    private List<BindPlatform> bind_list;
    /**
     * Filled for validate_bind answers; codes as in the class comment.
     */
    private int status;

    public List<BindPlatform> getBind_list() {
        return bind_list;
    }

    public int getStatus() {
        return status;
    }
}
