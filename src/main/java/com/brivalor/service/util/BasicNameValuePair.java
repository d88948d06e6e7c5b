/*
 * Immutable name/value pair with a required name and an optional value, printed as "name=value" or
 * as the bare name when the value is null, and compared and hashed by both parts.
 */
package com.brivalor.service.util;

import android.text.TextUtils;

import java.io.Serializable;

public class BasicNameValuePair implements NameValuePair2, Serializable, Cloneable {
    private static final long serialVersionUID = -6437800749411518984L;

    private final String name;
    private final String value;

    public BasicNameValuePair(final String name, final String value) {
        super();
        // The name must be non-null because toString, equals and hashCode dereference it; the
        // value may be null.
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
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
    public String toString() {
        if (this.value == null) {
            return this.name;
        } else {
            // Sizes the buffer exactly: the name, one "=" and the value.
            final int len = this.name.length() + 1 + this.value.length();
            final StringBuilder buffer = new StringBuilder(len);
            buffer.append(this.name);
            buffer.append("=");
            buffer.append(this.value);
            return buffer.toString();
        }
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) return true;
        if (object instanceof BasicNameValuePair) {
            BasicNameValuePair that = (BasicNameValuePair) object;
            return this.name.equals(that.name)
                    && (this.value ==  null ? that.value == null : this.value.equals(that.value));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines as (17 * 37 + h(name)) * 37 + h(value); e.g. name "a" (hash 97) with a null
        // value gives (629 + 97) * 37 = 26862.
        return hashOf(hashOf(HASH_SEED, this.name), this.value);
    }

    private int hashOf(int seed, String s) {
        // Null and empty strings both hash to 0, so pairs with a null value and an empty value
        // share a hash while equals still tells them apart.
        return combineHash(seed, TextUtils.isEmpty(s) ? 0 : s.hashCode());
    }

    private int combineHash(int hashSeed, int theHashCode) {
        return hashSeed * HASH_OFFSET + theHashCode;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public static final int HASH_OFFSET = 37;
    public static final int HASH_SEED = 17;
}
