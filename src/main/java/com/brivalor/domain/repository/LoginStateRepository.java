/*
 * Declares a single synchronous check of whether the user is logged in.
 */
package com.brivalor.domain.repository;

public interface LoginStateRepository {
    boolean isLoggedIn();
}
