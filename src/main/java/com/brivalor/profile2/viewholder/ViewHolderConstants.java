package com.brivalor.profile2.viewholder;

import app.annotation3.l_2;

/**
 * Both strings are private, so only code inside this class can read them.
 */
public final class ViewHolderConstants {
    @l_2
    private static final String FOLLOWING_STATUS = "following";
    @l_2
    private static final String NONE_STATUS = "none";
}
