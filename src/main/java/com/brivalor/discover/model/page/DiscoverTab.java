/*
 * Models one discover tab: it maps a tab type string to a numeric page type, keeps the tab's
 * capsules and selected index, and routes selection to a TabChangeListener. applyCapsuleGroup
 * replaces the capsules with a loaded group, keeps or resets the selected index, and registers the
 * tab as each capsule's listener. Capsule.notifySelected therefore calls back into
 * onCapsuleSelected, which settles the index and calls requestTab. The tab listener must be set
 * before any selection reaches it, since it is called without a null check.
 */
package com.brivalor.discover.model.page;

import androidx.annotation.NonNull;

import app.behavior.BehaviorCriteria;
import app.behavior.CriteriaTransformer;

import java.util.ArrayList;
import java.util.List;

public class DiscoverTab implements Capsule.CapsuleSelectListener, CriteriaTransformer {

    public int pageType;
    public String title;
    public String uri;
    public String tabType;
    private final List<Capsule> capsules = new ArrayList<>();
    private int defaultPosition;
    private transient DiscoverTab.TabChangeListener tabListener;
    /**
     * Stays -1 until applyCapsuleGroup first sets a selection.
     */
    private transient int currentIndex = -1;
    private transient boolean fixedWindow = false;
    /**
     * Becomes true once any group has been applied. After that, selectCapsule falls back to the
     * tab's own uri for unknown capsules.
     */
    private boolean hasGroup;

    public interface TabChangeListener {
        boolean requestTab(int type, String uri);
    }

    public static class TabType {
        public static final int TYPE_FEATURE = 100;
        public static final int TYPE_HEADLINE = 200;
        public static final int TYPE_NEW = 300;
        public static final int TYPE_CHART = 400;
        public static final int TYPE_CATEGORY = 500;
        public static final int TYPE_PODCAST = 600;
    }

    /**
     * Pairs a capsule list with its default selected index. DiscoverPage builds it from the
     * response's capsules and sectionCount.
     */
    public static class CapsuleGroup {
        public List<Capsule> capsules;
        int defaultPosition;

        CapsuleGroup(List<Capsule> capsules, int defaultPosition) {
            this.capsules = capsules;
            this.defaultPosition = defaultPosition;
        }
    }

    public DiscoverTab(String title, String uri, String tabType) {
        this.title = title;
        this.uri = uri;
        this.tabType = tabType;
        // Only these six strings are accepted; any other value throws IllegalStateException, and a
        // null tabType throws NullPointerException from the String switch.
        switch (tabType) {
            case "featured":
                this.pageType = TabType.TYPE_FEATURE;
                break;
            case "headline":
                this.pageType = TabType.TYPE_HEADLINE;
                break;
            case "new":
                this.pageType = TabType.TYPE_NEW;
                break;
            case "chart":
                this.pageType = TabType.TYPE_CHART;
                break;
            case "category":
                this.pageType = TabType.TYPE_CATEGORY;
                break;
            case "podcast":
                this.pageType = TabType.TYPE_PODCAST;
                break;
            default:
                throw new IllegalStateException("Not support type");
        }
    }

    @Override
    public BehaviorCriteria apply(@NonNull BehaviorCriteria behaviorCriteria) {
        return behaviorCriteria.setTabName(getTypeKey());
    }

