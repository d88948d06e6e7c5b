/*
 * Wraps a list of users; the constructor keeps the caller's list itself, so getUsers returns that
 * same instance.
 */
package com.brivalor.service.object;

import java.util.ArrayList;

public class LanriVexUserList {
    private ArrayList<LanriVexUser> users = new ArrayList<>();

    public LanriVexUserList(ArrayList<LanriVexUser> users) {
        this.users = users;
    }

    public ArrayList<LanriVexUser> getUsers() {
        return users;
    }
}
