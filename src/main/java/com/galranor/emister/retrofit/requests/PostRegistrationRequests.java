/*
 * Form-encoded POSTs for account access. Registration by mail and password, by a VK token and by a
 * Facebook id all go to the same user/createUser section. These three differ only in which field
 * carries the credential, and each also sends a premium int and returns an AuthObject. Login posts
 * mail and pass to user/authorizeUser, and a password reset posts only mail to user/resetPassword,
 * returning a RestorePasswordObject.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.AuthObject;
import com.galranor.emister.objects.RestorePasswordObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PostRegistrationRequests {

    @FormUrlEncoded
    @POST("api.php?section=user/createUser")
    Call<AuthObject> userRegistration(@Field("mail") String mail,
                                      @Field("pass") String pass,
                                      @Field("premium") int premium);


    @FormUrlEncoded
    @POST("api.php?section=user/authorizeUser")
    Call<AuthObject> userLogin (@Field("mail") String mail,
                                @Field("pass") String pass);

    @FormUrlEncoded
    @POST("api.php?section=user/resetPassword")
    Call<RestorePasswordObject> userRestorePassword (@Field("mail") String mail);

    @FormUrlEncoded
    @POST("api.php?section=user/createUser")
    Call<AuthObject> sendVkToken (@Field("vk") String token,
                                  @Field("premium") int premium);

    @FormUrlEncoded
    @POST("api.php?section=user/createUser")
    Call<AuthObject> sendFacebookToken (@Field("facebook") String id,
                                        @Field("premium") int premium);

}
