/*
 * Shows a cast route controller dialog whose body is a custom view with the current track's title,
 * "album - artist" line and album art, or a message view when there is no track. The view is
 * inflated in onCreateMediaControlView and filled from the current player's track. While the
 * dialog is attached to a window, a playback listener on the current player refreshes it when a
 * new Track is prepared and switches to the message view when speed drops to 0. Tapping the track
 * area runs the caller's Runnable and then closes the dialog.
 */
package com.brivalor.service.object;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteControllerDialog;

import com.brivalor.library.media.MediaTrack;
import com.brivalor.service.BRIVALORService;
import com.brivalor.service.ResourceIds;
import com.brivalor.service.image.GlideImageLoader;
import com.brivalor.service.media.PlaybackListenerAdapter;

import java.util.Locale;

public class ChromecastControllerDialog extends MediaRouteControllerDialog {
    private TextView title;
    private TextView description;
    private ImageView icon;
    private TextView message;
    private RelativeLayout controllerLayout;

    /**
     * Runs when the track area is tapped, just before the dialog dismisses itself.
     */
    private Runnable callback;

    public ChromecastControllerDialog(Context context, Runnable callback) {
        super(context);
        // The dialog shows no volume slider; the custom view is the only control area.
        setVolumeControlEnabled(false);
        this.callback = callback;
    }

    /**
     * A null track shows the message view and hides the controller layout. A non-null track does
     * the reverse and fills the views: the description is formatted with the default locale, and
     * the album art is loaded at size 160 with a placeholder. This reads fields bound in
     * onCreateMediaControlView, so it must not run before that method.
     */
    private void updateTrackInfo(Track track) {
        if (track != null) {
            message.setVisibility(View.GONE);
            controllerLayout.setVisibility(View.VISIBLE);

            title.setText(track.name);
            description.setText(String.format(Locale.getDefault(), "%s - %s",
                    track.album.name,
                    track.album.artist.artistName));
            GlideImageLoader.forContext(getContext())
                    .loadAlbum(track.album, 160)
                    .getBuilder()
                    .setPlaceholderResource(getContext(), ResourceIds.Drawables.bg_default_image_small)
                    .loadInto(icon);
        } else {
            message.setVisibility(View.VISIBLE);
            controllerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // The listener is registered only if a player exists at attach time; with none, the dialog
        // gets no track or speed updates while it is open.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().addPlaybackListener(playbackListener);
        }
        super.onAttachedToWindow();
    }

    @Override
    public View onCreateMediaControlView(Bundle savedInstanceState) {
        // The layout is inflated without a parent, and its views are stored in fields for
        // updateTrackInfo and the listener to use later.
        View controllerView = View.inflate(getContext(), ResourceIds.LayoutIds.dialog_chrome_cast_controller, null);
        title = (TextView) controllerView.findViewById(ResourceIds.ViewIds.label_title);
        description = (TextView) controllerView.findViewById(ResourceIds.ViewIds.label_description);
        icon = (ImageView) controllerView.findViewById(ResourceIds.ViewIds.view_icon);
        message = controllerView.findViewById(ResourceIds.ViewIds.layout_controller_message);
        controllerLayout = controllerView.findViewById(ResourceIds.ViewIds.layout_controller);
        controllerLayout.setOnClickListener(clickListener);
        // Sets the first state from whatever the current player holds; with no player the message
        // view is shown.
        updateTrackInfo((BRIVALORService.getCurrentPlayer() != null) ? BRIVALORService.getCurrentPlayer().getCurrentTrack() : null);

        return controllerView;
    }

    @Override
    public void onDetachedFromWindow() {
        // Removes the listener from the player that is current at detach time, mirroring the
        // registration in onAttachedToWindow.
        if (BRIVALORService.getCurrentPlayer() != null) {
            BRIVALORService.getCurrentPlayer().removePlaybackListener(playbackListener);
        }
        super.onDetachedFromWindow();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The callback runs before dismiss, so it still sees the dialog as showing.
            callback.run();
            dismiss();
        }
    };

    private final PlaybackListenerAdapter playbackListener = new PlaybackListenerAdapter() {
        @Override
        public void onTrackPrepared(MediaTrack mediaTrack) {
            // Media tracks that are not Track instances are ignored, and the view keeps showing
            // the previous track.
            if (mediaTrack instanceof Track) {
                updateTrackInfo((Track) mediaTrack);
            }
        }

        @Override
        public void onSpeedChanged(int newSpeed) {
            // Only speed 0 changes the view; other speeds do not bring the controller back, which
            // happens only when the next Track is prepared.
            if (newSpeed == 0) {
                message.setVisibility(View.VISIBLE);
                controllerLayout.setVisibility(View.GONE);
            }
        }
    };
}
