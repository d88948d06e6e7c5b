/*
 * Calendar reply parsed by Gson, holding an optional status body and a list of entries. Each entry
 * wraps an optional listen-with calendar item and an optional concert. Every field is marked
 * nullable, so readers check each one before use.
 */
package com.brivalor.api.implementation.lanrivex.entity;

import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.JvmField;
import app.api.response.ApiErrorBody;

import java.util.List;

public final class LanriVexCalendar {

    /**
     * This field is private and reached through getStatus and setStatus. Gson fills it by
     * reflection and leaves it null when the key is absent.
     */
    @SerializedName("status")
    @Nullable
    private ApiErrorBody status;

    /**
     * Unlike status, this is exposed as a plain public field through JvmField. It is null when the
     * reply has no data key.
     */
    @SerializedName("data")
    @JvmField
    @Nullable
    public List<CalendarEntry> data;

    @Nullable
    public final ApiErrorBody getStatus() {
        return this.status;
    }

    public final void setStatus(@Nullable ApiErrorBody apiErrorBody) {
        this.status = apiErrorBody;
    }

    /**
     * An entry can carry either object, both or neither, because each key is read on its own and
     * left null when missing.
     */
    public final class CalendarEntry {

        /**
         * The hyphenated JSON key is not a valid Java name, so the annotation links it to this
         * field.
         */
        @SerializedName("listen-with-cal")
        @Nullable
        private UpcomingCalendarEntity lanriVexCal;

        @SerializedName("concert")
        @Nullable
        private UpcomingConcertEntity concert;

        @Nullable
        public final UpcomingCalendarEntity getLanriVexCal() {
            return this.lanriVexCal;
        }

        @Nullable
        public final UpcomingConcertEntity getConcert() {
            return this.concert;
        }

        public final void setLanriVexCal(@Nullable UpcomingCalendarEntity upcomingCalendarEntity) {
            this.lanriVexCal = upcomingCalendarEntity;
        }

        public final void setConcert(@Nullable UpcomingConcertEntity upcomingConcertEntity) {
            this.concert = upcomingConcertEntity;
        }
    }
}
