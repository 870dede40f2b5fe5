/*
 * Lets a caller pick each grid item's span count from its view type and position.
 */
package app.adapter.listener;

import androidx.recyclerview.widget.GridLayoutManager;

public interface SpanSizeLookup {
    int getSpanSize(
            GridLayoutManager gridLayoutManager,
            int viewType,
            int position
    );
}
