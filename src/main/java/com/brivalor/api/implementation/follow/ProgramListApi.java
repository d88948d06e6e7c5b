/*
 * Loads the program list and splits it into upcoming events and programs on air. parseEntity reads
 * the JSON into private Gson models. It then converts each upcoming entry with convertUpcoming,
 * which calls convertCalendar and convertSubscribe, and each on-air entry with convertOnAir. The
 * territory given to setTerritory is sent as the terr body field, and the raw response text is
 * kept beside the converted lists.
 */
package com.brivalor.api.implementation.follow;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.ContentRef;
import com.brivalor.service.object.EventInfo;
import com.brivalor.service.object.EventItem;
import com.brivalor.service.object.Streamer;
import com.brivalor.ui.KKApp;

import java.util.ArrayList;
import java.util.Map;

public class ProgramListApi extends ApiRequest<ProgramListApi, ProgramListApi.ProgramListResult> {

    private class ProgramResponse {
        @SerializedName("data")
        public ProgramData data;
    }

    private class CalendarInfo {
        @SerializedName("title")
        public String title;

        @SerializedName("location")
        public String location;

        @SerializedName("description")
        public String description;

        @SerializedName("start_time")
        public long startTime;

        @SerializedName("end_time")
        public long endTime;
    }

    private class SubscribeParams {
        @SerializedName("type")
        public String type;

        @SerializedName("id")
        public long programId;
    }

    private class UpcomingEntity {
        @SerializedName("type")
        public String type;

        @SerializedName("event_id")
        public long eventId;

        @SerializedName("title")
        public String title;

        @SerializedName("cover")
        public String cover;

        @SerializedName("cover_s")
        public String coverSmall;

        @SerializedName("cover_l")
        public String coverLarge;

        @SerializedName("cover_shape")
        public String coverShape;

        @SerializedName("label")
        public String label;

        @SerializedName("timestamp")
        public long timestamp;

        /**
         * is_subscribed is kept only when subscribe_params is present, where it becomes the
         * enabled flag of the resulting ContentRef.
         */
        @SerializedName("is_subscribed")
        public boolean subscribed;

        @SerializedName("cal_info")
        public CalendarInfo calInfo;

        @SerializedName("subscribe_params")
        public SubscribeParams subscribeParams;
    }

    private class OnAirEntity {
        @SerializedName("type")
        public String type;

        @SerializedName("event_id")
        public long eventId;

        @SerializedName("title")
        public String title;

        @SerializedName("cover")
        public String cover;

        @SerializedName("cover_s")
        public String coverSmall;

        @SerializedName("cover_l")
        public String coverLarge;

        @SerializedName("cover_shape")
        public String coverShape;

        @SerializedName("label")
        public String label;

        @SerializedName("follower_count")
        public int followerCount;

        @SerializedName("description")
        public String description;

        @SerializedName("support_multi_stream")
        public boolean supportMultiStream;

        @SerializedName("support_360_stream")
        public boolean support360Stream;
    }

    private class ProgramData {
        @SerializedName("up_coming")
        public ArrayList<UpcomingEntity> upcoming;

        @SerializedName("on_air")
        public ArrayList<OnAirEntity> onAir;
    }

    /**
     * Both lists start empty and are only appended to by parseEntity; rawResult holds the unparsed
     * response text.
     */
    public class ProgramListResult {
        public ArrayList<EventItem> upcomingPrograms = new ArrayList<>();
        public ArrayList<Streamer> onAirPrograms = new ArrayList<>();

        public String rawResult;
    }

    public class ProgramScope {
        public static final String SCOPE_LOCAL = "local";
        public static final String SCOPE_GLOBAL = "global";
    }

    /**
     * Sent as terr by addExtraParams; it stays null until setTerritory is called.
     */
    private String territory;

