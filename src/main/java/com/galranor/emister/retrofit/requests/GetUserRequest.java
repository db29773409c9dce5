/*
 * Retrofit GET to user/getUser that sends the token in an access_token header and parses the reply
 * as an AuthObject.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.AuthObject;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GetUserRequest {

    @GET("api.php?section=user/getUser")
    Call<AuthObject> getUserStats(@Header("access_token") String token);

}
