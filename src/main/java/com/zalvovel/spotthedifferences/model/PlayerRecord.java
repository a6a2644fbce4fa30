/*
 * Mutable record of a device, name, profile, rank and highest level, with a getter and setter for
 * each field and Gson names equal to the field names. The no-argument constructor leaves strings
 * null and numbers zero, and Gson can use it when building instances.
 */
package com.zalvovel.spotthedifferences.model;

import com.google.gson.annotations.SerializedName;

public final class PlayerRecord {
    @SerializedName("device")
    String device;

    @SerializedName("name")
    String name;

    @SerializedName("profile")
    String profile;

    @SerializedName("rank")
    int rank;

    @SerializedName("maxLevel")
    int maxLevel;

    public PlayerRecord() {
    }

    public final String getDevice() {
        return this.device;
    }

    public final void setDevice(String device) {
        this.device = device;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getProfile() {
        return this.profile;
    }

    public final void setProfile(String profile) {
        this.profile = profile;
    }

    public final int getRank() {
        return this.rank;
    }

    public final void setRank(int rank) {
        this.rank = rank;
    }

    public final int getMaxLevel() {
        return this.maxLevel;
    }

    public final void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    /**
     * Parameter order differs from field order (device, rank, name, maxLevel, profile), so
     * positional callers must follow this order; swapping the two int values would compile without
     * error.
     */
    public PlayerRecord(String device,  int rank,String name,  int maxLevel,String profile) {
        this.device = device;
        this.name = name;
        this.profile = profile;
        this.rank = rank;
        this.maxLevel = maxLevel;
    }
}
