/*
 * Extends Playlist with resume state (type, parameters, current index, position, name and source)
 * and converts it to and from JSON. toJson and fromJson use the same keys, so a saved object reads
 * back the same; fromJson starts with clear, so no earlier tracks or fields survive.
 */
package com.brivalor.service.object;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResumePlaylist extends Playlist {
    /**
     * -1 marks an unset type and index; clear and fromJson restore these same defaults.
     */
    public int type = -1;
    public String parameters = "";
    public int index = -1;
    public int position2;
    public String name2 = "";
    public String sourceType = "";
    public String sourceId = "";

    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("type", this.type);
            ret.put("parameters", this.parameters);
            ret.put("index", this.index);
            // position2 and name2 are stored under the plain keys "position" and "name", which
            // fromJson reads back.
            ret.put("position", this.position2);
            ret.put("name", this.name2);
            JSONArray tracks = new JSONArray();
            for (int i = 0; i < size(); i++) {
                // Each track is written through its own toJson, so the array holds full track
                // objects.
                tracks.put(get(i).toJson());
            }
            ret.put("tracks", tracks);
            JSONArray indexes = new JSONArray();
            for (int i = 0; i < getIndexes().size(); i++) {
                indexes.put(getIndexes().get(i));
            }
            ret.put("indexes", indexes);
            ret.put("source_type", this.sourceType);
            ret.put("source_id", this.sourceId);
        } catch (JSONException e) {
        }
        // After a JSONException the object is returned holding only the keys put before the
        // failure.
        return ret;
    }

    public void fromJson(JSONObject jsonData) {
        clear();
        try {
            this.type = jsonData.optInt("type", -1);
            this.parameters = jsonData.optString("parameters");
            this.index = jsonData.optInt("index", -1);
            this.position2 = jsonData.optInt("position");
            this.name2 = jsonData.optString("name");
            this.sourceType = jsonData.optString("source_type");
            this.sourceId = jsonData.optString("source_id");
            JSONArray tracks = jsonData.optJSONArray("tracks");
            if (tracks != null) {
                for (int i = 0; i < tracks.length(); i++) {
                    JSONObject trackJson = tracks.getJSONObject(i);
                    Track track = new Track();
                    track.fromJson(trackJson);
                    addTrack(track);
                }
            }
            // indexes gets a new list, so its contents come only from this JSON; a non-numeric
            // entry is stored as 0 by optInt.
            this.indexes = new ArrayList();
            JSONArray indexes = jsonData.optJSONArray("indexes");
            if (indexes != null) {
                for (int i = 0; i < indexes.length(); i++) {
                    this.indexes.add(Integer.valueOf(indexes.optInt(i)));
                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void clear() {
        // super.clear runs first so the inherited track data is emptied before the resume fields
        // are reset.
        super.clear();
        this.type = -1;
        this.parameters = "";
        this.index = -1;
        this.position2 = 0;
        this.name2 = "";
        this.sourceType = "";
        this.sourceId = "";
    }
}
