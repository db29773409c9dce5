/*
 * Gson model for a user's tournament totals: score, games played and wins, each an int that stays
 * 0 when its key is absent.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentUserObject {
    @SerializedName("score")
    @Expose
    public int score;

    @SerializedName("gameCount")
    @Expose
    public int gameCount;

    @SerializedName("winCount")
    @Expose
    public int winCount;

}
