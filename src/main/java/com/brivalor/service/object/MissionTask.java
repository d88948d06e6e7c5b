package com.brivalor.service.object;

import java.io.Serializable;

/**
 * One task of a sponsored mission, kept in SponsoredMission.tasks under its MissionTaskKey.
 */
public class MissionTask implements Serializable {
}
