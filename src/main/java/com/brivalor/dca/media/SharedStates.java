/*
 * Keeps one listening test, created once when the class loads, plus the currently chosen audio
 * accessory and filter type, shared by every caller in the process. All state sits in static
 * fields, so setters reached through getInstance change the same values every other caller reads.
 * The accessory and filter type are null until first set.
 */
package com.brivalor.dca.media;

import com.soldanor.dca.DCAListeningTest;
import com.soldanor.dca.enums.DCAAudioAccessoryFilterType;
import com.soldanor.dca.interfaces.IDCAAudioAccessory;
import com.soldanor.dca.interfaces.IDCAListeningTest;

/* Process-wide holder of the listening test, the chosen audio accessory
   and the chosen filter type. */
public class SharedStates {
    private static final SharedStates INSTANCE = new SharedStates();

    private static final IDCAListeningTest listeningTest = DCAListeningTest.createNewTest();

    private static DCAAudioAccessoryFilterType filterType = null;
    private static IDCAAudioAccessory audioAccessory = null;

    public enum AssociatedActivityType {
        OVERLAY,
        ONBOARDING,
        SETTINGS
    };

    private SharedStates(){

    }

    public static SharedStates getInstance() {
        return INSTANCE;
    }

    public IDCAListeningTest getListeningTest(){
        return listeningTest;
    }

    public IDCAAudioAccessory getAudioAccessory(){
        return audioAccessory;
    }

    public void setAudioAccessory(IDCAAudioAccessory audioAccessory) {
        SharedStates.audioAccessory = audioAccessory;
    }

    public DCAAudioAccessoryFilterType getFilterType(){
        return filterType;
    }

    public void setFilterType(DCAAudioAccessoryFilterType filterType){
        SharedStates.filterType = filterType;
    }

}
