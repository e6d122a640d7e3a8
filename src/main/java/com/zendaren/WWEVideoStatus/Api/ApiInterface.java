/*
 * Declares the two Retrofit POST calls; each relative path is resolved against the client's base
 * URL.
 */
package com.zendaren.WWEVideoStatus.Api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ApiInterface {
    @POST("WWE%20Video%20Status.json")
    Call<GujaratiList> getVideos();

    @POST("WWE%20Image%20link.json")
    Call<List<English>> getImages();
}
