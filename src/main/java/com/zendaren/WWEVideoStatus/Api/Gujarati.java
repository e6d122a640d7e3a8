package com.zendaren.WWEVideoStatus.Api;

import com.google.gson.annotations.SerializedName;

/**
 * One video entry of GujaratiList's "array": its title and the link it plays from.
 */
public class Gujarati {

    /**
     * Gson fills both fields from their keys; an entry lacking a key leaves that field null.
     */
    @SerializedName("title")
    private String title;

    @SerializedName("link")
    private String link;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }
}
