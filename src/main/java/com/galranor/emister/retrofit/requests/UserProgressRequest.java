/*
 * Reads and writes the user's progress; each call is authenticated by an access_token header and
 * answered with a list of UserProgressObject. The save posts the JSONArray as the form field
 * user_progress, so the array is sent as its string form inside the form body.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.UserProgressObject;

import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface UserProgressRequest {

    @GET("api.php?section=user/getUserProgress")
    Call<List<UserProgressObject>> getUserProgress (@Header("access_token") String token);

    @FormUrlEncoded
    @POST("api.php?section=user/setUserProgress")
    Call<List<UserProgressObject>> setUserProgress (@Header("access_token") String token,
                                                    @Field("user_progress") JSONArray object);

}
