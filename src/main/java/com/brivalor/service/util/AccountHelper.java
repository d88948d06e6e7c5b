package com.brivalor.service.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

/**
 * The accounts of this device: for a user who forgot which account they signed up with, the
 * e-mail address of the device's first account that has one.
 */
public class AccountHelper {
    private final Context context;

    public AccountHelper(Context context) {
        this.context = context;
    }

    /**
     * "" when no account of the device is named by an e-mail address.
     */
    public String getDeviceEmail() {
        for (Account account : AccountManager.get(context).getAccounts()) {
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                return account.name;
            }
        }
        return "";
    }
}
