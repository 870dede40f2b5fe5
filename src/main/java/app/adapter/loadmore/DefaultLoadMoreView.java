package app.adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.chad.library.adapter.base.util.AdapterUtilsKt;

/**
 * Uses the bundled load-more layout. Each state view is looked up by id in the given holder, so a
 * replacement layout needs the same four ids for these getters to find its views.
 */
public final class DefaultLoadMoreView extends LoadMoreView {
    /**
     * Returns the sub-view for the load-complete state.
     *
     * @param holder The load more view holder.
     * @return The view.
     */
    @Override
    public View getLoadCompleteView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_complete_view);
    }

    /**
     * Returns the sub-view for the load-end state.
     *
     * @param holder The load more view holder.
     * @return The view.
     */
    @Override
    public View getLoadEndView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_end_view);
    }

    /**
     * Returns the sub-view for the load-failed state.
     *
     * @param holder The load more view holder.
     * @return The view.
     */
    @Override
    public View getLoadFailView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_load_fail_view);
    }

    /**
     * Returns the sub-view for the loading state.
     *
     * @param holder The load more view holder.
     * @return The view.
     */
    @Override
    public View getLoadingView(BaseViewHolder holder) {
        return holder.getView(R.id.load_more_loading_view);
    }

    /**
     * Creates the load more view from {@code R.layout.brvah_quick_view_load_more}.
     *
     * @return The view
     */
    @Override
    public View getItemView(ViewGroup parent) {
        return AdapterUtilsKt.getItemView(parent, R.layout.brvah_quick_view_load_more);
    }
}
