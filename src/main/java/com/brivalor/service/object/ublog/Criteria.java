/*
 * Carries search or browse criteria (keyword, area, tag, type, source id and page index) as a
 * fluent builder whose setters return this for chaining. Fields start as empty strings and page 0,
 * and clone returns an independent field-by-field copy.
 */
package com.brivalor.service.object.ublog;

import java.io.Serializable;

public class Criteria implements Serializable, Cloneable {
    public String keyword;
    public String area;
    public String tag;
    public String type;
    public String sourceId;
    public int pageIndex;

    public Criteria() {
        keyword = "";
        area = "";
        tag = "";
        type = "";
        sourceId = "";
        pageIndex = 0;
    }

    @Override
    public Object clone() {
        return copy();
    }

    public Criteria setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public Criteria setArea(String area) {
        this.area = area;
        return this;
    }

    public Criteria setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Criteria setType(String type) {
        // Normalises the type: "new-release" becomes "new_release_album", null or empty becomes
        // "Unknown", and hyphens turn into underscores, so "top-hits" is stored as "top_hits".
        if("new-release".equals(type)) {
            type = "new_release_album";
        }

        if (type == null || type.isEmpty()) {
            this.type = "Unknown";
        } else {
            this.type = type.replace("-", "_");
        }
        return this;
    }

    public Criteria setSource(String type, String sourceId, int pageIndex) {
        // Goes through setType so the source type gets the same normalisation.
        setType(type);
        this.sourceId = sourceId;
        this.pageIndex = pageIndex;
        return this;
    }

    // Passes this criteria through the given applier; without one, this is returned unchanged.
    public Criteria apply(CriteriaApplier o) {
        return ((o != null) ? o.applyCriteria(this) : this);
    }

    public Criteria copy() {
        Criteria result = new Criteria();
        result.keyword = this.keyword;
        result.area = this.area;
        result.tag = this.tag;
        result.type = this.type;
        result.sourceId = this.sourceId;
        result.pageIndex = this.pageIndex;

        return result;
    }
}
