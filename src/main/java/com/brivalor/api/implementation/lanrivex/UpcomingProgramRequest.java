/*
 * Reads the upcoming program calendar and converts each calendar entry into a LanriVexItem. An
 * optional territory and an ignore-validity flag become query parameters. A reply without data
 * gives an empty list.
 */
package com.brivalor.api.implementation.lanrivex;

import com.google.gson.Gson;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.api.implementation.lanrivex.entity.LanriVexCalendar;
import app.media.LanriVexItem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fetches upcoming programs from the "ds" domain; extends ApiRequest directly, not
 * LanriVexRequest.
 */
public class UpcomingProgramRequest extends ApiRequest<UpcomingProgramRequest, List<LanriVexItem>> {

    /**
     * String values a caller can pass to setTerritory.
     */
    public class UpcomingRegions {
        public final static String LOCAL = "local";
        public final static String GLOBAL = "global";
    }

    /**
     * Sent under the key "terr", and only when not null or empty.
     */
    private String territory;
    private boolean ignoreValidity = false;

    public UpcomingProgramRequest setIgnoreValidity(boolean ignoreValidity) {
        this.ignoreValidity = ignoreValidity;
        return this;
    }

    @Override
    protected List<LanriVexItem> parseEntity(Gson entity, String jsonString) throws Exception {
        LanriVexCalendar lanriVexCalendar = entity.fromJson(jsonString, LanriVexCalendar.class);
        List<LanriVexItem> list = new ArrayList<>();
        // A missing data array gives an empty list instead of an exception.
        if (lanriVexCalendar.data != null) {
            for (int index = 0; index < lanriVexCalendar.data.size(); index++) {
                LanriVexCalendar.CalendarEntry calendarEntry = lanriVexCalendar.data.get(index);
                list.add(new LanriVexItem(calendarEntry));
            }
        }
        return list;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/program/upcoming";
    }

    public UpcomingProgramRequest setTerritory(String territory) {
        this.territory = territory;
        return this;
    }

    @Override
    public int getHttpMethod() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected void addExtraParams(Map<String, String> parameterMap) {
        if (territory != null && territory.length() > 0) {
            parameterMap.put("terr", territory);
        }
        if (ignoreValidity) {
            // The flag is sent as "1" when true and left out when false.
            parameterMap.put("ignore_validity", "1");
        }
    }
}
