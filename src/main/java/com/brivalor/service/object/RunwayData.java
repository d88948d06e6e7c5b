/*
 * Record whose strings start empty and whose nested objects start constructed, so no field starts
 * null.
 */
package com.brivalor.service.object;

public class RunwayData {
    public static final String runwayType = "runway";
    public String title = "";
    public String subtitle = "";
    public UriAction header = new UriAction();
    public PhotoUrl body = new PhotoUrl();
}
