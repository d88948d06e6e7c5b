package com.brivalor.service.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.brivalor.service.object.UserInfo;
import com.brivalor.service.preferences.PreferenceManager2;
import com.brivalor.service.preferences.UserPreferences3;
import com.brivalor.ui.StartedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

/** Legacy user migration: an old version's user database, kept under the uid, moves to the user
 *  key once; without a signed-in uid nothing is migrated. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartedApp.class)
public class LegacyUserMigratorTest {

    private static File oldDatabase(Context app) throws Exception {
        File file = app.getDatabasePath("brivalor_db_u1");
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void oldDatabaseMovesToTheUserKeyOnceAndNoUidIsRefused() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserInfo user = KoinJavaComponent.get(UserInfo.class);
        UserPreferences3 schema = PreferenceManager2.getUserPreferences3();
        LegacyUserMigrator migrator = new LegacyUserMigrator(app);
        try {
            migrator.upgrade(schema, user);
            fail("migrated without a uid");
        } catch (Exception refused) {
            assertEquals("no uid", refused.getMessage());
        }
        assertEquals(0, schema.getSchemaVersion());

        user.setUid("u1");
        user.setExpireTime(7);
        File old = oldDatabase(app);
        migrator.upgrade(schema, user);

        assertFalse(old.exists());
        assertTrue(app.getDatabasePath("brivalor_db_" + PreferenceManager2.getUserKey()).exists());
        assertEquals(1, schema.getSchemaVersion());

        // Migrated data is not migrated again.
        old = oldDatabase(app);
        migrator.upgrade(schema, user);
        assertTrue(old.exists());
    }
}
