/*
 * Holds one capsule entry with its type, title, uri, id and highlight flag, writes its type and id
 * into behavior criteria, and hands selection to one registered listener.
 */
package com.brivalor.discover.model.page;

import androidx.annotation.NonNull;

import app.behavior.BehaviorCriteria;
import app.behavior.CriteriaTransformer;

public class Capsule implements CriteriaTransformer {

    static final String TYPE_CATEGORY = "category";
    private static final String TYPE_SPECIAL = "peixing";
    public String title;
    public String uri;
    public Boolean highlight;
    private String id;
    private String type;
    /**
     * Marked transient so it is left out of serialized state; it must be set through setListener
     * before notifySelected is called, or that call throws a NullPointerException.
     */
    private transient CapsuleSelectListener listener;

    public Capsule(String type, String title, String uri, String id, Boolean isHighLight) {
        this.type = type;
        this.title = title;
        this.uri = uri;
        this.id = id;
        this.highlight = isHighLight;
    }

    @Override
    public BehaviorCriteria apply(@NonNull BehaviorCriteria behaviorCriteria) {
        return behaviorCriteria.setCriteriaType(type)
                .setCriteriaId(id);
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    /**
     * True for either of the two type constants; a null type gives false because equals is called
     * on the constant.
     */
    public boolean isSpecial() {
        return TYPE_CATEGORY.equals(type) || TYPE_SPECIAL.equals(type);
    }

    public void notifySelected() {
        listener.onCapsuleSelected(this);
    }

    public void setListener(CapsuleSelectListener listener) {
        this.listener = listener;
    }

    public interface CapsuleSelectListener {
        void onCapsuleSelected(Capsule selectedCapsule);
    }

}
