/*
 * Posts a score as a form-encoded field to user/setTournamentRating, with the token in the
 * access_token header, and parses the reply as an AuthObject.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.AuthObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PostUserScore {

    @FormUrlEncoded
    @POST("api.php?section=user/setTournamentRating")
    Call<AuthObject> sendUserScore (@Header("access_token") String token,
                                    @Field("score") int score);

}
