package com.brivalor.discover.animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the discover card lists.
 */
public class CardItemAnimator extends DefaultItemAnimator {
}
