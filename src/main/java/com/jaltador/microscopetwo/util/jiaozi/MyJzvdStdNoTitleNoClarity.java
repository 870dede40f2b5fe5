package com.jaltador.microscopetwo.util.jiaozi;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltador.microscopetwo.R;

/**
 * The live view's player: the standard player without a title or a clarity choice.
 */
public class MyJzvdStdNoTitleNoClarity extends JzvdStd2 {
    public MyJzvdStdNoTitleNoClarity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_jzstd_notitle;
    }
}
