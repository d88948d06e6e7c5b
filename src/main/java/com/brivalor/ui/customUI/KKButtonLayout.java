/*
 * Lays out up to three buttons in the order neutral, negative, positive, configured from
 * ButtonLayoutStyle attributes. Constructors given an AttributeSet read sizes, margins,
 * backgrounds, text appearances, texts and visibility; callers then set click listeners and call
 * build, which creates a button for each visible slot and adds them with margins between
 * neighbours. The one-argument constructor reads no attributes, so all visibility flags stay false
 * and build adds nothing. Listeners must be set before build because each button takes its
 * listener when it is created, and getters return null for slots that were not built.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brivalor.service.R;

public class KKButtonLayout extends LinearLayout {
    private Button buttonPositive;
    private Button buttonNegative;
    private Button buttonNeutral;
    private View.OnClickListener positiveListener;
    private View.OnClickListener negativeListener;
    private View.OnClickListener neutralListener;
    private String positiveText;
    private String negativeText;
    private String neutralText;
    private boolean positiveVisible;
    private boolean negativeVisible;
    private boolean neutralVisible;
    /**
     * Set by every constructor; createButton uses it to make each Button.
     */
    private Context context;
    /**
     * Pixel sizes from attributes; width and height default to WRAP_CONTENT and the margin to 0.
     */
    private int buttonWidth;
    private int buttonHeight;
    private int buttonMargin;
    /**
     * Pixel size read as an integer; 0 means no size was given and the platform default applies.
     */
    private float buttonTextSize;

    /**
     * Resource ids, where 0 means none and createButton then leaves the default.
     */
    private int positiveBackground;
    private int negativeBackground;
    private int neutralBackground;
    private int positiveTextAppearance;
    private int negativeTextAppearance;
    private int neutralTextAppearance;
    private int positiveTextColor;
    private int negativeTextColor;
    private int neutralTextColor;
    private final int POSITIVE_INDEX = 0;
    private final int NEGATIVE_INDEX = 1;

    public KKButtonLayout(Context context) {
        super(context);
        this.context = context;
    }

    public KKButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    public KKButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStyleAttributes(context, attrs);
    }

    /**
     * Only stored here; it reaches a button at the next build.
     */
    public KKButtonLayout setPositiveClickListener(final OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public KKButtonLayout setNegativeClickListener(final OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    public KKButtonLayout setNeutralClickListener(final OnClickListener listener) {
        this.neutralListener = listener;
        return this;
    }

    /**
     * Each call creates new buttons and adds them to the layout, beside any buttons added earlier.
     */
    public KKButtonLayout build() {
        if (positiveVisible) {
            buttonPositive = createButton(positiveText, positiveTextColor, positiveTextAppearance, positiveBackground, positiveListener);
        }
        if (negativeVisible) {
            buttonNegative = createButton(negativeText, negativeTextColor, negativeTextAppearance, negativeBackground, negativeListener);
        }
        if (neutralVisible) {
            buttonNeutral = createButton(neutralText, neutralTextColor, neutralTextAppearance, neutralBackground, neutralListener);
        }

        // Passing the slots in this order fixes the on-screen order as neutral, negative,
        // positive.
        addButtons(buttonNeutral, buttonNegative, buttonPositive);
        return this;
    }

    public Button getButtonNegative() {
        return buttonNegative;
    }

    public Button getButtonNeutral() {
        return buttonNeutral;
    }

    public Button getButtonPositive() {
        return buttonPositive;
    }

    private Button createButton(String text, int textColor, int textAppearance, int background, final OnClickListener listener) {
        Button button = new Button(context);
        button.setClickable(true);
        button.setText(text);
        button.setOnClickListener(listener);

        if (background != 0) {
            button.setBackgroundResource(background);
        }

        // A text appearance overrides the size. Without one, a given buttonTextSize is applied in
        // pixels, and otherwise the platform default size stays.
        if (textAppearance != 0) {
            button.setTextAppearance(context, textAppearance);
        } else if (buttonTextSize > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonTextSize);
        }

        // Set after the text appearance, so brivalor_black always wins over any color in that
        // appearance.
        button.setTextColor(textColor);
        button.setSingleLine();
        button.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        return button;
    }

    /**
     * A margin is added only between a button and a present middle neighbour, and every button
     * gets weight 1 so they share spare space equally. Example with all three and margin 8:
     * neutral gets right 8, negative left 8 and right 8, positive left 8, giving 16 px between
     * each pair. If the middle slot is null, the first and third buttons get no margin and sit
     * side by side.
     */
    private void addButtons(Button buttonOne, Button buttonTwo, Button buttonThree) {
        if (buttonOne != null) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(buttonWidth, buttonHeight, 1f);
            if (buttonTwo != null) {
                layoutParams.rightMargin = buttonMargin;
            }
            addView(buttonOne, layoutParams);
        }
        if (buttonTwo != null) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(buttonWidth, buttonHeight, 1f);
            if (buttonOne != null) {
                layoutParams.leftMargin = buttonMargin;
            }
            if (buttonThree != null) {
                layoutParams.rightMargin = buttonMargin;
            }

            addView(buttonTwo, layoutParams);
        }
        if (buttonThree != null) {
            LinearLayout.LayoutParams layoutParams = new LayoutParams(buttonWidth, buttonHeight, 1f);
            if (buttonTwo != null) {
                layoutParams.leftMargin = buttonMargin;
            }
            addView(buttonThree, layoutParams);
        }
    }

    private void readStyleAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Attributes are read in pixels and resource ids; defaults apply where an attribute is not
        // set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonLayoutStyle);

        buttonWidth = typedArray.getDimensionPixelSize(R.styleable.ButtonLayoutStyle_button_width, LayoutParams.WRAP_CONTENT);
        buttonHeight = typedArray.getDimensionPixelSize(R.styleable.ButtonLayoutStyle_button_height, LayoutParams.WRAP_CONTENT);
        buttonMargin = typedArray.getDimensionPixelSize(R.styleable.ButtonLayoutStyle_button_margin, 0);
        buttonTextSize = typedArray.getDimensionPixelSize(R.styleable.ButtonLayoutStyle_button_text_size, 0);

        positiveBackground = typedArray.getResourceId(R.styleable.ButtonLayoutStyle_button_positive_background, 0);
        negativeBackground = typedArray.getResourceId(R.styleable.ButtonLayoutStyle_button_negative_background, 0);
        neutralBackground = typedArray.getResourceId(R.styleable.ButtonLayoutStyle_button_neutral_background, 0);

        positiveTextAppearance = typedArray.getResourceId(R.styleable.ButtonLayoutStyle_button_positive_TextAppearance, 0);
        negativeTextAppearance = typedArray.getResourceId(R.styleable.ButtonLayoutStyle_button_negative_TextAppearance, 0);
        neutralTextAppearance = typedArray.getResourceId(R.styleable.ButtonLayoutStyle_button_neutral_TextAppearance, 0);

        // Text colors are not configurable through attributes. All three always use brivalor_black.
        positiveTextColor = getResources().getColor(R.color.brivalor_black);
        negativeTextColor = getResources().getColor(R.color.brivalor_black);
        neutralTextColor = getResources().getColor(R.color.brivalor_black);

        positiveText = typedArray.getString(R.styleable.ButtonLayoutStyle_button_positive_text);
        negativeText = typedArray.getString(R.styleable.ButtonLayoutStyle_button_negative_text);
        neutralText = typedArray.getString(R.styleable.ButtonLayoutStyle_button_neutral_text);

        // A slot is shown unless its visible attribute is set to false.
        positiveVisible = typedArray.getBoolean(R.styleable.ButtonLayoutStyle_button_positive_visible, true);
        negativeVisible = typedArray.getBoolean(R.styleable.ButtonLayoutStyle_button_negative_visible, true);
        neutralVisible = typedArray.getBoolean(R.styleable.ButtonLayoutStyle_button_neutral_visible, true);

        // Recycled only after the last read, since the TypedArray must not be used afterwards.
        typedArray.recycle();
    }
}
