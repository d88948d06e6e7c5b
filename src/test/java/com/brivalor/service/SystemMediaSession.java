package com.brivalor.service;

import android.media.session.MediaSession;
import android.os.Process;

import com.brivalor.feature.mediabrowser.MediaPlaybackController;

import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** What the system's media session service calls on the app's session: its session callback binder
 *  (ISessionCallback), as the system does for a controller's command (a car's pick) or a media key.
 *  Robolectric's session service hands nothing on, so the test makes the system's call. */
public final class SystemMediaSession {
    private SystemMediaSession() {}

    public static void call(String method, Object... args) throws Exception {
        MediaSession session = (MediaSession) MediaPlaybackController.INSTANCE.getMediaSession().getMediaSession();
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
}