    public boolean containsUri(String target) {
        if (target == null) {
            return false;
        }
        for (Capsule capsule : capsules) {
            if (capsule.uri.equals(target)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The default branch is reached only if the public pageType field is later set to a value
     * outside TabType.
     */
    public String getTypeLabel() {
        String res;
        switch (pageType) {
            case TabType.TYPE_FEATURE:
                res = "Discover Feature";
                break;
            case TabType.TYPE_HEADLINE:
                res = "Discover Headline";
                break;
            case TabType.TYPE_NEW:
                res = "Discover New";
                break;
            case TabType.TYPE_CHART:
                res = "Discover Chart";
                break;
            case TabType.TYPE_CATEGORY:
                res = "Discover Genre";
                break;
            case TabType.TYPE_PODCAST:
                res = "Discover";
                break;
            default:
                res = "unknown tab type";
        }
        return res;
    }

    /**
     * Keys do not always match the constructor's strings. For example, a "headline" tab maps to
     * TYPE_HEADLINE and then to "news", and "category" maps to "genre & mood".
     */
    public String getTypeKey() {
        String res;
        switch (pageType) {
            case TabType.TYPE_FEATURE:
                res = "featured";
                break;
            case TabType.TYPE_HEADLINE:
                res = "news";
                break;
            case TabType.TYPE_NEW:
                res = "new music";
                break;
            case TabType.TYPE_CHART:
                res = "chart";
                break;
            case TabType.TYPE_CATEGORY:
                res = "genre & mood";
                break;
            case TabType.TYPE_PODCAST:
                res = "podcast";
                break;
            default:
                res = "unknown tab type";
        }
        return res;
    }

    @Override
    public void onCapsuleSelected(Capsule capsule) {
        String targetUri = capsule.uri;
        int size = capsules.size();
        // With an empty list the loop never runs, so currentIndex is unchanged and the capsule's
        // own uri is requested.
        for (int i = 0; i < size; i++) {
            if (capsules.get(i).uri.equals(capsule.uri)) {
                currentIndex = i;
                break;
            }
            // Not found in this tab: fall back to the default capsule
            if (i == size - 1) {
                currentIndex = defaultPosition;
                targetUri = capsules.get(currentIndex).uri;
            }
        }
        // The listener is called even when the chosen capsule was already current.
        tabListener.requestTab(pageType, targetUri);
    }

    public List<Capsule> getCapsules() {
        return capsules;
    }

    public Capsule getCurrentCapsule() {
        // Returns null for an empty list; otherwise indexes by currentIndex as set by selection or
        // applyCapsuleGroup.
        return capsules.size() == 0 ? null : capsules.get(currentIndex);
    }

    public Capsule findCapsule(String uri) {
        for (Capsule capsule : capsules) {
            if (capsule.uri.equals(uri)) {
                return capsule;
            }
        }
        return null;
    }

    public boolean isFixedWindow() {
        return fixedWindow;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * A matching capsule goes through its own notifySelected, which ends in onCapsuleSelected.
     * With no match, requestTab is called directly: with the tab's uri once a group was applied,
     * otherwise with the requested uri.
     */
    public void selectCapsule(String uri) {
        for (Capsule capsule : capsules) {
            if (capsule.uri.equals(uri)) {
                capsule.notifySelected();
                return;
            }
        }
        tabListener.requestTab(pageType, hasGroup ? this.uri : uri);
    }

    public void setFixedWindow(boolean fixed) {
        this.fixedWindow = fixed;
    }

    public void setTabListener(TabChangeListener tabListener) {
        this.tabListener = tabListener;
    }

    public void applyCapsuleGroup(CapsuleGroup capsuleGroup) {
        hasGroup = true;
        defaultPosition = capsuleGroup.defaultPosition;

        // The selection resets to the default when the new group is non-empty and the tab holds no
        // capsules, the index falls outside the new group, or the capsule at that index now has a
        // different uri. For example, index 2 with a new group of 2 capsules gives 2 >= 2, so it
        // resets.
        if (capsuleGroup.capsules.size() > 0
                && (capsules.size() == 0
                || currentIndex >= capsuleGroup.capsules.size()
                || !capsules.get(currentIndex).uri.equals(capsuleGroup.capsules.get(currentIndex).uri))) {
            currentIndex = defaultPosition;
        }
        // When the new group is empty the check above is skipped, so this guard still gives a
        // first selection.
        if (currentIndex == -1) {
            currentIndex = defaultPosition;
        }
        // The final list is refilled in place, so a list returned earlier by getCapsules shows the
        // new contents.
        capsules.clear();
        capsules.addAll(capsuleGroup.capsules);
        for (Capsule capsule : capsules) {
            capsule.setListener(this);
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "\n[DiscoverTab]\n" +
                "pageType \t- " + pageType + "\n" +
                "title \t\t- " + title + "\n" +
                "tabType \t- " + tabType + "\n" +
                "defaultUri \t- " + uri + "\n";
    }
}
