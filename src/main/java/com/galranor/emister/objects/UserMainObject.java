/*
 * Gson model for the user profile nested in AuthObject: name, icon, tournament stats, mail, and
 * two int flags for premium and full profile.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserMainObject {

    @SerializedName("user_name")
    @Expose
    public String userName;

    @SerializedName("user_icon")
    @Expose
    public int userPic;

    @SerializedName("tournament")
    @Expose
    public TournamentUserObject userTournamentStats;

    @SerializedName("mail")
    @Expose
    public String userMail;

    @SerializedName("premium")
    @Expose
    public int isPremium;

    @SerializedName("profile_full")
    @Expose
    public int isProfileFull;

    /**
     * No @SerializedName, so Gson fills it only from a json key named userId.
     */
    public int userId;

    /**
     * Gson runs this constructor, so a profile without user_name or user_icon keeps the empty name
     * and icon 1.
     */
    public UserMainObject() {
        userName = "";
        userPic = 1;
    }

}
