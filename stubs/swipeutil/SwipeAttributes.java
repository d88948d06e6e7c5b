// Stands in for the swipe modes of daimajia's AndroidSwipeLayout (served by no registry here):
// Single keeps at most one row open, Multiple lets several rows stay open.
package swipeutil;

public class SwipeAttributes {
    public enum SwipeMode {
        Single, Multiple
    }
}
