/*
 * Gson model for a tournament task: an order number and seven rounds under the keys round1 to
 * round7, each kept as a raw JsonObject and left unparsed.
 */
package com.galranor.emister.objects;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TournamentTaskObject {
    @SerializedName("order")
    @Expose
    public int order;

    /**
     * A round key absent from the json leaves its field null.
     */
    @SerializedName("round1")
    @Expose
    public JsonObject round1Object;

    @SerializedName("round2")
    @Expose
    public JsonObject round2Object;

    @SerializedName("round3")
    @Expose
    public JsonObject round3Object;

    @SerializedName("round4")
    @Expose
    public JsonObject round4Object;

    @SerializedName("round5")
    @Expose
    public JsonObject round5Object;

    @SerializedName("round6")
    @Expose
    public JsonObject round6Object;

    @SerializedName("round7")
    @Expose
    public JsonObject round7Object;
}
