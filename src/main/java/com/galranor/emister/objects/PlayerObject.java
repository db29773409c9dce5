/*
 * Gson model for a player read from the user_icon and user_name keys; the icon arrives as an int
 * id.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerObject {
    @SerializedName("user_icon")
    @Expose
    public int iconId;

    @SerializedName("user_name")
    @Expose
    public String name;
}
