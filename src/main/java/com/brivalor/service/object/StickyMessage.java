/*
 * Describes a pinned message with title, type, link and the tabs where it shows. parseFromJson
 * fills it from a "sticky_msg" object and turns each tab string into a DisplayTab. The field
 * annotations give the names Gson uses for the same fields.
 */
package com.brivalor.service.object;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.google.gson.annotations.SerializedName;

public class StickyMessage {

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public String type;

    @SerializedName("display_tab")
    public ArrayList<DisplayTab> displayTabs = new ArrayList<>();

    @SerializedName("link")
    public String link;

    public static class DisplayTab {
        @SerializedName("tabType")
        public int tabType = -1;

        /**
         * Expects a dot-separated value with at least two parts: "discover.chart" gives fragment
         * "discover" and type "chart", hence tabType 400. A value with no dot throws
         * ArrayIndexOutOfBoundsException.
         */
        public DisplayTab(String displayTab) {
            String[] tabs = displayTab.split("\\.");
            mapTab(tabs[0], tabs[1]);
        }

        private void mapTab(String fragment, String fragmentType) {
            // Fragments other than "discover" return unchanged, leaving tabType -1; an unlisted
            // discover subtype throws IllegalStateException, which escapes parseFromJson.
            if (fragment.equals("discover")) {
                switch (fragmentType) {
                    case "featured":
                        tabType = 100;
                        return;
                    case "podcast":
                        tabType = 600;
                        return;
                    case "chart":
                        tabType = 400;
                        return;
                    case "new":
                        tabType = 300;
                        return;
                    case "category":
                        tabType = 500;
                        return;
                    default:
                        throw new IllegalStateException("Not support type");
                }
            }
        }
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }

    /**
     * Only the exact type "cancel" is non-dismissable; null or any other type counts as
     * dismissable.
     */
    public boolean isDismissable() {
        return !"cancel".equals(type);
    }

    public void parseFromJson(JSONObject json) {
        JSONObject stickyMessageObj = json.optJSONObject("sticky_msg");
        // The tab list is cleared even when "sticky_msg" is absent, while title, type and link
        // then keep their earlier values.
        displayTabs.clear();
        if (stickyMessageObj != null) {
            title = stickyMessageObj.optString("title");
            type = stickyMessageObj.optString("type");
            link = stickyMessageObj.optString("link");
            JSONArray displayTabsObj = stickyMessageObj.optJSONArray("display_tab");
            if (displayTabsObj != null) {
                for (int i = 0; i < displayTabsObj.length(); i++) {
                    displayTabs.add(new DisplayTab(displayTabsObj.optString(i)));
                }
            }
        }
    }
}
