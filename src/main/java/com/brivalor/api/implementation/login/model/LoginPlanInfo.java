package com.brivalor.api.implementation.login.model;

import java.util.ArrayList;

/**
 * Search settings from the login response: the type of the top search result and the ids of the
 * offered search types, in the order the server lists them.
 */
public class LoginPlanInfo {

    public String searchTopResultType = "";

    public ArrayList<Integer> searchTypes = new ArrayList<>();
}
