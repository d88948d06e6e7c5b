/*
 * Builds and shows a horizontally scrolling quick-action popup of icon-and-label buttons next to
 * an anchor view. The constructor inflates the layout once and wraps it in a focusable PopupWindow
 * that is reused. Each show call clears the row, adds a divider and a button per item, then lets
 * setShow pick a side and position before displaying it. Item buttons carry the caller's click
 * listener and store the track position as their tag. The popup closes through dismiss, the menu
 * key or an outside touch.
 */
package com.brivalor.ui.customUI;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivalor.library.BrivaLorService;
import com.brivalor.ui.listItem.KKPopupWindowItem;
import com.tortenia.brivalor.android.R;

import java.util.ArrayList;

public class KKPopupWindow
    implements View.OnClickListener, View.OnKeyListener
{
    /**
     * Inflated root holding the scroll view and the row; it is the popup's content and also
     * delivers key events to onKey.
     */
    private View viewQuick;
    private Context context;
    private PopupWindow popupWindow;
    private HorizontalScrollView scroll;
    /**
     * Row inside the scroll view that receives the dividers and buttons; it is cleared on every
     * show.
     */
    private LinearLayout linear;
    public KKPopupWindow(Context context)
    {
        this.context = context;
        viewQuick = LayoutInflater.from(context).inflate(R.layout.layout_quick_action, null);
        // Focusable in touch mode so the content view can take focus and pass the menu key to
        // onKey.
        viewQuick.setFocusableInTouchMode(true);
        viewQuick.setOnKeyListener(this);
        linear = (LinearLayout) viewQuick.findViewById(R.id.layout_quick_action);
        scroll = (HorizontalScrollView)viewQuick.findViewById(R.id.scrollview_quick_action);
        scroll.setHorizontalFadingEdgeEnabled(true);
        // Fade length in pixels at whichever end of the row is scrolled out of view.
        scroll.setFadingEdgeLength(100);
        // Passing true makes the window focusable from the start; this one instance is reused for
        // every show.
        popupWindow = new PopupWindow(viewQuick, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        // A non-null background is what lets PopupWindow close on outside touches and the back
        // key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(int position, View anchor, ArrayList<KKPopupWindowItem> items)
    {
        // The stored long-click counter goes up once per popup opened, before the row is built,
        // not once per item chosen.
        BrivaLorService.preference.setLongClickCount(BrivaLorService.preference.getLongClickCount() + 1);
        // Clears the buttons from the previous show and scrolls back to the start, because the
        // same row is reused.
        reinitView();
        for (KKPopupWindowItem item: items) {
            TextView textView = getNewTextView(item.id, item.resourceId, item.textId, position);
            // This replaces the dismiss listener set in getNewTextView, so clicking an item runs
            // only the item's listener, which is then responsible for closing the popup.
            textView.setOnClickListener(item.onClickListener);
            setLinearView(textView);
        }
        setShow(anchor);
    }

    protected void reinitView()
    {
        linear.removeAllViews();
        scroll.scrollTo(0, 0);
    }

    /**
     * For each view, adds a 1-pixel divider first and then the button, so the row starts with a
     * divider that setShow later removes.
     */
    protected void setLinearView(TextView... textViews)
    {
        View view;
        for (TextView textView: textViews) {
            view = getNewView();
            linear.addView(view);
            linear.addView(textView);
        }
    }

    public void dismiss()
    {
        popupWindow.dismiss();
    }

    public void onClick(View v)
    {
        dismiss();
    }

    /**
     * Builds one button with its icon above the text, a width of at least 60dp, and the track
     * position as its tag for click handlers to read.
     */
    public TextView getNewTextView(int id, int drawableID, int textID, int trackPosition)
    {
        TextView textView = new TextView(context);
        textView.setId(id);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawableID, 0, 0);
        textView.setText(textID);
        textView.setTextColor(context.getResources().getColorStateList(R.drawable.selector_button_quick_action_text));
        textView.setTextSize(10f);
        textView.setOnClickListener(this);
        textView.setGravity(Gravity.CENTER);
        // Measuring with unspecified specs gives the text's natural width before any width is
        // fixed.
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(measuredWidth, measuredHeight);
        int realitemWidth = textView.getMeasuredWidth();
        // Example: at density 2.0 the 60dp floor is 120px. Text measuring 90px keeps 120px, while
        // text measuring 130px gets 150px, which is its width plus 20px of padding.
        int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.getResources().getDisplayMetrics());
        if (realitemWidth >= width) {
            width = realitemWidth + 20;
        }
        textView.setLayoutParams(new ViewGroup.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setTag(trackPosition);
        return textView;
    }

    /**
     * Divider that is 1 pixel wide, fills the row's height and is dark gray.
     */
    protected View getNewView()
    {
        View view = new View(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }

    /**
     * Chooses above or below the anchor by comparing the anchor's window y with half the screen
     * height, then measures the content to place it.
     */
    protected void setShow(View anchor)
    {
        WindowManager mWindowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = mWindowManager.getDefaultDisplay().getHeight();
        int showLocation = screenHeight / 2;
        int backgroundDrawableID;
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int linearY = location[1];
        // An anchor in the upper half puts the popup below it with the matching background;
        // otherwise the popup goes above with the other background.
        if (linearY < showLocation) {
            backgroundDrawableID = R.drawable.background_quick_action_bottom;
        }
        else {
            backgroundDrawableID = R.drawable.background_quick_action_top;
        }
        scroll.setBackgroundResource(backgroundDrawableID);
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // The content is measured before the leading divider is removed, so the width used for
        // centering still includes that 1-pixel divider.
        viewQuick.measure(measuredWidth, measuredHeight);
        int viewQuickWidth = viewQuick.getMeasuredWidth();
        int viewQuickHeight = viewQuick.getMeasuredHeight();
        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        int y;
        // Example on a 1920px screen: an anchor at y 400 that is 100 high puts the popup at 500;
        // an anchor at y 1200 with a 180px-high popup puts it at 1020.
        if (linearY < showLocation) {
            y = linearY + anchorHeight;
        }
        else {
            y = linearY - viewQuickHeight;
        }
        // Removes the divider added before the first button, so dividers only separate buttons.
        linear.removeViewAt(0);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // With NO_GRAVITY, x and y are offsets from the window's top-left corner; x = (anchorWidth
        // - popupWidth) / 2, e.g. (1080 - 600) / 2 = 240.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, (anchorWidth - viewQuickWidth) / 2, y);
        popupWindow.update();
    }

    /**
     * Consumes the menu key only while the popup is showing, and closes it; every other key passes
     * through.
     */
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        if ((keyCode == KeyEvent.KEYCODE_MENU) && (popupWindow.isShowing())) {
            dismiss();
            handled = true;
        }
        return handled;
    }
}
