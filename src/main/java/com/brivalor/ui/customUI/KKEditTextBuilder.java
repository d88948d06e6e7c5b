/*
 * Wraps a layout that has text_edit and button_clear_text. Tapping the image empties the field,
 * and getText and setText read and write the field as a plain string.
 */
package com.brivalor.ui.customUI;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tortenia.brivalor.android.R;

public class KKEditTextBuilder
{
    EditText textEdit;
    public KKEditTextBuilder(View view)
    {
        // Both ids must exist in the given view, because the listener is set unconditionally and
        // the field is used by every method.
        ImageView buttonClearText = (ImageView) view.findViewById(R.id.button_clear_text);
        textEdit = (EditText) view.findViewById(R.id.text_edit);

        buttonClearText.setOnClickListener(buttonClearTextClickListener);
    }

    private final View.OnClickListener buttonClearTextClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(final View view)
        {
            textEdit.setText("");
        }
    };

    public String getText()
    {
       return textEdit.getText().toString();
    }
    public void setText(String text)
    {
        textEdit.setText(text);
    }
}
