package com.brivalor.wear.ui.util;

/** Listener a page keeps for its session; no caller asks anything of it yet. */
public interface ItemListener {
}
