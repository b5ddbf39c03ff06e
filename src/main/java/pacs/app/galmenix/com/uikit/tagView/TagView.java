/*
 * Shows tags as bordered texts that flow left to right and wrap into rows. addTags replaces all
 * child views with one TextView per tag. onMeasure and onLayout then walk the children with the
 * same wrapping rule, the first to size the view and the second to place the tags, with mGap
 * between tags and between rows. A tap on a tag reports the tag and its index to the listener, if
 * one is set.
 */
package pacs.app.galmenix.com.uikit.tagView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Tags laid out in rows that wrap. addTags shows the given tags (at most maxNumber of them), each a
 * bordered text that reports a tap to the OnTagClickListener.
 */
public class TagView extends ViewGroup {
    /**
     * Caps how many tags addTags shows; tags after the first maxNumber are left out.
     */
    public int maxNumber = Integer.MAX_VALUE;
    private final int mGap;
    private OnTagClickListener mListener;

    public interface OnTagClickListener {
        void onTagClick(Tag tag, int position);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6 dp in pixels, rounded.
        mGap = dp(6);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public void addTags(ArrayList<Tag> tags) {
        removeAllViews();
        for (int i = 0; i < tags.size() && i < maxNumber; i++) {
            Tag tag = tags.get(i);
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setTextColor(tag.tagTextColor);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, tag.tagTextSize);
            view.setPadding(dp(6), dp(2), dp(6), dp(2));
            GradientDrawable background = new GradientDrawable();
            // The border width is rounded to whole pixels: 1.4 gives 1 and 1.5 gives 2.
            background.setStroke(Math.round(tag.layoutBorderSize), tag.layoutBorderColor);
            background.setCornerRadius(tag.radius);
            view.setBackground(background);
            // A copy of the index for the click lambda, which needs an effectively final value.
            int position = i;
            view.setOnClickListener(v -> {
                if (mListener != null) {
                    // A tap before a listener is set does nothing.
                    mListener.onTagClick(tag, position);
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit, every tag stays in one row.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a tag wider than the row from leaving an empty row: the tag
            // starts its own row and overflows it instead.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            // For example, take a 300 px row, a 6 px gap and tags of 120, 120 and 100 px. x goes
            // to 126, then 252, and 252 + 100 > 300 wraps the third tag to a new row, leaving
            // width at 246.
            x += child.getMeasuredWidth() + mGap;
            // The width is the widest row without its trailing gap.
            width = Math.max(width, x - mGap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is every full row and gap above plus the last row's height; resolveSize keeps
        // both sizes within the parent's spec.
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Child coordinates are relative to this view, so the right limit is its own width less
        // padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This is the same wrap test as in onMeasure, shifted by the left padding; the two
            // must stay in step or tags land outside the measured size.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + mGap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
