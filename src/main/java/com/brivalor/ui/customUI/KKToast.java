/*
 * Shows a standard toast centered near the bottom and lifted by a vertical margin, taking either
 * text or a string resource; the constructor only passes through to Toast.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class KKToast extends Toast
{
    public KKToast(Context context)
    {
        super(context);
    }

    public static void show(Context context, CharSequence s, int duration)
    {
        Toast toast = Toast.makeText(context, s, duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // The vertical margin is a fraction of the screen height, so this raises the toast about a
        // third of the way up from the bottom.
        toast.setMargin(0.0F, 0.345F);
        toast.show();
    }

    public static void show(Context context, int resId, int duration)
    {
        Toast toast = Toast.makeText(context, resId, duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setMargin(0.0F, 0.345F);
        toast.show();
    }
}
