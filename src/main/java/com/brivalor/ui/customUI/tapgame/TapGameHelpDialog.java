/*
 * Wraps the tap game help layout in a RelativeLayout so it can be added as a view, and lets the
 * caller attach the close action to its exit button.
 */
package com.brivalor.ui.customUI.tapgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tortenia.brivalor.android.R;

public class TapGameHelpDialog extends RelativeLayout
{
    private ImageView buttonExit;

    public TapGameHelpDialog(Context context)
    {
        super(context);
        initUI(context);
    }

    private void initUI(Context context)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_tapgame_help_dialog, null);
        buttonExit = (ImageView)view.findViewById(R.id.button_close);
        addView(view);
    }

    /**
     * Until this is called the close button does nothing, because the dialog sets no listener of
     * its own.
     */
    public void addExitHelpDialogListener(OnClickListener listener)
    {
        buttonExit.setOnClickListener(listener);
    }
}
