/*
 * Retrofit GET to api.php with a caller-chosen section query value; the reply is converted into a
 * list of LevelObject.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.LevelObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetWorldRequest {

    @GET("api.php?")
    Call<List<LevelObject>> getWorldInfo(@Query("section") String name);

}
