/*
 * Retrofit GET to the user/getTournamentRating section, with the reply converted into a list of
 * TournamentTopObject rows.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.TournamentTopObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetTournamentTop {

    @GET("api.php?section=user/getTournamentRating")
    Call<List<TournamentTopObject>> getUserTop();

}
