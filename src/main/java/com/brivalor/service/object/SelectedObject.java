/*
 * Serializable holder for one selected flag, false until set.
 */
package com.brivalor.service.object;

import java.io.Serializable;

public class SelectedObject implements Serializable {
    public boolean selected;
}
