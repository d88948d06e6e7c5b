package com.brivalor.ui.customUI;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view of the account binding dialog that shows the e-mail address.
 */
public class FontFitTextView extends AppCompatTextView {
    public FontFitTextView(Context context) {
        super(context);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
