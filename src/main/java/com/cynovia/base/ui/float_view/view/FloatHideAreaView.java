/*
 * Builds a drop-target label in code: a padded horizontal row, centered in the frame, holding a
 * 30dp eye icon followed by white 14dp text. Any exception during construction is printed, leaving
 * whatever children were already added.
 */
package com.cynovia.base.ui.float_view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.cynovia.base.R;

public class FloatHideAreaView extends FrameLayout {

    public FloatHideAreaView(Context context) {
        super(context);
        try {
            // The row fills the frame, and its own CENTER_HORIZONTAL gravity centers the icon and
            // text horizontally.
            LayoutParams contentParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            contentParams.gravity = Gravity.CENTER;

            LinearLayoutCompat contentLayout = new LinearLayoutCompat(context);
            contentLayout.setOrientation(LinearLayoutCompat.HORIZONTAL);
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            // Adds 10dp of padding on every side, converted to pixels for the current density.
            contentLayout.setPadding(DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10),
                    DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10));

            addView(contentLayout, contentParams);

            // Fixed 30dp square icon; FIT_XY stretches the drawable to fill it without keeping the
            // aspect ratio.
            LinearLayoutCompat.LayoutParams childParams = new LinearLayoutCompat.LayoutParams(
                    DimensionsUtils.dp2px(30),
                    DimensionsUtils.dp2px(30));
            childParams.gravity = Gravity.CENTER;
            ImageView tipImg = new ImageView(context);
            tipImg.setScaleType(ImageView.ScaleType.FIT_XY);
            tipImg.setImageResource(R.drawable.shell_hide_floaty_eye);
            contentLayout.addView(tipImg, childParams);

            // The params object is replaced rather than reused, so the icon keeps its 30dp size;
            // the text wraps its width, fills the row height and sits 10dp after the icon.
            childParams = new LinearLayoutCompat.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT);
            childParams.gravity = Gravity.CENTER;
            childParams.setMarginStart(DimensionsUtils.dp2px(10));
            TextView tipTv = new TextView(context);
            tipTv.setText("拖到此处隐藏");
            tipTv.setTextColor(Color.WHITE);
            tipTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tipTv.setGravity(Gravity.CENTER);
            contentLayout.addView(tipTv, childParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
