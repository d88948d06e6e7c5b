package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The highlights of the listen-with home, in the server's order.
 */
public class HighlightListData {
    @SerializedName("highlights")
    public ArrayList<HighlightData> highlights;
}
