/*
 * Holds an account's name, photo URI and email, with Gson names equal to the field names; only the
 * photo has a getter.
 */
package com.zalvovel.spotthedifferences.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

public final class Account {
    @SerializedName("name")
    String name;

    @SerializedName("photo")
    Uri photo;

    @SerializedName("email")
    String email;

    /**
     * The photo comes first here, unlike the field order.
     */
    public Account(Uri photo,String name,String email ) {
        this.name = name;
        this.photo = photo;
        this.email = email;
    }

    public final Uri getPhoto() {
        return this.photo;
    }
}
