package com.brivalor.ui.fragment.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A date picker that opens on the given day (month zero-based) and hands the picked date to the
 * listener.
 */
public class DatePickerDialogFragment extends DialogFragment {
    private final int year;
    private final int month;
    private final int day;
    private final DatePickerDialog.OnDateSetListener listener;

    public DatePickerDialogFragment(int year, int month, int day, DatePickerDialog.OnDateSetListener listener) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DatePickerDialog(requireContext(), listener, year, month, day);
    }
}
