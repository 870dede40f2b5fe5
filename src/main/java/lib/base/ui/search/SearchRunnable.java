package lib.base.ui.search;

import cn.priridex.ui.widget.SearchInputView;

/**
 * Hands the search field's current text to its search listener.
 */
public class SearchRunnable implements Runnable {
    private final SearchInputView view;

    public SearchRunnable(SearchInputView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mSearchListener != null) {
            view.mSearchListener._onSearch(String.valueOf(view.getText()));
        }
    }
}
