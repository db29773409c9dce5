/*
 * Retrofit GET to api.php where the caller picks the section: the argument is added as the section
 * query parameter, and the reply becomes a list of TournamentTaskObject.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.TournamentTaskObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetTournamentTaskRequest {

    @GET("api.php?")
    Call<List<TournamentTaskObject>> getTournamentInfo(@Query("section") String section);

}
