/*
 * Runs the app's background service and keeps its shared objects in static fields that other
 * classes read directly. onCreate restores preferences, sets up crash reporting and the first
 * controllers, and checks the stored database version. It then takes one of three paths: it flags
 * a version error, it waits for a user id, or it starts an ordered event queue that opens the
 * database and builds the player, library, downloader and the other controllers. A listener
 * attached at any time is told the state already reached through attachListener, and the same
 * callbacks fire as each state is reached. When startup waited for a user id, initService runs the
 * same queue later, with an optional action that runs once the queue finishes.
 */
package com.brivalor.library;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.crittercism.app.Crittercism;
import com.crittercism.app.CrittercismConfig;
import com.brivalor.library.controller.ActiveSessionController;
import com.brivalor.library.controller.AudioController;
import com.brivalor.library.controller.CPLController;
import com.brivalor.library.controller.FollowMeController;
import com.brivalor.library.controller.HTCLyricsController;
import com.brivalor.library.controller.LoginController;
import com.brivalor.library.controller.MediaAdditionalActionController;
import com.brivalor.library.controller.MediaDownloadController;
import com.brivalor.library.controller.MediaLibraryController;
import com.brivalor.library.controller.MediaNotificationController;
import com.brivalor.library.controller.SDCardMountController;
import com.brivalor.library.controller.WidgetController;
import com.brivalor.library.crypto.KKProvider;
import com.brivalor.library.db.KKDB;
import com.brivalor.library.media.BrivaLorMediaPlayer;
import com.brivalor.library.object.DialogNotification;
import com.brivalor.library.object.KKUser;
import com.brivalor.library.util.CacheUtils;
import com.brivalor.library.util.DialogNotificationManager;
import com.brivalor.library.util.FlurryController;
import com.brivalor.library.util.BrivaLorDebug;
import com.brivalor.library.util.KKPreference;
import com.brivalor.library.util.PermissionManager;
import com.brivalor.library.util.UpgradeUtils;
import com.brivalor.toolkit.image.KKImageManager;
import com.brivalor.library.utils.OrderedTaskRunner;
import com.brivalor.library.utils.DoneListener;
import com.brivalor.library.utils.CryptoUtils;
import com.tortenia.brivalor.android.R;

import java.security.Security;
import java.util.List;

public class BrivaLorService extends Service
{

    /**
     * Sender id passed in the "sender" extra of the push registration intent.
     */
    private final String                    GCM_SENDERID       = "YOUR_GCM_SENDER_ID";
    /**
     * Set true once onCreate has reached a settled state: a version error, a wait for a user id,
     * or the queued start task. attachListener replays state only when this is true.
     */
    private static boolean                  isRunning          = false;
    /**
     * True when the stored database version is above 20; attachListener then reports onCancel
     * instead of a start.
     */
    private static boolean                  isDBVersionError   = false;
    /**
     * Only one listener is kept: attaching another replaces it, and resetForNewApp clears it.
     */
    private static BrivaLorServiceListener     listener;
    public static ActiveSessionController   activeSessionController;
    public static BrivaLorService              instance;
    /** The database this service opened. */
    private KKDB openedDb;
    public static KKDB                      db;
    public static MediaLibraryController    library;
    public static MediaNotificationController mediaNotificationController;
    public static MediaAdditionalActionController mediaAdditionalActionController;
    public static BrivaLorMediaPlayer          player;
    public static MediaDownloadController   downloader;
    public static FollowMeController        followMeController;
    public static CPLController             cplController;
    public static KKPreference              preference;
    public static KKUser                    user               = new KKUser();
    public static LoginController           loginController;
    public static PermissionManager         permissionManager;
    public static DialogNotificationManager dialogNotificationManager;
    public static FlurryController          flurryController;
    public static SDCardMountController     sdCardMountController;
    public static WidgetController          widgetController;

    private AudioController                 audioController;

