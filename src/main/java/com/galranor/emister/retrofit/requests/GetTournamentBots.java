/*
 * Retrofit GET to the user/getBot section, whose JSON reply is converted into a list of
 * PlayerObject entries.
 */
package com.galranor.emister.retrofit.requests;

import com.galranor.emister.objects.PlayerObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetTournamentBots {

    @GET("api.php?section=user/getBot")
    Call<List<PlayerObject>> getBots();

}
