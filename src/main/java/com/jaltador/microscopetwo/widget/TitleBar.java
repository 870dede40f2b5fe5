/*
 * Title bar widget that inflates the title_bar layout into a vertical LinearLayout. It takes the
 * main title text and colour from XML attributes and routes clicks on the back and right icons to
 * one TitleBarClickListener. Child views are looked up once in the constructor and exposed through
 * public final fields and getters. The listener can be set or replaced at any time, because the
 * click handlers read the field when a click happens.
 */
package com.jaltador.microscopetwo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltador.microscopetwo.R;

/**
 * 标题栏自定义控件，提供左和右的点击事件接口
 */
public final class TitleBar extends LinearLayout {

  public final TextView mainTitleTv;
  public final ImageView ivBack;
  public final ImageView ivRight;
  public final LinearLayout rightContainer;
  public TitleBarClickListener listener;


  public final ImageView getIvBack() {
    return ivBack;
  }

  public final ImageView getIvRight() {
    return ivRight;
  }

  public final TextView getMMainTitleTv() {
    return mainTitleTv;
  }

  public final LinearLayout getMRightContainer() {
    return rightContainer;
  }


  /**
   * Zero means no default style attribute is applied when this view's attributes are resolved.
   */
  public static final int defaultStyleAttr = 0;

  public TitleBar(final Context context, AttributeSet attrs) {
    super(context, attrs , defaultStyleAttr);
    setOrientation(LinearLayout.VERTICAL);
    // Passing attachToRoot as true adds the layout's views directly under this view, so the
    // findViewById calls below can reach them.
    LayoutInflater.from(context).inflate(R.layout.title_bar, this, true);

    mainTitleTv = findViewById(R.id.title_bar_main_title_tv);
    ivBack = findViewById(R.id.title_bar_back_iv);
    ivRight = findViewById(R.id.iv_right);
    rightContainer = findViewById(R.id.title_bar_right_container);

    // Black is used when no attributes are given or mainTitleColor is unset.
    int titleColor = context.getResources().getColor(R.color.black);
    String title;
    if (attrs == null){
      title = "";
    }else {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
      // getString returns null when mainTitle is absent. The null check below then keeps whatever
      // text the layout defines.
      title = ta.getString(R.styleable.TitleBar_mainTitle);
      titleColor = ta.getColor(R.styleable.TitleBar_mainTitleColor, titleColor);
      // recycle hands the TypedArray back to the framework, so it must not be read after this.
      ta.recycle();
    }
    if (title != null){
      getMMainTitleTv().setText(title);
    }
    mainTitleTv.setTextColor(titleColor);
    //点击事件初始化
    findViewById(R.id.title_bar_back_iv).setOnClickListener(v -> {
      // A click with no listener set does nothing.
      if (listener != null) {
        listener.onBackClick();
      }
    });
    findViewById(R.id.iv_right).setOnClickListener(v -> {
      if (listener != null) {
        listener.onRightClick();
      }
    });
  }


  /**
   * Returns the shown text, which is the layout's own text if no title was ever set.
   */
  public final String getMainTitle() {
    return mainTitleTv.getText().toString();
  }

  /**
   * Sets main title.
   *
   * @param title
   *     the title
   */
  public final void setMainTitle(CharSequence title) {
    mainTitleTv.setText(title);
  }

  /**
   * Sets title bar click listener.
   *
   * @param listener the listener
   */
  public final void setTitleBarClickListener(TitleBarClickListener listener) {
    this.listener = listener;
  }

  /**
   * Title bar click listener.
   */
  public interface TitleBarClickListener {

    void onBackClick();

    void onRightClick();
  }

}
