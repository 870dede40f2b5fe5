/*
 * An edit field that, while search is on, reacts to each change that leaves text in the field. It
 * cancels the pending SearchRunnable and posts it again with a delay of DEFAULT_VALUE, so a burst
 * of changes within one message-loop pass leaves a single pending run. The listener set here is
 * kept in mSearchListener.
 */
package cn.priridex.ui.widget;

import android.text.Editable;
import android.text.TextUtils;

import lib.base.ui.search.SearchRunnable;

/**
 * 可以监听输入内容变化的 输入框
 *
 */

public final class SearchInputView extends ClearEditText {

    /**
     * 是否进行连续输入监听
     */

    public boolean search;

    public SearchListener mSearchListener;

    public Runnable searchRunnable;

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public interface SearchListener {

        /**
         * @param content 获取到输入内容
         */

        void _onSearch(String content);

    }

    @Override
    public void afterTextChanged(Editable s) {
        //文字改变
        if (search && !TextUtils.isEmpty(String.valueOf(getText())))  //输入框连输功能
        {
            removeCallbacks(searchRunnable);
            // The runnable is built once and reused, so removeCallbacks can match and cancel the
            // earlier posting.
            if (null == searchRunnable) {
                searchRunnable = new SearchRunnable(this);
            }
            // With DEFAULT_VALUE at 0, the run happens on the next pass of the message loop, not
            // right away.
            postDelayed(searchRunnable, DEFAULT_VALUE);
        }
    }

    /**
     * Sets the same flag as setSearch.
     */
    public final void setisSearch(boolean ifForSearch) {
        this.search = ifForSearch;
    }

    public final void setSearchInputViewListener(SearchInputView.SearchListener chatInputViewListener) {
        this.mSearchListener = chatInputViewListener;
    }

    public final void setSearch(boolean search) {
        this.search = search;
    }
}
