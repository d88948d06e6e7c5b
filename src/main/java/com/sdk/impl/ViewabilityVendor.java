/*
 * Serializable value holding one verification URL, built through its Builder. The constructor
 * accepts only the vendor key "omid", in any case, together with a non-empty URL string. It throws
 * InvalidParameterException when either check fails and MalformedURLException when the string is
 * not a valid URL. Equality and hashing depend on the URL alone, and the vendor key is not stored.
 */
package com.sdk.impl;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.Serializable;
import java.net.URL;
import java.security.InvalidParameterException;
import java.util.Objects;

public class ViewabilityVendor implements Serializable
{
    private static final long serialVersionUID = 2566572076713868153L;

    @NonNull
    private final URL url;


    @NonNull
    public URL getUrl() {
        return url;
    }


    /**
     * java.util.Objects is available only from API 19, hence the KITKAT requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (!(o instanceof ViewabilityVendor))
        {
            return false;
        }

        ViewabilityVendor that = (ViewabilityVendor) o;

        if (!Objects.equals(url, that.url))
        {
            return false;
        }


        return true;
    }

    @Override
    public int hashCode()
    {
        // Uses only url, matching equals; java.net.URL hashing and equality may resolve the host
        // name, so both calls can block on the network.
        return url.hashCode() * 961;
    }

    @NonNull
    @Override
    public String toString()
    {
        // Returns three lines, with the URL on the middle one.
        StringBuilder sb = new StringBuilder();

        String myVendorKey = null;
        sb.append(myVendorKey).append("\n");

        sb.append(url).append("\n");
        sb.append((String) null).append("\n");

        return sb.toString();
    }

    /**
     * Declared as throwing Exception so that the MalformedURLException from new URL can propagate
     * to the caller.
     */
    ViewabilityVendor(@NonNull final Builder builder) throws Exception
    {
        if ("omid".equalsIgnoreCase(builder.vendorKey) && !TextUtils.isEmpty(builder.verificationUrl)) {
        } else {
            throw new InvalidParameterException("ViewabilityVendor cannot be created.");
        }

        url = new URL(builder.verificationUrl);
    }

    public static class Builder
    {
        @NonNull
        private String verificationUrl;

        /**
         * Defaults to "omid", so Builder(url) alone passes the key check, while setVendorKey(null)
         * or any other key makes construction throw.
         */
        @Nullable
        private String vendorKey = "omid";

        public Builder(@NonNull String verificationUrl)
        {
            this.verificationUrl = verificationUrl;
        }

        /**
         * Sets the vendor key for this {@link ViewabilityVendor}
         *
         * @return this Builder object
         */
        @NonNull
        public Builder setVendorKey(@Nullable String vendorKey)
        {
            this.vendorKey = vendorKey;
            return this;
        }
    }
}
