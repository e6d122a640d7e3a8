/*
 * Gson target for the videos response: the JSON object's "array" field is deserialized into the
 * list of Gujarati items.
 */
package com.zendaren.WWEVideoStatus.Api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GujaratiList {


        @SerializedName("array")
        private List<Gujarati> gujlist;


        public List<Gujarati> getGujlist() {
            return gujlist;
        }

        public void setGujlist(List<Gujarati> gujlist) {
            this.gujlist = gujlist;
        }


}
