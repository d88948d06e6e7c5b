/*
 * Models one notification with optional event details and action buttons. It can be built from a
 * raw JSON object or from a typed API entity, and both paths end with the same field values.
 * Server timestamps arrive in seconds and are stored in milliseconds. A literal "null" location
 * becomes an empty string. eventInfo is never null, and buttons is never null.
 */
package com.brivalor.service.object;

import android.util.Log;

import com.brivalor.api.implementation.notification.entity.NotificationItem;
import com.brivalor.library.utils.KKDebug;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationMessage {
    public static final class LinkMode {
        public static final String NATIVE_MODE = "native_mode";
        public static final String TEXT_MODE = "text_mode";
        public static final String HTTP = "http";
        public static final String PORTAL = "portal";
        public static final String PROTOCOL = "protocol";
    }

    /**
     * Action button data; keys missing from the JSON become "" for strings and 0 for the id.
     */
    public static class NotificationButton {
        public int buttonId;
        public String title;
        public String type;
        public String link;

        public final static class ButtonAction {
            public final static String SHARE = "share";
            public final static String ADD_CALENDAR = "add_calendar";
        }

        public NotificationButton() {
        }

        public NotificationButton(JSONObject jsonObject) {
            buttonId = jsonObject.optInt("button_id");
            title = jsonObject.optString("title");
            type = jsonObject.optString("type");
            link = jsonObject.optString("link");
        }
    }

    public static class EventInfo {
        public String body;
        public String location;
        public String title;
        /**
         * -1 coordinates and 0 times mean the server sent no such value.
         */
        public double longitude = -1;
        public double latitude = -1;
        public long startTime = 0;
        public long endTime = 0;
        public String timezone = "";

        public EventInfo() {
        }

        public EventInfo(JSONObject jsonObject) {
            title = jsonObject.optString("title");
            body = jsonObject.optString("body");
            location = jsonObject.optString("location");

            // The server can send the text "null"; it is stored as an empty location.
            if ("null".equals(location)) {
                location = "";
            }

            JSONObject concertCoordinate = jsonObject.optJSONObject("concert_coordinate");
            if (concertCoordinate != null) {
                latitude = concertCoordinate.optDouble("latitude");
                longitude = concertCoordinate.optDouble("longitude");
            }
            JSONObject startTimeObject = jsonObject.optJSONObject("start_time");
            if (startTimeObject != null) {
                // Seconds become milliseconds, so 90 is stored as 90000; the time zone string is
                // kept as sent.
                startTime = startTimeObject.optLong("timestamp") * 1000;
                timezone = startTimeObject.optString("timezone");
            }

            JSONObject endTimeObject = jsonObject.optJSONObject("end_time");
            if (endTimeObject != null) {
                endTime = endTimeObject.optLong("timestamp") * 1000;
            }
        }
    }

    public String id;
    public String name;
    public String title;
    public String body;
    public String urlType;
    public String url;
    public String cover;
    public String coverShape;
    public String kindDesc;
    public long datetime;
    public boolean read;
    public boolean isVip;
    public String tabType;
    /**
     * A default EventInfo is kept unless event_info is present, so callers can read eventInfo
     * without a null check.
     */
    public EventInfo eventInfo = new EventInfo();
    public ArrayList<NotificationButton> buttons = new ArrayList<>();

    public NotificationMessage(JSONObject jsonObject) {
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        title = jsonObject.optString("title");
        body = jsonObject.optString("body");
        kindDesc = jsonObject.optString("kind_desc");
        urlType = jsonObject.optString("url_type");
        url = jsonObject.optString("url");
        cover = jsonObject.optString("cover");
        coverShape = jsonObject.optString("cover_shape");
        // Converted from seconds to milliseconds, the same as event times.
        datetime = jsonObject.optLong("datetime") * 1000;
        read = jsonObject.optBoolean("read");
        isVip = jsonObject.optBoolean("is_vip");

        JSONObject eventInfoObject = jsonObject.optJSONObject("event_info");
        if (eventInfoObject != null) {
            eventInfo = new EventInfo(eventInfoObject);
        }
        JSONArray jsonArray = jsonObject.optJSONArray("buttons");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // An element that is not an object makes getJSONObject throw; it is logged and
                // skipped, and the remaining buttons are still parsed.
                try {
                    JSONObject buttonObject = jsonArray.getJSONObject(i);
                    buttons.add(new NotificationButton(buttonObject));
                } catch (JSONException e) {
                    KKDebug.error(Log.getStackTraceString(e));
                }
            }
        }
    }

    /**
     * Builds the same fields from the typed API entity. Multiplying by 1000L does the millisecond
     * conversion in long arithmetic.
     */
    public NotificationMessage(NotificationItem messageEntity) {
        id = messageEntity.notificationId;
        name = messageEntity.name;
        title = messageEntity.title;
        body = messageEntity.body;
        urlType = messageEntity.urlType;
        url = messageEntity.url;
        cover = messageEntity.cover;
        coverShape = messageEntity.coverShape;
        kindDesc = messageEntity.kindDesc;
        datetime = messageEntity.datetime * 1000L;
        read = messageEntity.read;
        isVip = messageEntity.isVip;

        NotificationItem.EventInfo eventInfoFromApi = messageEntity.eventInfo;
        if (eventInfoFromApi != null) {
            // Values are copied into the existing default EventInfo, so missing start, end or
            // coordinate objects keep the -1, 0 and "" defaults; title and body are copied as
            // given and may be null.
            eventInfo.title = eventInfoFromApi.title;
            eventInfo.body = eventInfoFromApi.body;
            if (eventInfoFromApi.startTime != null) {
                eventInfo.startTime = eventInfoFromApi.startTime.timestamp * 1000L;
                eventInfo.timezone = eventInfoFromApi.startTime.timezone;
            }
            if (eventInfoFromApi.endTime != null) {
                eventInfo.endTime = eventInfoFromApi.endTime.timestamp * 1000L;
            }
            NotificationItem.EventInfo.Coordinate coordinate = eventInfoFromApi.concertCoordinate;
            if (coordinate != null) {
                eventInfo.longitude = coordinate.longitude;
                eventInfo.latitude = coordinate.latitude;
            }
            // Applies the same "null" to empty-string rule as the JSON constructor.
            eventInfo.location = "null".equals(eventInfoFromApi.location) ? "" : messageEntity.eventInfo.location;
        }
        List<NotificationItem.ButtonInfo> buttonsFromApi = messageEntity.buttons;
        // A null button list from the API leaves buttons empty.
        if (buttonsFromApi != null) {
            for (int i = 0; i < buttonsFromApi.size(); i++) {
                NotificationItem.ButtonInfo buttonFromApi = buttonsFromApi.get(i);
                NotificationButton button = new NotificationButton();
                button.buttonId = buttonFromApi.buttonId;
                button.title = buttonFromApi.title;
                button.type = buttonFromApi.type;
                button.link = buttonFromApi.link;
                buttons.add(button);
            }
        }
    }

    /**
     * Only this constructor sets tabType; the other two leave it null.
     */
    public NotificationMessage(JSONObject jsonObject, String tabType) {
        this(jsonObject);
        this.tabType = tabType;
    }
}
