package com.zendaren.WWEVideoStatus.Api;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the image list; the name is the image URL.
 */
public class English {

    /**
     * Gson sets this from the "name" key; an entry without that key leaves it null.
     */
    @SerializedName("name")
    private String name;

    public String getName() {
        return name;
    }
}
