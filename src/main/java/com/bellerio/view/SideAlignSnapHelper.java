/*
 * Snaps a horizontally scrolling LinearLayoutManager list so that an item's leading edge lines up
 * with the padded start, or with the padded end when the layout is reversed. findSnapView picks
 * either the first visible item or the one after it, based on which end of the viewport shows more
 * of its item. calculateDistanceToFinalSnap then gives the horizontal offset that lines that
 * item's edge up. The reverse flag is read once, when the helper is attached.
 */
package com.bellerio.view;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SideAlignSnapHelper extends LinearSnapHelper {

    private OrientationHelper orientationHelper;
    private RecyclerView recyclerView;
    /**
     * Set only in attachToRecyclerView. If reverseLayout changes on the layout manager later, this
     * value is not updated.
     */
    private boolean reverseLayout = false;

    /**
     * Gives the signed pixel distance from the item edge to the padded edge. For example, an item
     * starting at 40 with 16 start padding returns 24 (scroll forward), and an item starting at
     * -30 with no padding returns -30 (scroll back).
     */
    private int distanceToAlign(View targetView, OrientationHelper helper) {
        int start;
        if (reverseLayout) {
            start = helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
        } else {
            start = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return start;
    }

    /**
     * Compares how much of the first visible item is on screen with how much of the last one is.
     * For example, with a total space of 1000, a first item ending at 100 and a last item starting
     * at 900, both sizes are 100, so the tie goes to the first item. If more of the last item
     * showed, the snap would go to the item at firstPosition + 1.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        // The cast requires a LinearLayoutManager; any other layout manager throws
        // ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int endPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (firstPosition == RecyclerView.NO_POSITION) {
            return null;
        }

        View firstView = layoutManager.findViewByPosition(firstPosition);
        View endChild = layoutManager.findViewByPosition(endPosition);

        int startVisibleSize;
        int endVisibleSize;
        if (reverseLayout) {
            startVisibleSize = Math.abs(helper.getTotalSpace() - helper.getDecoratedStart(firstView));
            endVisibleSize = helper.getDecoratedEnd(endChild);
        } else {
            startVisibleSize = helper.getDecoratedEnd(firstView);
            endVisibleSize = Math.abs(helper.getDecoratedStart(endChild) - helper.getTotalSpace());
        }
        return startVisibleSize >= endVisibleSize ? firstView : layoutManager.findViewByPosition(firstPosition + 1);
    }

    /**
     * Created once and then reused, so it stays bound to the first layout manager passed in.
     */
    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // Passing null detaches the helper. If the layout manager is not a LinearLayoutManager,
        // reverseLayout keeps its previous value.
        RecyclerView.LayoutManager layoutManager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        if (layoutManager instanceof LinearLayoutManager) {
            reverseLayout = ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // The vertical component out[1] is always 0, and out[0] is 0 as well when the layout
        // cannot scroll horizontally.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToAlign(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return findCenterView(layoutManager, getHorizontalHelper(layoutManager));
    }
}
