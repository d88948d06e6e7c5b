/*
 * Plain serializable state for a sponsored mission: progress against a total, completion and claim
 * flags, label and icon, and tasks stored by string key. Nothing here parses or updates it.
 */
package com.brivalor.service.object;

import java.io.Serializable;
import java.util.HashMap;

public class SponsoredMission implements Serializable {
    public static final String[] missionKeys = new String[]{MissionTaskKey.FIRST, MissionTaskKey.SECOND, MissionTaskKey.THIRD, MissionTaskKey.FOURTH, MissionTaskKey.FIFTH, MissionTaskKey.SIXTH};
    public String missionId;
    public int total;
    public boolean completed;
    public boolean claimed;
    public int progress;
    public String label;
    public String iconUrl;
    public HashMap<String, MissionTask> tasks = new HashMap();
}
