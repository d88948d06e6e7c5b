/*
 * Builds a fresh map from integer keys to ready-made intents on each call: key 0 opens
 * MainActivity with sub_fragment_type 3, key 2 opens it with type 4, and key 3 opens
 * LoginActivity.
 */
package com.brivalor.ui.util;

import android.content.Context;
import android.content.Intent;

import com.brivalor.login.activity.view.LoginActivity;
import com.brivalor.ui.activity.MainActivity;

import java.util.HashMap;

public class IntentMapFactory {

    private Intent createSubFragment4Intent(Context context) {
        Intent subFragment4Intent = new Intent(context, MainActivity.class);
        subFragment4Intent.putExtra("sub_fragment_type", 4);
        return subFragment4Intent;
    }

    private Intent createLoginIntent(Context context) {
        Intent loginIntent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP finishes activities above an existing LoginActivity, and NEW_TASK lets it
        // start from a non-Activity context.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return loginIntent;
    }

    private Intent createSubFragment3Intent(Context context) {
        Intent subFragment3Intent = new Intent(context, MainActivity.class);
        subFragment3Intent.putExtra("sub_fragment_type", 3);
        return subFragment3Intent;
    }

    public HashMap<Integer, Intent> createIntentMap(Context context) {
        HashMap<Integer, Intent> intentMap = new HashMap<>();
        intentMap.put(0, createSubFragment3Intent(context));
        intentMap.put(2, createSubFragment4Intent(context));
        intentMap.put(3, createLoginIntent(context));
        // Key 1 is never filled, so a lookup for it returns null.
        return intentMap;
    }
}
