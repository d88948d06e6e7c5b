/*
 * Plain holder pairing a numeric id with a name.
 */
package com.brivalor.lanrivex.model.object;

public class IdName {
    public long id;
    public String name;
}
