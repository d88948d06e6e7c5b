/*
 * A named group of channels; the JSON constructor sets only the name and leaves the channel list
 * empty for callers to fill.
 */
package com.brivalor.library.object;

import java.util.ArrayList;

import org.json.JSONObject;

public class Category {
    public String name = "";
    public ArrayList<Channel> channels = new ArrayList<Channel>();
    
    public Category() {};
    
    public Category(JSONObject JSONData) {
        this.name = JSONData.optString("cate_name");
    }
}
