package app.adapter.loadmore;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The load-more row of a BaseQuickAdapter list: its view and the sub-view of each state.
 */
public abstract class LoadMoreView extends BaseLoadMoreView {

    public abstract View getItemView(ViewGroup parent);

    public abstract View getLoadCompleteView(BaseViewHolder holder);

    @Override
    public View getRootView(ViewGroup parent) {
        return getItemView(parent);
    }

    @Override
    public View getLoadComplete(BaseViewHolder holder) {
        return getLoadCompleteView(holder);
    }
}
