/*
 * Holds two private status strings, following and none, which no code outside this class can read.
 */
package com.brivalor.profile2.viewholder;

import org.jetbrains.annotations.NotNull;

public final class ViewHolderConstants {
    @NotNull
    private static final String FOLLOWING_STATUS = "following";
    @NotNull
    private static final String NONE_STATUS = "none";
}
