/*
 * Makes RecyclerView smooth scrolls stop with the target item centred in the list, not just
 * scrolled into view. smoothScrollToPosition builds a new CenterSmoothScroller for each request,
 * and that scroller's calculateDtToFit returns the gap between the two centres.
 */
package cn.priridex.ui.recycler.layoutmanger;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public CenterSmoothScroller(Context context) {
            super(context);
        }

        // 让目标 View 的中心与父布局的中心对齐
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: box 0 to 1000 and view 100 to 300 give 500 minus 200, so dt is 300 and the
            // view's centre lands at 500; both halves use integer division, so odd sizes round
            // down.
            return (((boxEnd - boxStart) / 2) + boxStart) - (((viewEnd - viewStart) / 2) + viewStart);
        }
    }

    @Override // androidx.recyclerview.widget.LinearLayoutManager
    public void smoothScrollToPosition(RecyclerView view, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(view.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }
}
