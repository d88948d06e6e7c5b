// Stands in for daimajia's AndroidSwipeLayout SwipeAdapterInterface (served by no registry here):
// an adapter names the id of the swipe layout inside each row.
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);
}
