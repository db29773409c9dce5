/*
 * Gson model for a tournament bot: name and int icon from user_name and user_icon.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentBotObject {
    @SerializedName("user_name")
    @Expose
    public String userName;

    @SerializedName("user_icon")
    @Expose
    public int userIcon;
}
