/*
 * Two form-encoded POSTs to user/updateUser, both authenticated by an access_token header and both
 * returning an AuthObject. updateUserInfo sends the user_name and user_icon fields, while
 * updateUserIcon sends only user_icon and leaves the name out of the request.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.AuthObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PostUpdateUserInfoRequest {

    @FormUrlEncoded
    @POST("api.php?section=user/updateUser")
    Call<AuthObject> updateUserInfo (@Header("access_token") String token,
                                    @Field("user_name") String username,
                                    @Field("user_icon") int icon);

    @FormUrlEncoded
    @POST("api.php?section=user/updateUser")
    Call<AuthObject> updateUserIcon (@Header("access_token") String token,
                                     @Field("user_icon") int icon);
}
