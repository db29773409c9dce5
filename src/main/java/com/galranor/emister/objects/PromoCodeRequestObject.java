/*
 * Gson model for a promo code check result: a validity flag and a message.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeRequestObject {
    @SerializedName("isValid")
    @Expose
    public boolean isValid;

    @SerializedName("message")
    @Expose
    public String message;
}
