/*
 * Holds the criteria of a tracked user action and copies some of its values into a string map used
 * for tracking. The setters return this so calls can be chained. Only tab name, criteria id and
 * content type (plus content type id) reach the map; criteriaType and the reason fields never do.
 * toJson and fromJson carry the fields but not the map.
 */
package app.behavior;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用者行為追蹤資訊
 */
public class BehaviorCriteria implements Cloneable, Serializable {

    public String tabName = "";
    public String criteriaType = "";
    public String criteriaId = "";

    public String contentType = "";
    public String contentTypeId = "";

    public String reasonType = "";
    public int reasonId = 0;

    private HashMap<String, String> trackingMap;

    /**
     * Seeds "tab name" with the empty default so the key exists before setTabName is called.
     */
    public BehaviorCriteria() {
        trackingMap = new HashMap<>();
        trackingMap.put("tab name", tabName);
    }

    /**
     * Copies every field by hand and gives the copy its own map, so later setter calls on either
     * object leave the other's tracking entries alone.
     */
    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @Override
    public BehaviorCriteria clone() {
        BehaviorCriteria newValue = new BehaviorCriteria();

        newValue.tabName = this.tabName;
        newValue.criteriaType = this.criteriaType;
        newValue.criteriaId = this.criteriaId;
        newValue.contentType = this.contentType;
        newValue.contentTypeId = this.contentTypeId;
        newValue.reasonType = this.reasonType;
        newValue.reasonId = this.reasonId;

        newValue.trackingMap = new HashMap<>();
        newValue.trackingMap.putAll(this.trackingMap);

        return newValue;
    }

    public BehaviorCriteria setTabName(String name) {
        tabName = name;
        trackingMap.put("tab name", name);
        return this;
    }

    public BehaviorCriteria setCriteriaType(String type) {
        criteriaType = type;
        return this;
    }

    public BehaviorCriteria setCriteriaId(String id) {
        criteriaId = id;
        trackingMap.put("capsule id", id);
        return this;
    }

    /**
     * The map keeps the raw argument while the field is normalised: "new-release" becomes
     * "new_release_album", null or empty becomes "Unknown", and other hyphens become underscores
     * ("top-charts" becomes "top_charts").
     */
    public BehaviorCriteria setContentType(String type) {
        trackingMap.put("content type", type);

        if ("new-release".equals(type)) {
            type = "new_release_album";
        }

        if (type == null || type.isEmpty()) {
            contentType = "Unknown";
        } else {
            contentType = type.replace("-", "_");
        }

        return this;
    }

    /**
     * Unlike setContentType, stores the type unnormalised in both the field and the map.
     */
    public BehaviorCriteria setContentTypeAndId(String type, String id) {
        contentType = type;
        contentTypeId = id;
        trackingMap.put("content type", type);
        trackingMap.put("content type id", id);
        return this;
    }

    public BehaviorCriteria setContentAndReason(String type, String reason, int reasonId) {
        setContentType(type);
        reasonType = reason;
        this.reasonId = reasonId;
        return this;
    }

    /**
     * Turns null values into empty strings in place, then returns the internal map itself, not a
     * copy, so a caller's edits change this object's entries.
     */
    public HashMap<String, String> getTrackingMap() {
        for (Map.Entry<String, String> curPos : trackingMap.entrySet()) {
            if (curPos.getValue() == null) {
                curPos.setValue("");
            }
        }

        return trackingMap;
    }

    /**
     * Missing keys give empty strings, and a missing reason_id gives 0. Criteria id and content
     * type are assigned directly, bypassing both the map and the content-type normalisation.
     */
    public void fromJson(JSONObject jsonObject) {
        setTabName(jsonObject.optString("criteria_screen"));
        setCriteriaType(jsonObject.optString("criteria_type"));
        criteriaId = jsonObject.optString("criteria_id");
        contentType = jsonObject.optString("content_type");
        reasonType = jsonObject.optString("reason_type");
        reasonId = jsonObject.optInt("reason_id");
    }

    /**
     * Returns null if building the object throws.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("criteria_screen", tabName);
            jsonObject.put("criteria_type", criteriaType);
            jsonObject.put("criteria_id", criteriaId);
            jsonObject.put("content_type", contentType);
            jsonObject.put("reason_type", reasonType);
            jsonObject.put("reason_id", reasonId);
            return jsonObject;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A null transformer yields this object; otherwise the transformer's result is returned, which
     * may be another instance.
     */
    public BehaviorCriteria applyTrace(CriteriaTransformer traceable) {
        if (traceable != null) {
            return traceable.apply(this);
        }
        return this;
    }
}
