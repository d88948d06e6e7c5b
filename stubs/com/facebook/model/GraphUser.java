// Stands in for the Facebook SDK 3.x Graph user (the 3.x SDK clashes with the served 16.0.0).
package com.facebook.model;

import org.json.JSONObject;

public interface GraphUser {
    JSONObject getInnerJSONObject();
}
