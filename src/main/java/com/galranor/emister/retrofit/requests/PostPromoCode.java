/*
 * Posts a form-encoded promocode field to user/checkPremium, with the user's token in the
 * access_token header. The reply is parsed into a PromoCodeRequestObject.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.PromoCodeRequestObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PostPromoCode {

    @FormUrlEncoded
    @POST("api.php?section=user/checkPremium")
    Call<PromoCodeRequestObject> checkPromocode (@Header("access_token") String token,
                                                 @Field("promocode") String promocode);

}