    /**
     * Stores the listener and, if the service has already settled, replays the state it reached,
     * because the callbacks from onCreate may have fired before anyone listened. The started test
     * is the exact negation of onCreate's wait-for-id test. For example, a non-trial user with uid
     * "abc" gets onStarted, while a trial user whose loginStatus is 0 gets onRequestUid.
     */
    public static void attachListener(BrivaLorServiceListener listener)
    {
        BrivaLorService.listener = listener;
        if (isRunning)
        {
            if (isDBVersionError)
            {
                BrivaLorService.listener.onCancel();
            }
            else if (!BrivaLorService.user.uid.equals("") && (!BrivaLorService.user.isTrial() || BrivaLorService.user.loginStatus != 0))
            {
                BrivaLorService.listener.onStarted();
            }
            else
            {
                BrivaLorService.listener.onRequestUid();
            }
        }
    }

    public static boolean isRunning()
    {
        return isRunning;
    }

    /**
     * The app starts anew: the service runs in the app's process, so an earlier app's service in
     * the same process (its user, controllers, player and listener) is not this app's. The earlier
     * player is released, so its proxy gives back its task thread and port.
     */
    public static void resetForNewApp()
    {
        isRunning = false;
        isDBVersionError = false;
        listener = null;
        instance = null;
        user = new KKUser();
        preference = null;
        // The earlier database is closed before its reference is dropped, so its connection does
        // not outlive the reference.
        if (db != null)
        {
            db.close();
        }
        db = null;
        library = null;
        if (player != null)
        {
            player.release();
        }
        player = null;
        downloader = null;
        activeSessionController = null;
        mediaNotificationController = null;
        mediaAdditionalActionController = null;
        followMeController = null;
        cplController = null;
        loginController = null;
        permissionManager = null;
        dialogNotificationManager = null;
        flurryController = null;
        sdCardMountController = null;
        widgetController = null;
    }

    /**
     * Forwards only to a listener that is attached now; a call made while none is attached is not
     * replayed later.
     */
    public static void notifyUpgradingDatabase()
    {
        if (listener != null)
        {
            listener.onUpgradingDatabase();
        }
    }

    /**
     * Set by initService, then run once and cleared by the queue's done listener.
     */
    private Runnable postInitAction;

    // Event queue
    private OrderedTaskRunner eventQueue = new OrderedTaskRunner();
    private final DoneListener eventQueuelistener = new DoneListener()
    {

        // Runs when the event queue finishes. The post-init action is cleared after it runs, so a
        // later finish does not repeat it. The album cover upgrade runs on a new thread so that it
        // does not hold up the thread that delivered onDone.
        public void onDone()
        {
            if ( postInitAction != null )
            {
                postInitAction.run();
                postInitAction = null;
            }

            new Thread(new Runnable()
            {
                public void run()
                {
                    UpgradeUtils.upgradeAlbumCoverVersion(BrivaLorService.this);
                }
            }).start();
        }
    };

    private HTCLyricsController htcLyricsController;

