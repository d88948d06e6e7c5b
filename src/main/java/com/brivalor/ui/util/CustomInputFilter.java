package com.brivalor.ui.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters of the account forms. Each drops the characters it does not accept from what is
 * typed or pasted and keeps the rest.
 */
public final class CustomInputFilter {

    private CustomInputFilter() {
    }

    /** A password takes ASCII letters and digits only. */
    public static class PasswordFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }

    /** A nickname stays on one line. */
    public static class NicknameFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c != '\n' && c != '\r') {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept;
        }
    }
}
