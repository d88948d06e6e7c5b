/*
 * Records one user behaviour event with its section, item, value and context, built through
 * chaining setters that return this. Every field starts non-null: strings are empty and criteria
 * is a fresh Criteria.
 */
package com.brivalor.service.object.ublog;

import java.io.Serializable;

public class UserBehaviorData implements Serializable, Cloneable {
    public String event;
    public String section;
    public String item;
    public String value;
    public String detail;
    public String source;
    public Criteria criteria;
    public String referrer;
    public String sessionId;

    public UserBehaviorData() {
        event = "";
        section = "";
        item = "";
        value = "";
        detail = "";
        source = "";
        criteria = new Criteria();
        referrer = "";
        sessionId = "";
    }

    public UserBehaviorData(String event, String section, String item, Object value) {
        this();
        this.event = event;
        this.section = section;
        this.item = item;
        // String.valueOf turns any value into text, so 5 is stored as "5" and a null value as the
        // string "null".
        this.value = String.valueOf(value);
    }

    @Override
    public Object clone() {
        return copy();
    }

    public UserBehaviorData setEvent(String event) {
        this.event = event;
        return this;
    }

    public UserBehaviorData setSection(String section) {
        this.section = section;
        return this;

    }

    public UserBehaviorData setItem(String item) {
        this.item = item;
        return this;
    }

    public UserBehaviorData setValue(Object value) {
        this.value = String.valueOf(value);
        return this;
    }

    public UserBehaviorData setSource(String source) {
        this.source = source;
        return this;
    }

    public UserBehaviorData setCriteria(Criteria criteria) {
        this.criteria = criteria;
        return this;
    }

    public UserBehaviorData copy() {
        UserBehaviorData result = null;

        try {
            // super.clone copies the fields one by one, so the copy shares the same Criteria
            // object; if cloning fails, an empty record is returned instead of the original's
            // data.
            result = (UserBehaviorData) super.clone();
        } catch (CloneNotSupportedException e) {
            result = new UserBehaviorData();
        }

        return result;
    }
}
