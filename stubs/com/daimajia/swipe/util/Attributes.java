// Stands in for the swipe modes of daimajia's AndroidSwipeLayout (served by no registry here):
// Single keeps at most one row open, Multiple lets several rows stay open.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
