/*
 * Gives every service lifecycle callback an empty body, so a listener overrides only the events it
 * handles.
 */
package com.brivalor.library;

import com.brivalor.toolkit.KKServiceListener;

public abstract class BrivaLorServiceListener extends KKServiceListener
{

    public void onStarted()
    {
    };

    public void onRequestUid()
    {
    };

    public void onCancel()
    {
    };

    public void onUpgradingDatabase()
    {
    };
    
    public void onFinishUpgrade()
    {
    };

}
