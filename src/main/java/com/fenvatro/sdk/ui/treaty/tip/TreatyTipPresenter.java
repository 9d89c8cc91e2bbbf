/*
 * Builds the agreement notice text and hands it to the view. A string template split on '#' gives
 * three plain parts, and the user agreement and privacy titles are inserted between them as
 * tappable links. Each link is drawn in the theme_high_light color without an underline and opens
 * the matching document through TreatyManager.
 */
package com.fenvatro.sdk.ui.treaty.tip;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

public class TreatyTipPresenter extends PBasePresneter<TreatyTipContract.View> implements TreatyTipContract.Presenter {
    public TreatyTipPresenter(Activity activity, TreatyTipContract.View view) {
        super(activity, view);
    }

    @Override
    public void loadContent() {
        final int treatyColor = ResourceHelper.getColor(mActivity, "theme_high_light");

        // 获取内容配置
        String contentTemplate = ResourceHelper.getString(mActivity, "faw_treaty_content_tip_template");
        // The template needs at least two '#' separators and a non-empty last part. For "A#B#C"
        // the parts are A, B and C, but split drops a trailing empty piece, so "A#B#" yields only
        // two entries and reading index 2 throws.
        String[] contentTemplateArr = contentTemplate.split("#"); // 组装数据

        String treatyStr = ResourceHelper.getString(mActivity, "faw_text_user_treaty");
        String privacyStr = ResourceHelper.getString(mActivity, "faw_text_user_privacy");

        // 第一部分内容
        String content1Str = contentTemplateArr[0];
        // 第二部分内容
        String content2Str = contentTemplateArr[1];
        // 第三部分内容
        String content3Str = contentTemplateArr[2];

        // 用户协议
        SpannableString treatySpannable = new SpannableString(treatyStr);
        // The span runs from 0 to the title's length, so the whole title is tappable.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at its edges from widening the link.
        treatySpannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link color and underline first, so the two lines after
                // it override both.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(treatyColor);
            }

            @Override
            public void onClick(@NonNull View widget) {
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY);
            }
        }, 0, treatySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 隐私协议
        SpannableString privacySpannable = new SpannableString(privacyStr);
        privacySpannable.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(treatyColor);
            }

            @Override
            public void onClick(@NonNull View widget) {
                TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY);
            }
        }, 0, privacySpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 内容合并
        SpannableStringBuilder contentStr = new SpannableStringBuilder();
        // The resulting order is part one, agreement link, part two, privacy link, part three.
        // Appending a SpannableString keeps its spans, so the links keep their click handlers.
        contentStr.append(content1Str)
                .append(treatySpannable)
                .append(content2Str)
                .append(privacySpannable)
                .append(content3Str);
        mView.setContentText(contentStr);
    }
}
