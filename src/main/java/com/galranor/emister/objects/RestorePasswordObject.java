/*
 * Gson model holding only the message key of a password restore reply.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RestorePasswordObject {

    @SerializedName("message")
    @Expose
    public String message;

}
