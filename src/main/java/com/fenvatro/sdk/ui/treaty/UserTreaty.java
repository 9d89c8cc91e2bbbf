/*
 * Builds the agreement line beside a checkbox image. A resource template split on '#' is joined
 * with two clickable phrases that open the USER_TREATY and USER_PRIVACY treaties through
 * TreatyManager. Tapping the image toggles the isAgreeTreaty flag together with its checked or
 * unchecked drawable, starting unchecked. Callers read the choice with isAgreeUserTreaty or set it
 * with agreeTreaty and disAgreeTreaty.
 */
package com.fenvatro.sdk.ui.treaty;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

/**
 * @ClassName UserTreaty
 * @Description 用户协议checkbox以及相关文字链接的页面设置
 **/
public class UserTreaty {

    private final Activity mActivity;

    private final TextView treatyTv;

    private final ImageView treatyImg;

    /**
     * Changes only together with the image background, inside agreeTreaty and disAgreeTreaty.
     */
    private boolean isAgreeTreaty = false;

    public UserTreaty(Activity activity, View rootView) {

        mActivity = activity;

        treatyImg = rootView.findViewById(ResourceHelper.getViewId(mActivity, "faw_treaty_img"));
        treatyTv = rootView.findViewById(ResourceHelper.getViewId(mActivity, "faw_treaty_tv"));

        // Starts unchecked so the drawable matches the initial false flag.
        disAgreeTreaty();

        int linkColor = Color.parseColor("#FF3838");
        // The split needs at least two parts. For a template "A#B" the text reads A, user treaty
        // phrase, B, privacy phrase; parts after the second are dropped. Because split discards
        // trailing empty strings, "A#" yields one part, and indexing [1] throws.
        String[] treatyTemplate = ResourceHelper.getString(mActivity, "faw_treaty_content_template").split("#");
        SpannableString userTreaty = new SpannableString(ResourceHelper.getString(mActivity, "faw_text_user_treaty"));
        SpannableString userPrivacy = new SpannableString(ResourceHelper.getString(mActivity, "faw_text_user_privacy"));

        ClickableSpan userTreatyClick = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }

            @Override
            public void onClick(@NonNull View widget) {
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY);
            }
        };
        // The span covers the whole phrase, so a tap anywhere on it opens the treaty.
        userTreaty.setSpan(userTreatyClick, 0, userTreaty.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan userPrivacyClick = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                ds.setUnderlineText(false);
                ds.setColor(linkColor);
            }

            @Override
            public void onClick(@NonNull View widget) {
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY);
            }
        };
        userPrivacy.setSpan(userPrivacyClick, 0, userPrivacy.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(treatyTemplate[0])
                .append(userTreaty)
                .append(treatyTemplate[1])
                .append(userPrivacy);

        // LinkMovementMethod routes touches on the text to the ClickableSpans; without it the
        // phrases are not clickable.
        treatyTv.setMovementMethod(LinkMovementMethod.getInstance());
        // 去掉点击后的背景色
        treatyTv.setHighlightColor(Color.TRANSPARENT);
        treatyTv.setText(builder);

        treatyImg.setOnClickListener(view -> {
            if (isAgreeTreaty) {
                disAgreeTreaty();
            } else {
                agreeTreaty();
            }
        });

    }

    /**
     * 用户协议已同意
     */
    public void agreeTreaty() {
        // If either reference is null, the drawable and the flag both stay unchanged.
        if (treatyImg != null && mActivity != null) {
            treatyImg.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_treaty_checked"));
            isAgreeTreaty = true;
        }
    }

    /**
     * 用户协议未同意
     */
    public void disAgreeTreaty() {
        if (treatyImg != null && mActivity != null) {
            treatyImg.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_treaty_unchecked"));
            isAgreeTreaty = false;
        }
    }

    public boolean isAgreeUserTreaty() {
        return isAgreeTreaty;
    }

}
