/*
 * Finds a title text view and a close image in a given root view by resource name, and wires the
 * supplied click listener to the close image.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.extension.common.utils.ResourceHelper;

public class RedBagDialogTitleBar {
    public AppCompatTextView titleTv;
    public AppCompatImageView closeImg;

    public RedBagDialogTitleBar(Activity activity, View rootView, View.OnClickListener onClickListener) {
        titleTv = (AppCompatTextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_title_tv"));
        closeImg = (AppCompatImageView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_close_img"));

        // Only the close image gets the listener, so taps on the title do not reach it.
        closeImg.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the title text on each call, skipping the update when no title view was bound.
     */
    public void setTitle(String title) {
        if (titleTv != null) {
            titleTv.setText(title);
        }
    }
}
