package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback invoked when a item in this adapter has been clicked.
 */
public interface OnItemClickListener {
    /**
     * Callback method to be invoked when an item in this
     * BaseQuickAdapter has been clicked.
     *
     * @param adapter  The adapter where the click happened.
     * @param view     The view that was clicked within the adapter.
     * @param position The position of the view in the adapter.
     */
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
