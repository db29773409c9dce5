/*
 * Gson model for an auth reply: the access_token string plus a nested user object mapped into
 * UserMainObject.
 */
package com.galranor.emister.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthObject {

    @SerializedName("access_token")
    @Expose
    public String accessToken;

    @SerializedName("user")
    @Expose
    public UserMainObject userMainObject;

}