    /**
     * Creates one HTCLyricsController on first bind and hands that same object to every client
     * that binds. The controller-building task attaches its media player listener only if this
     * object exists by the time that task runs.
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        if (htcLyricsController == null)
        {
            htcLyricsController = new HTCLyricsController(this);
        }
        return htcLyricsController;
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        BrivaLorService.instance = this;

        // Restore cached user preference
        preference = new KKPreference(this);
        // Preferences are restored first because the crash-report check and the database version
        // check below both read them.
        preference.restoreServiceData();

        // Crash reporting needs both the crash_report resource flag and the stored session
        // preference to be true.
        BrivaLorDebug.setCrashReportEnabled(BrivaLorService.this.getResources().getBoolean(R.bool.crash_report) && preference.getFlurrySessionOpenPreference());
        if ( BrivaLorDebug.isCrashReportEnabled() )
        {
            CrittercismConfig config = new CrittercismConfig();
            config.setOptmzEnabled( false );

            Crittercism.initialize( this, "YOUR_CRITTERCISM_APP_ID", config );
        }

        UpgradeUtils.upgradeAccount(this);

        loginController = new LoginController(this);
        
        dialogNotificationManager = new DialogNotificationManager();

        cplController = new CPLController(this);

        flurryController = new FlurryController();

        // Security.addProvider appends the provider at the lowest preference. If a provider with
        // the same name is already installed, the call returns -1 and changes nothing, so creating
        // the service again does not stack copies.
        Security.addProvider(new KKProvider());
         // Init and check database version
        int dbVersion = preference.getDBVersion();
        if (dbVersion == -1 || dbVersion < 20)
        {
            preference.setDBVersion(20);
        }

        if (dbVersion > 20)
        {
            // The error path marks the service running, so a listener attached later still gets
            // onCancel. It starts no event queue, so db and the queue-built controllers stay null.
            DialogNotification notification = new DialogNotification(R.id.notification_brivalor_old_version_error, null, null);
            dialogNotificationManager.addNotification(notification);
            BrivaLorService.isDBVersionError = true;
            BrivaLorService.isRunning = true;
            if (listener != null)
            {
                listener.onCancel();
            }
        }
        else
        {
            // Init service
            eventQueue.setListener(eventQueuelistener);
            // With no user id, or with a trial user whose loginStatus is 0, startup stops here and
            // asks for an id, and initService later runs the queue. The done listener is set
            // before this test so that it is in place on both paths.
            if (user.uid.equals("") || (user.isTrial() && user.loginStatus == 0))
            {
                BrivaLorService.isRunning = true;

                if (listener != null)
                {
                    listener.onRequestUid();
                }
            }
            else
            {
                // The start task is enqueued after the init tasks, so isRunning and onStarted are
                // placed after them in the queue.
                initServiceEventQueue();

                eventQueue.enqueue(new Runnable()
                {
                    public void run()
                    {
                        BrivaLorService.isRunning = true;

                        if (BrivaLorService.listener != null)
                        {
                            BrivaLorService.listener.onStarted();
                        }
                    }
                }, 0);

                eventQueue.start();
            }
            // GCM registration.
            try {
                // Registers for push messages only when no registration id is stored.
                // getPackageInfo throws NameNotFoundException when the services package is
                // missing; the catch below turns that into a log line, so startup continues
                // without registration.
                if (Build.VERSION.SDK_INT >= 8 &&
                    this.getPackageManager().getPackageInfo("com.google.android.gsf", 0) != null &&
                    "".equals(preference.getRegistrationID())) {
                        Intent c2dm = new Intent("com.google.android.c2dm.intent.REGISTER");
                        c2dm.setPackage("com.google.android.gsf");
                        c2dm.putExtra("app",  PendingIntent.getBroadcast(instance, 0, new Intent(), 0));
                        c2dm.putExtra("sender", GCM_SENDERID);
                        this.startService(c2dm);
                    }
            }
            catch (Exception e) {
                BrivaLorDebug.e("register gcm exception " + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    public void finalize()
    {
        // Invalid tracks are removed only when a database was open. Only the database this
        // service opened is closed: once a later service has started, the db is that one's.
        if (BrivaLorService.db != null && BrivaLorService.db == openedDb)
        {
            BrivaLorService.db.close();
            if (BrivaLorService.downloader != null)
            {
                BrivaLorService.downloader.removeInvalidTracks();
            }
        }
    }

    /**
     * START_NOT_STICKY: if the system kills the process, it does not recreate the service until
     * something starts it again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return Service.START_NOT_STICKY;
    }

    /**
     * Runs the same init tasks for the path where onCreate waited for a user id, and
     * postInitAction runs once after the last task. It does not queue the onStarted task, because
     * isRunning was already set on that path.
     */
    public void initService(Runnable postInitAction)
    {
        this.postInitAction = postInitAction;
        initServiceEventQueue();
        eventQueue.start();
    }

