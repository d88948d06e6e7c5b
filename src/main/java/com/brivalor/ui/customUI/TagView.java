package com.brivalor.ui.customUI;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivalor.service.ResourceIds;

/**
 * Lays out tags as capsules from left to right, wrapping to a new line when a row is full. A tap
 * on a tag reports the tag and its position.
 */
public class TagView extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    /** text is the tag's key; name is what the capsule shows. */
    public static class Tag {
        public final String text;
        public final String name;
        private int backgroundColor;
        private int textColor;

        public Tag(String text, String name) {
            this.text = text;
            this.name = name;
        }

        public void setBackgroundColor(int color) {
            backgroundColor = color;
        }

        public void setTextColor(int color) {
            textColor = color;
        }
    }

    private OnTagClickListener onTagClickListener;
    private final int lineMargin;
    private final int tagMargin;
    private final int textPaddingLeft;
    private final int textPaddingTop;
    private final int textPaddingRight;
    private final int textPaddingBottom;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.TagView);
        lineMargin = a.getDimensionPixelSize(ResourceIds.StyleableIds.TagView_lineMargin, 0);
        tagMargin = a.getDimensionPixelSize(ResourceIds.StyleableIds.TagView_tagMargin, 0);
        textPaddingLeft = a.getDimensionPixelSize(ResourceIds.StyleableIds.TagView_textPaddingLeft, 0);
        textPaddingTop = a.getDimensionPixelSize(ResourceIds.StyleableIds.TagView_textPaddingTop, 0);
        textPaddingRight = a.getDimensionPixelSize(ResourceIds.StyleableIds.TagView_textPaddingRight, 0);
        textPaddingBottom = a.getDimensionPixelSize(ResourceIds.StyleableIds.TagView_textPaddingBottom, 0);
        a.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void addTag(final Tag tag) {
        final int position = getChildCount();
        TextView label = new TextView(getContext());
        label.setText(tag.name);
        label.setTextColor(tag.textColor);
        label.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
        GradientDrawable capsule = new GradientDrawable();
        capsule.setColor(tag.backgroundColor);
        capsule.setCornerRadius(Float.MAX_VALUE);
        label.setBackground(capsule);
        label.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tag, position);
            }
        });
        addView(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        measureChildren(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
        int x = 0;
        int height = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                height += lineHeight + lineMargin;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + tagMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + lineMargin;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + tagMargin;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
