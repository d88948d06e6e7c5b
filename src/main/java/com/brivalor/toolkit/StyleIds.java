package com.brivalor.toolkit;

public final class StyleIds {
    public static final int KKTabFragmentStyle = R.style.KKTabFragmentStyle;
}
