package app.adapter.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Callback invoked when a child view of an item in this adapter has been long clicked.
 */
public interface OnItemChildLongClickListener {
    /**
     * Callback method to be invoked when a child view of an item in this
     * BaseQuickAdapter has been long clicked.
     *
     * @param view The view that was clicked within the adapter.
     * @param position The position of the view in the adapter.
     * @return true if the callback consumed the long click, false otherwise.
     */
    boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
