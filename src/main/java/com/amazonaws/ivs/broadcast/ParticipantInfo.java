// Stands in for the Amazon IVS broadcast SDK's participant (ivs-broadcast, served by no registry here).
package com.amazonaws.ivs.broadcast;

public class ParticipantInfo {
    public final String participantId;

    public ParticipantInfo(String participantId) {
        this.participantId = participantId;
    }
}
