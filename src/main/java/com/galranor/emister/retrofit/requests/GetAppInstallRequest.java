/*
 * Retrofit interface that sends a GET to the app/install section and ignores the response body.
 */
package com.galranor.emister.retrofit.requests;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetAppInstallRequest {

    @GET("api.php?section=app/install")
    Call<Void> appInstallCall ();

}
