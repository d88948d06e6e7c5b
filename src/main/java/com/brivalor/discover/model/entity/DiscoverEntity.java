package com.brivalor.discover.model.entity;

import java.io.Serializable;

/**
 * The owner shown with a discover card: type 0 is a user, 1 another owner.
 */
public class DiscoverEntity implements Serializable {
    public final int type;
    public final String id;
    public final String name;
    public final String photoUrl;
    public boolean isOpenable;
    public String displayType;
    public String subtitle;

    public DiscoverEntity(int type, String id, String name, String photoUrl, boolean isOpenable) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.photoUrl = photoUrl;
        this.isOpenable = isOpenable;
    }

    public DiscoverEntity(int type, String id, String name, String photoUrl, String displayType, String subtitle) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.photoUrl = photoUrl;
        this.displayType = displayType;
        this.subtitle = subtitle;
    }
}
