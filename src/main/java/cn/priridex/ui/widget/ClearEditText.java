package cn.priridex.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.context.AppContext;

/**
 * An input field that watches its own text; subclasses react to the changes.
 */
public class ClearEditText extends EditText implements TextWatcher {

    public ClearEditText() {
        super(AppContext.mAppContext);
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
