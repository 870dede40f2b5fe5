package app.adapter.draggable;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Gives a drag-and-swipe callback the adapter whose data it reorders, and the data position of a
 * row, which is its adapter position less the header rows.
 */
public class DraggableModule {
    public final BaseQuickAdapter<?, ?> adapter;

    public DraggableModule(BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    public int getPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - adapter.getHeaderLayoutCount();
    }

    public boolean isPositionValid(int position) {
        return position >= 0 && position < adapter.getData().size();
    }
}
