package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback invoked when a child view of an item in this adapter has been clicked.
 */
public interface OnItemChildClickListener {
    /**
     * Callback method to be invoked when a child view of an item in this
     * BaseQuickAdapter has been clicked.
     *
     * @param view     The view that was clicked within the adapter.
     * @param position The position of the view in the adapter.
     */
    void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
