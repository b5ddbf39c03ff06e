/*
 * Pins a section header over the top of a list. onDrawOver asks the listener which header belongs
 * to the first visible row, draws that header's view over the list, and shifts it up when the next
 * section's header reaches it. The header view is not part of the list: getHeader inflates it, the
 * listener binds it, and fixLayoutSize measures and lays it out by hand on each draw.
 * StickyHeaderInterface is how the list side supplies positions, layouts and data.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the header of the section the top row belongs to over the top of the list; the next
 * section's header pushes it up as it arrives.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderInterface mListener;
    private View mHeader;
    /**
     * The layout resource mHeader was inflated from, used to tell when a different one is needed.
     */
    private int mHeaderLayout;

    public StickHeaderItemDecoration(StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // The first child is taken as the top row.
        View top = parent.getChildAt(0);
        if (top == null) return;
        int topPosition = parent.getChildAdapterPosition(top);
        // A row that is being removed has no adapter position, so nothing is drawn for that frame.
        if (topPosition == RecyclerView.NO_POSITION) return;
        int headerPosition = mListener.getHeaderPositionForItem(topPosition);
        // Rows before any header give -1 and draw no pinned header.
        if (headerPosition < 0) return;
        View header = getHeader(parent, headerPosition);
        // The header is bound on every draw, because the section under the top can change as the
        // list scrolls.
        mListener.bindHeaderData(header, headerPosition);
        fixLayoutSize(parent, header);
        int offset = 0;
        // The row crossing the pinned header's bottom edge decides whether the header is pushed;
        // the top row itself is left out.
        View next = childUnder(parent, header.getBottom());
        if (next != null && next != top) {
            int position = parent.getChildAdapterPosition(next);
            if (position != RecyclerView.NO_POSITION && mListener.isHeader(position)) {
                // A negative offset moves the pinned header up along with the arriving one: a 100
                // px header and the next header's top at 60 px give 60 - 100 = -40.
                offset = next.getTop() - header.getHeight();
            }
        }
        c.save();
        c.translate(0, offset);
        header.draw(c);
        c.restore();
    }

    /** The pinned header: one view, inflated again only when the section's layout changes. */
    public View getHeader(RecyclerView parent, int headerPosition) {
        int layout = mListener.getHeaderLayout(headerPosition);
        if (mHeader == null || mHeaderLayout != layout) {
            // Inflated against the list without attaching, so the view gets the layout params that
            // fixLayoutSize reads.
            mHeader = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            mHeaderLayout = layout;
        }
        return mHeader;
    }

    private View childUnder(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The top is inclusive and the bottom exclusive, so a line on the border between two
            // rows belongs to the lower one.
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {
        // The list never lays out the header, so it is measured here: the full list width less
        // padding, and as tall as it needs.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        // Placed at the origin, so its bottom equals its height when childUnder uses it.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeaderInterface {
        /** The position of the header of the item's section, or -1. */
        int getHeaderPositionForItem(int itemPosition);

        void bindHeaderData(View header, int headerPosition);

        /**
         * True when the row at the position is a section header; used to tell when one is pushing
         * the pinned header.
         */
        boolean isHeader(int itemPosition);

        /**
         * The layout resource of the header at the position, for getHeader.
         */
        int getHeaderLayout(int headerPosition);
    }
}
