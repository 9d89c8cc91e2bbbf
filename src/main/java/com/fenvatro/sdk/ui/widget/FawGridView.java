/*
 * Makes the grid report the full height of all its rows, so an enclosing scroll container does the
 * scrolling.
 */
package com.fenvatro.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的GridView，高度按全部内容展开，用于放在滚动布局中
 */
public class FawGridView extends GridView {

    public FawGridView(Context context) {
        super(context);
    }

    public FawGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FawGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec. With AT_MOST, the grid measures every row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
