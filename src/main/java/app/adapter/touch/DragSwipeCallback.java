/*
 * Drives ItemTouchHelper dragging and swiping of adapter items through a DraggableModule. A drag
 * that passes onMove reorders the adapter's data list in onMoved, and a finished swipe removes the
 * item in onSwiped, each followed by the matching notify call. Header, footer, load-more and empty
 * holders are left out of every step through isSpecialViewType. While a gesture runs,
 * onSelectedChanged marks the item view with a dragging or swiping tag, and clearView sets that
 * tag back to false when the gesture ends.
 */
package app.adapter.touch;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.draggable.DraggableModule;

import com.chad.library.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Collections;

public class DragSwipeCallback extends ItemTouchHelper.Callback {
    /**
     * May be null, in which case onMoved and onSwiped change nothing; its adapter's data list is
     * the one that drags reorder and swipes shrink.
     */
    public DraggableModule draggableModule;

    public DragSwipeCallback(DraggableModule module) {
        draggableModule = module;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero flags mean ItemTouchHelper will neither drag nor swipe this holder.
        if (isSpecialViewType(viewHolder)) {
            return 0;
        }

        // drag up, down, left and right; swipe towards the end
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, ItemTouchHelper.END);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        if (isSpecialViewType(viewHolder)) {
            return;
        }

        // getTag returns null for a view that was never tagged, so the null test must come first
        // or the unboxing cast would throw.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null
                && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false);
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null
                && (boolean) viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false);
        }
    }

    /**
     * A dragged item must overlap another by a tenth of its size before ItemTouchHelper treats it
     * as a move.
     */
    @Override
    public float getMoveThreshold(RecyclerView.ViewHolder viewHolder) {
        return .1f;
    }

    /**
     * The item must travel 70% of its width to count as swiped; on a 1000 px row that is 700 px.
     */
    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        return .7f;
    }

    /**
     * With this and isItemViewSwipeEnabled both false, ItemTouchHelper starts a gesture only when
     * startDrag or startSwipe is called on it.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // always off
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // always off
        return false;
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView,
                  RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState,
                  boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (!isSpecialViewType(viewHolder)) {
                View swipedView = viewHolder.itemView;
                c.save();
                if (dX > 0) {
                    c.clipRect(swipedView.getLeft(), swipedView.getTop(), swipedView.getLeft() + dX, swipedView.getBottom());
                    c.translate(swipedView.getLeft(), swipedView.getTop());
                } else {
                    c.clipRect(swipedView.getRight() + dX, swipedView.getTop(), swipedView.getRight(), swipedView.getBottom());
                    c.translate(swipedView.getRight() + dX, swipedView.getTop());
                }
                c.restore();
            }
        }
    }

    /**
     * Only a true result makes ItemTouchHelper call onMoved, so an item can only take the place of
     * one with the same view type.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                     RecyclerView.ViewHolder target) {
        return current.getItemViewType() == target.getItemViewType();
    }

    @Override
    public void onMoved(final RecyclerView recyclerView,
                  final RecyclerView.ViewHolder source,
                  final int fromPosition,
                  final RecyclerView.ViewHolder target,
                  final int toPosition, final int x,
                  final int y) {
        super.onMoved(recyclerView, source, fromPosition, target, toPosition, x, y);

        DraggableModule module = this.draggableModule;

        if (module != null) {
            int from = module.getPosition(source);
            int to = module.getPosition(target);

            if (module.isPositionValid(from) && module.isPositionValid(to)) {
                // Adjacent swaps move the item one step at a time and keep the others in order:
                // moving from 1 to 4 swaps 1-2, 2-3 and 3-4, leaving the old items 2 to 4 at 1 to
                // 3.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(module.adapter.getData(), i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(module.adapter.getData(), i, i - 1);
                    }
                }
                // The data list is indexed by the positions from module.getPosition, while this
                // notify call takes the holders' adapter positions.
                module.adapter.notifyItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
            }
        }

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isSpecialViewType(viewHolder)) {
            // Both tags set here are put back to false in clearView.
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true);
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isSpecialViewType(viewHolder)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true);
        }
    }


    /**
     * getMovementFlags enables only END swipes, so the direction goes unchecked; the entry leaves
     * the data list before notifyItemRemoved so the item count already matches.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (!isSpecialViewType(viewHolder)) {
            if (draggableModule != null) {
                int position = draggableModule.getPosition(viewHolder);
                if (draggableModule.isPositionValid(position)) {
                    draggableModule.adapter.getData().remove(position);
                    draggableModule.adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                }
            }
        }
    }

    // view types that are never dragged or swiped
    public final boolean isSpecialViewType(RecyclerView.ViewHolder viewHolder) {
        // getMovementFlags, clearView, onSelectedChanged and onSwiped all skip these types. Add a type here to keep its items fixed.
        switch (viewHolder.getItemViewType()) {
            case BaseQuickAdapter.HEADER_VIEW:
            case BaseQuickAdapter.LOAD_MORE_VIEW:
            case BaseQuickAdapter.FOOTER_VIEW:
            case BaseQuickAdapter.EMPTY_VIEW:
                return true;
        }
        return false;
    }
}
