/*
 * Gson model for one world's progress: its name and an array of per-level values.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProgressObject {

    @SerializedName("worldName")
    @Expose
    public String worldName;

    @SerializedName("allLevels")
    @Expose
    public Integer[] allLevels;

    /**
     * Starts with 30 null slots, the same shape TravelWorldActivity uses as its default progress.
     */
    public UserProgressObject() {
        this.worldName = "";
        this.allLevels = new Integer[30];
    }

}
