/*
 * Gson model for a tournament leaderboard entry; score is kept as a String, while winCount and
 * userIcon are ints.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentTopObject {
    @SerializedName("user_icon")
    @Expose
    public int userIcon;

    @SerializedName("user_name")
    @Expose
    public String userName;

    @SerializedName("score")
    @Expose
    public String score;

    @SerializedName("winCount")
    @Expose
    public int winCount;

}
