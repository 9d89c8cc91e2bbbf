/*
 * Builds, entirely in code, a full-size overlay: a half-transparent black row with a small eye
 * icon and a white caption asking the user to drag here to hide. The constructor creates and adds
 * every child, and the class has no other members. Nothing in it handles touches, so it only
 * draws.
 */
package com.fenvatro.sdk.ui.floating.hide;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

public class FloatingHideAreaView extends FrameLayout {

    public FloatingHideAreaView(@NonNull Context context) {
        super(context);

        // The inner row fills the whole frame, so its dark background covers the entire view.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        LinearLayout linearLayout = new LinearLayout(context);
        // The color is ARGB: alpha 0x80, about half opacity, over black.
        linearLayout.setBackgroundColor(Color.parseColor("#80000000"));
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        linearLayout.setPadding(DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10), DimensionsUtils.dp2px(10));
        addView(linearLayout, layoutParams);

        // The icon is fixed at 20 by 20 dp, and FIT_XY stretches the drawable to exactly that box.
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(DimensionsUtils.dp2px(20), DimensionsUtils.dp2px(20));
        imgLayoutParams.gravity = Gravity.CENTER;
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageResource(ResourceHelper.getDrawableId(context, "faw_hide_floaty_eye"));
        linearLayout.addView(imageView, imgLayoutParams);

        // Matching the parent's height and using centered gravity keeps the caption level with the
        // icon, and the 10 dp start margin separates the two.
        LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        textLayoutParams.gravity = Gravity.CENTER;
        textLayoutParams.setMarginStart(DimensionsUtils.dp2px(10));
        TextView tips = new TextView(context);
        tips.setText("拖到此处隐藏");
        tips.setTextColor(Color.WHITE);
        // The size uses dip rather than sp, so the caption does not follow the user's font-scale
        // setting.
        tips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tips.setGravity(Gravity.CENTER);
        linearLayout.addView(tips, textLayoutParams);
    }
}
