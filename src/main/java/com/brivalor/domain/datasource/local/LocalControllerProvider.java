/*
 * Returns the LibraryManager held by the KKApp companion; the result is marked nullable, so
 * callers must check it before use.
 */
package com.brivalor.domain.datasource.local;

import app.annotation3.Nullable2;
import com.brivalor.service.controller.LibraryManager;
import com.brivalor.ui.KKApp;

public final class LocalControllerProvider {
    @Nullable2
    public LibraryManager getController() {
        return KKApp.Companion.getLibraryManager();
    }
}