    /**
     * Queues four tasks in this order: prepare storage and open the database, report that the
     * upgrade is finished, build the controllers, then build the audio controller. The
     * crash-report user name is an MD5 hash of the uid plus a suffix, so the uid itself is not
     * passed.
     */
    private void initServiceEventQueue()
    {
        if ( BrivaLorDebug.isCrashReportEnabled() )
        {
            Crittercism.setUsername(CryptoUtils.md5Hash(user.uid + "|brivalor"));
        }
        
        eventQueue.enqueue(new Runnable()
        {
            public void run()
            {
                CacheUtils.clearAllTempFiles(BrivaLorService.this);

                preference.initUserPreference(user.uid);

                // Any database from an earlier run is closed before the upgrades touch files.
                // openedDb records the new database so that finalize closes only the one this
                // service opened.
                if (db != null)
                {
                    db.close();
                }

                UpgradeUtils.upgradeCacheFolder();
                UpgradeUtils.upgradePreference(BrivaLorService.this);
                UpgradeUtils.upgradeConfigFile(BrivaLorService.this);

                BrivaLorService.db = new KKDB(BrivaLorService.this);
                openedDb = BrivaLorService.db;

                flurryController.setIsOpenFlurry(user.isOpenFlurry);
                flurryController.onStartSession(BrivaLorService.this.getBaseContext());
            }
        }, 1);

        eventQueue.enqueue(new Runnable()
        {
            public void run()
            {
                if (BrivaLorService.listener != null)
                {
                    BrivaLorService.listener.onFinishUpgrade();
                }
            }
        }, 0);

        eventQueue.enqueue(new Runnable()
        {
            public void run()
            {
                sdCardMountController = new SDCardMountController(BrivaLorService.this);

                activeSessionController = new ActiveSessionController(BrivaLorService.this);
                // Each replaced object that holds resources is released or finalized before its
                // replacement is built: the player, notification controller and widget controller
                // here, and the audio controller in the next task.
                if (player != null)
                {
                    player.release();
                }
                player = new BrivaLorMediaPlayer(BrivaLorService.this);
                library = new MediaLibraryController(BrivaLorService.this);
                downloader = new MediaDownloadController(BrivaLorService.this);
                followMeController = new FollowMeController(BrivaLorService.this);
                if (mediaNotificationController != null)
                {
                    mediaNotificationController.finalize();
                }
                mediaNotificationController = new MediaNotificationController(BrivaLorService.this);
                mediaAdditionalActionController = new MediaAdditionalActionController(BrivaLorService.this);

                // Image loading may use the network only when loginStatus is nonzero.
                KKImageManager.networkEnabled = (BrivaLorService.user.loginStatus != 0);

                if (widgetController != null)
                {
                    widgetController.finalize();
                }
                widgetController = new WidgetController(BrivaLorService.this);

                permissionManager = new PermissionManager();
                // getApplicationInfo throws NameNotFoundException when the named visualizer
                // package is absent. In that case lyrics are enabled only if some activity
                // resolves the PLAYBACK_VIEWER action: one match sets both flags true, while an
                // empty or null list sets both false.
                if (getPackageManager() != null)
                {
                    try
                    {
                        getPackageManager().getApplicationInfo("com.htc.musicvis", 0);
                        HTCLyricsController.isEnabled = true;
                    }
                    catch (PackageManager.NameNotFoundException e)
                    {
                        Intent htcLyricIntent = new Intent();
                        htcLyricIntent.setAction("com.htc.music.umc.PLAYBACK_VIEWER");
                        htcLyricIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        List<ResolveInfo> list = BrivaLorService.this.getPackageManager().queryIntentActivities(htcLyricIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        HTCLyricsController.hasNewPackage = (list != null && list.size() > 0);
                        HTCLyricsController.isEnabled = HTCLyricsController.hasNewPackage;
                    }
                    if (HTCLyricsController.isEnabled && htcLyricsController != null)
                    {
                        htcLyricsController.attachMediaPlayerListener();
                    }
                }
            }
        }, 1);

        eventQueue.enqueue(new Runnable()
        {
            public void run()
            {
                if (audioController != null)
                {
                    audioController.finalize();
                }
                audioController = new AudioController(BrivaLorService.this);
            }
        }, 0);

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Ends the analytics session only for a nonempty uid; with an empty uid, onCreate never
        // queued the task that starts the session.
        if (!BrivaLorService.user.uid.equals(""))
        {
            flurryController.onEndSession();
        }
    }

}
