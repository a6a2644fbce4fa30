package com.zalvovel.spotthedifferences.model;

import android.net.Uri;

import json.JsonName;

/**
 * Plain holder for a signed-in account; only the photo has a getter.
 */
public final class Account {
    @JsonName("name")
    String name;

    @JsonName("photo")
    Uri photo;

    @JsonName("email")
    String email;

    /**
     * Arguments run photo, name, email, not in field order, so callers must match it.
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
