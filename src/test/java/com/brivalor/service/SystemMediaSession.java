package com.brivalor.service;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.os.Process;

import com.brivalor.feature.mediabrowser.MediaPlaybackController;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What the system's media session service calls on the app's session: its session callback binder
 *  (ISessionCallback), as the system does for a controller's command (a car's pick) or a media key.
 *  Robolectric's session service hands nothing on, so the test makes the system's call. */
public final class SystemMediaSession {
    private SystemMediaSession() {}

    public static void call(String method, Object... args) throws Exception {
        callOn((MediaSession) MediaPlaybackController.INSTANCE.getMediaSession().getMediaSession(), method, args);
    }

    /** The same call on another of the app's sessions (the media3 service's). */
    public static void callOn(MediaSession session, String method, Object... args) throws Exception {
        Field field = MediaSession.class.getDeclaredField("mCbStub");
        field.setAccessible(true);
        Object callback = field.get(session);
        for (Method m : callback.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length + 3) {
                Object[] all = new Object[args.length + 3];
                all[0] = "com.google.android.projection.gearhead"; // the caller
                all[1] = 1;
                all[2] = Process.myUid();
                System.arraycopy(args, 0, all, 3, args.length);
                m.invoke(callback, all);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** What the system's session service tells a controller of the app's session: its metadata
     *  (Robolectric's controllers hear only the playback state, which the session hands them). */
    public static void publishMetadata(MediaControllerCompat controller) throws Exception {
        Object impl = field(MediaSessionCompat.class, "mImpl").get(MediaPlaybackController.INSTANCE.getMediaSession());
        Field metadataField = null;
        for (Class<?> c = impl.getClass(); metadataField == null && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) if (f.getName().equals("mMetadata")) metadataField = f;
        }
        metadataField.setAccessible(true);
        MediaMetadataCompat metadata = (MediaMetadataCompat) metadataField.get(impl);
        MediaMetadata platform = metadata == null ? null : (MediaMetadata) metadata.getMediaMetadata();
        ShadowMediaController shadow = Shadow.extract((MediaController) controller.getMediaController());
        shadow.setMetadata(platform);
        shadow.executeOnMetadataChanged(platform);
        ShadowLooper.idleMainLooper();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
