/*
 * Builds the tap game pause panel, wires its resume, replay and exit buttons to the caller's
 * listeners, and centers the panel inside a translucent cover layout. show and hide toggle the
 * panel and the cover together, while isShown checks only the panel's own visibility. When
 * debugging is enabled, a skip button also appears.
 */
package com.brivalor.ui.customUI.tapgame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.ui.tapgame.KKTapGame;
import com.tortenia.brivalor.android.R;

public class TapGamePauseView
{
    private View view;
    private RelativeLayout alphaCover;

    public TapGamePauseView(Context context, RelativeLayout alphaCover, View.OnClickListener buttonResumeClickListener, final View.OnClickListener buttonReplayClickListener, View.OnClickListener buttonExitClickListener)
    {
        view = LayoutInflater.from(context).inflate(R.layout.layout_tapgame_pause, null);
        final TextView buttonResume = (TextView)view.findViewById(R.id.button_resume_game);
        buttonResume.setOnClickListener(buttonResumeClickListener);
        view.findViewById(R.id.button_replay_game).setOnClickListener(buttonReplayClickListener);
        view.findViewById(R.id.button_exit_game).setOnClickListener(buttonExitClickListener);
        // The skip button seeks playback to the current game's length and then clicks resume, so
        // the resume listener runs as if the player had resumed at the end.
        if (BrivaLorDebug.isDebugEnabled()) {
            TextView buttonSkip = (TextView)view.findViewById(R.id.button_skip_game);
            buttonSkip.setVisibility(View.VISIBLE);
            buttonSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    BrivaLorService.player.seekTo(KKTapGame.currentGame.length);
                    buttonResume.performClick();
                }
            });
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.alphaCover = alphaCover;
        // The panel becomes a child of the cover here and stays there; hiding the cover hides
        // everything inside it.
        this.alphaCover.addView(view, layoutParams);
    }

    public boolean isShown()
    {
        return view.getVisibility() == View.VISIBLE;
    }

    public void show()
    {
        view.setVisibility(View.VISIBLE);
        alphaCover.setVisibility(View.VISIBLE);
    }

    public void hide()
    {
        view.setVisibility(View.GONE);
        alphaCover.setVisibility(View.GONE);
    }
}
