/*
 * Implemented by the activity that hosts the choose fragments, which call it for page state,
 * loading, counts and the shared presenter.
 */
package com.brivalor.ui.tellus;

public interface TellusHost {
     // page control
     void setPageType(int type);
     void setLoading(boolean isLoading);
     void setMoreEnabled(boolean isEnabled);
     void setHeaderVisible(boolean isVisible);
     // listener
     void onSelectionChanged(int selectedCount);
     void onChooseCancelled();
     // get presenter
     TellusContract.TellusPresenter getPresenter();
}
