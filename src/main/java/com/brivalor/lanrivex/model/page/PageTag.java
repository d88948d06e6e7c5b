/*
 * Empty class with no fields or methods; it holds no state.
 */
package com.brivalor.lanrivex.model.page;

public class PageTag {
}
