/*
 * Posts a form-encoded email field to the api/user/signup-vk path, outside api.php, and ignores
 * the response body.
 */
package com.galranor.emister.retrofit.requests;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostRestorePasswordRequest {

    @FormUrlEncoded
    @POST("api/user/signup-vk")
    Call<Void> sendVkToken (@Field("email") String email);

}
