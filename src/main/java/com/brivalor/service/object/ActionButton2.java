/*
 * Data holder for one action button, whose public fields are filled elsewhere. The nested classes
 * hold deep-link and action-type string constants that can be compared with those fields.
 */
package com.brivalor.service.object;

public class ActionButton2 {

    public static class DeepLinks {
        public static final String LOGIN_URI = "brivalor://login";
        public static final String REDEEM_URI = "brivalor://redeem";
        public static final String PAYMENT_ENTRANCE_URI = "brivalor://payment_entrance";
        public static final String CREATE_ACCOUNT_URI = "brivalor://create_account";
    }

    public static class ButtonAction {
        public static final String NATIVE = "native";
        public static final String URL = "url";
        public static final String URL_PARAMETER = "url_parameter";
        public static final String CANCEL = "cancel";
    }

    /**
     * Fields stay null until set; FirstLoginMessage fills title, type and link but never label.
     */
    public String title;
    public String type;
    public String link;
    public String label;
}
