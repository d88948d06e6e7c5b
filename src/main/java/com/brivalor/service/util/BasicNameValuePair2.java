/*
 * Holds an immutable name/value pair whose name is required and whose value may be null; equality,
 * hashing and the text form all handle a null value explicitly.
 */
package com.brivalor.service.util;

import android.text.TextUtils;

import java.io.Serializable;

public class BasicNameValuePair2 implements NameValuePair2, Cloneable, Serializable {
    private static final long serialVersionUID = -6437800749411518984L;

    public final static int HASH_MULTIPLIER = 37;
    public final static int HASH_INITIAL = 17;

    private final String name;
    private final String value;

    /**
     * Rejecting a null name here lets equals, hashCode and toString dereference name without
     * checks.
     */
    public BasicNameValuePair2(final String name, final String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    private int combineHash(final int seed, final int hashcode) {
        return (seed * HASH_MULTIPLIER) + hashcode;
    }

    private int combineHashString(final int seed, final String text) {
        // Null and empty text both contribute 0, so two such pairs share a hash yet stay unequal
        // under equals.
        return combineHash(seed, TextUtils.isEmpty(text) ? 0 : text.hashCode());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        if (object instanceof BasicNameValuePair2) {
            final BasicNameValuePair2 that = (BasicNameValuePair2) object;

            // Names compare directly and values compare null-safely, so two pairs with null values
            // are equal when their names match.
            return this.name.equals(that.name) &&
                   (this.value != null ? this.value.equals(that.value) : that.value == null);
        } else {
            return false;
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in name, then value, with multiplier 37; for name "a" (hash 97)
        // and a null value: 17*37+97=726, then 726*37+0=26862.
        int hash = HASH_INITIAL;
        hash = combineHashString(hash, this.name);
        return combineHashString(hash, this.value);
    }

    @Override
    public String toString() {
        if (value == null) {
            return name;
        } else {
            final StringBuilder buffer =
                    new StringBuilder(name.length() + 1 + value.length());
            buffer.append(name);
            buffer.append("=");
            buffer.append(value);
            return buffer.toString();
        }
    }
}
