/*
 * Holds a message text, its visibility flag and a list of labels, which starts empty.
 */
package com.brivalor.api.implementation.login.model;

import java.util.ArrayList;

public class LoginMessageInfo {
    public boolean visible;
    public String message;
    public ArrayList<String> labels = new ArrayList<>();

}
