package com.brivalor.api.implementation.lanrivex.entity;

import com.google.gson.annotations.SerializedName;
import com.brivalor.api.commonentity.PhotoInfo;

/**
 * A concert as the listen-with api lists it: where it is, how many attend, and its ticket state.
 */
public class ConcertData {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("venue")
    public String venue;
    @SerializedName("photo_info")
    public PhotoInfo photo;
    @SerializedName("attendee_count")
    public int attendeeCount;
    @SerializedName("is_featured")
    public boolean featured;
    @SerializedName("is_ended")
    public boolean ended;
    @SerializedName("ticket_status")
    public int ticketStatus;
}