    /**
     * Copies the calendar text fields unchanged; convertUpcoming calls it only with a non-null
     * CalendarInfo.
     */
    private EventInfo convertCalendar(CalendarInfo entity) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.title = entity.title;
        eventInfo.location = entity.location;
        eventInfo.description = entity.description;
        // Both times are multiplied by 1000, so a start_time of 1600 becomes 1600000; a value
        // above about 9.2e15 would overflow the long.
        eventInfo.startTime = entity.startTime * 1000;
        eventInfo.endTime = entity.endTime * 1000;
        return eventInfo;
    }

    /**
     * Every on-air entry becomes a Streamer with type 2, and the fields set below are copied
     * unchanged.
     */
    private Streamer convertOnAir(OnAirEntity live) {
        Streamer streamer = new Streamer();
        streamer.type = 2;
        streamer.eventId = live.eventId;
        streamer.title = live.title;
        streamer.coverSmall = live.coverSmall;
        streamer.cover = live.cover;
        streamer.coverLarge = live.coverLarge;
        streamer.label = live.label;
        streamer.followerCount = live.followerCount;
        streamer.supportMultiStream = live.supportMultiStream;
        streamer.support360Stream = live.support360Stream;
        return streamer;
    }

    private ContentRef convertSubscribe(SubscribeParams subscribeParams) {
        return new ContentRef(subscribeParams.type, subscribeParams.programId);
    }

    /**
     * Only "People" (type 0) and "Concert" (type 1) are accepted. Any other type returns null, and
     * parseEntity drops that entry. A null type makes the switch throw NullPointerException.
     */
    private EventItem convertUpcoming(UpcomingEntity upcoming) {
        EventItem eventItem = new EventItem();
        switch (upcoming.type) {
            case "People":
                eventItem.type = 0;
                break;
            case "Concert":
                eventItem.type = 1;
                break;
            default:
                return null;
        }
        eventItem.eventId = upcoming.eventId;
        eventItem.title = upcoming.title;
        eventItem.coverSmall = upcoming.coverSmall;
        eventItem.cover = upcoming.cover;
        eventItem.coverLarge = upcoming.coverLarge;
        eventItem.label = upcoming.label;

        // Scaled by 1000 for the millisecond field, so a timestamp of 1700 becomes 1700000.
        eventItem.timestampMillis = upcoming.timestamp * 1000;

        // cal_info and subscribe_params are optional; when either is absent, the matching
        // EventItem field is not set.
        if (upcoming.calInfo != null) {
            eventItem.calendarInfo = convertCalendar(upcoming.calInfo);
        }
        if (upcoming.subscribeParams != null) {
            eventItem.subscribeParams = convertSubscribe(upcoming.subscribeParams);
            // convertSubscribe builds a new ContentRef, so setting enabled here affects only this
            // item.
            eventItem.subscribeParams.enabled = upcoming.subscribed;
        }

        return eventItem;
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    public int getApiVersion() {
        return 0;
    }

    public ProgramListApi setTerritory(String territory) {
        this.territory = territory;
        return this;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/program";
    }


    /**
     * super.addExtraParams is not called, so this method adds only terr and, in debug mode,
     * ignore_validity=1.
     */
    @Override
    protected void addExtraParams(Map<String, String> bodyParams) {
        bodyParams.put("terr", this.territory);
        // ignore_validity comes from the global KKApp.debugMode flag, not from a setter on this
        // request.
        if (KKApp.debugMode) {
            bodyParams.put("ignore_validity", "1");
        }
    }

    @Override
    protected ProgramListResult parseEntity(Gson gson, String response) throws Exception {
        ProgramResponse r = gson.fromJson(response, ProgramResponse.class);
        ProgramListResult programListResult = new ProgramListResult();
        programListResult.rawResult = response;

        // Both up_coming and on_air must be present in the reply, since each loop reads its list
        // without a null check; each list keeps its order.
        for (UpcomingEntity upcomingEntity : r.data.upcoming) {
            EventItem eventItem = convertUpcoming(upcomingEntity);
            if (eventItem != null) {
                programListResult.upcomingPrograms.add(eventItem);
            }
        }
        for (OnAirEntity onAirEntity : r.data.onAir) {
            programListResult.onAirPrograms.add(convertOnAir(onAirEntity));
        }
        return programListResult;
    }
}
