/*
 * A frame that tells the user real-name verification is required and offers a button that leads to
 * the input form. initData builds the notice from three strings, styles the middle one as a
 * highlighted span and puts the result in the text view. A button click asks the shared
 * RealNamePresenter to show the real-name form.
 */
package com.fenvatro.sdk.ui.realname.normal.frame.tip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.realname.normal.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

public class RealNameTipFrame extends PBaseFrameLayout<RealNamePresenter> {
    private TextView tipTv;
    private Button realNameBtn;

    public RealNameTipFrame(@NonNull Activity context, RealNamePresenter rootPresenter) {
        super(context, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_real_name_tip");
    }

    @Override
    protected void initView() {
        tipTv = rootView.findViewById(loadId("faw_tip_tv"));
        realNameBtn = rootView.findViewById(loadId("faw_real_name_btn"));
        realNameBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        SpannableString spannableString = new SpannableString("关于进一步严格管理切实防止《未成年人沉迷网络游戏的通知》相关规定");
        // The span covers the whole middle string and only restyles it, with no underline and the
        // theme highlight color; its onClick does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ResourceHelper.getColor(mActivity,"theme_high_light"));
            }

            @Override
            public void onClick(@NonNull View widget) {}
        }, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("根据国家新闻出版署")
                .append(spannableString)
                .append("，游戏用户需完成实名认证，请您尽快完善相关信息，否则将无法继续游玩!");

        // LinkMovementMethod makes the clickable span react to touches, and the transparent
        // highlight color hides the tinted background a pressed span would otherwise get.
        tipTv.setMovementMethod(LinkMovementMethod.getInstance());
        tipTv.setHighlightColor(Color.TRANSPARENT);
        // setLineHeight exists only from API 28 (Android P), so older devices keep the line height
        // set by the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            tipTv.setLineHeight(DimensionsUtils.dp2px(24));
        }
        tipTv.setText(spannableStringBuilder);
    }

    @Override
    public void onClick(View v) {
        if (realNameBtn != null && v.getId() == realNameBtn.getId()) {
            // Clicks on any other view fall through to the base class handler.
            rootPresenter.showRealName();
        } else {
            super.onClick(v);
        }
    }
}
