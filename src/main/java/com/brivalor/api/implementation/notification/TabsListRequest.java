/*
 * Fetches the list of notification tabs. It adds no parameters of its own, so only the base
 * request parameters are sent. parseEntity copies each tab's name, type and new-item flag from the
 * Gson reply into a NotificationTab, and passes on the top-level has_new flag.
 */
package com.brivalor.api.implementation.notification;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.brivalor.api.base.ApiRequest;
import com.brivalor.service.object.NotificationTab;

import java.util.ArrayList;

public class TabsListRequest extends ApiRequest<TabsListRequest, TabsListRequest.TabsListResult> {

    /**
     * A reply without data leaves hasNew false and tabs empty.
     */
    public class TabsListResult {
        public boolean hasNew;
        public ArrayList<NotificationTab> tabs = new ArrayList<>();
    }

    @Override
    protected TabsListResult parseEntity(Gson gson, String raw) throws Exception {
        TabsListResponse response = gson.fromJson(raw, TabsListResponse.class);
        TabsListResult result = new TabsListResult();
        // A status other than OK raises ApiException -102 instead of returning an empty result.
        if (response.status.type.equals("OK")) {
            if (response.data != null) {
                result.hasNew = response.data.hasNew;
                // Tabs keep the order of the reply, with one NotificationTab per entry.
                for (int i = 0; i < response.data.tabs.size(); i++) {
                    TabInfo tab = response.data.tabs.get(i);
                    NotificationTab item = new NotificationTab();
                    item.name = tab.name;
                    item.type = tab.type;
                    item.hasNew = tab.hasNew;
                    result.tabs.add(item);
                }
            }
        } else {
            throw new ApiException(-102, "Notification Native message fail.");
        }
        return result;
    }

    @Override
    protected String getRequestPath() {
        return getRequestUrl() + "/v1/notify/tabs/list";
    }

    @Override
    protected int getEncryptionMode() {
        return 0;
    }

    @Override
    protected String getDomainType() {
        return "ds";
    }

    @Override
    public int getTimeout() {
        return 0;
    }

    private class TabsListResponse {

        @SerializedName("status")
        public TabsStatus status;

        @SerializedName("data")
        public TabsData data;
    }

    private class TabsData {

        /**
         * When has_new is missing, Gson leaves it at the primitive default, so hasNew reads false.
         */
        @SerializedName("has_new")
        public boolean hasNew;

        @SerializedName("tabs")
        public ArrayList<TabInfo> tabs;
    }

    private class TabsStatus {

        @SerializedName("type")
        public String type;
    }

    /**
     * Reply shape of one tab; only these three fields are copied into NotificationTab.
     */
    private class TabInfo {

        @SerializedName("name")
        public String name;
        @SerializedName("type")
        public String type;

        @SerializedName("has_new")
        public boolean hasNew;
    }
}
