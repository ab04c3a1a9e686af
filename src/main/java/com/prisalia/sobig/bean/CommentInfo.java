package com.prisalia.sobig.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One comment on an activity or an expert, with the commenter and the attached pictures.
 */
public class CommentInfo {
    private int user_id;
    private String username;
    private String user_pic;
    private String pubtime;
    private String content;
    /**
     * Picture addresses; null, not empty, when the key is missing from the JSON.
     */
    private List<String> picpath;

    /** Parses a JSON array of comments; null for empty input. */
    public static List<CommentInfo> json2CommentList(String json) {
        // Malformed JSON throws Gson's JsonSyntaxException instead of returning null.
        return new Gson().fromJson(json, new TypeToken<List<CommentInfo>>() {
        }.getType());
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public String getPubtime() {
        return pubtime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPicpath() {
        return picpath;
    }
}
