/*
 * Shows the official account dialog with the account name from the SDK config as highlighted
 * link-styled text, a QR code image loaded from the config URL, a copy button and a close button.
 * initView finds the views and wires the clicks, initData fills them from ChannelManager's config,
 * and onClick routes close, copy or anything else. Close brings back the normal floating view
 * before handing off to the presenter.
 */
package com.fenvatro.sdk.ui.account.official;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.SdkConfigInfo;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.common.utils.ScreenUtils;

/**
 * @Describe 官方公众号
 */
public class OfficialDialog extends PBaseDialog<OfficialPresenter> implements OfficialContract.View {

    /**
     * All four stay null until initView runs, hence the null checks in onClick.
     */
    private ImageView closeImg, qrCodeImg;
    private TextView publicTv;
    private Button copyBtn;

    public OfficialDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected OfficialPresenter initPresenter() {
        return new OfficialPresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_account_official");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        publicTv = rootView.findViewById(loadId("faw_public_tv"));
        qrCodeImg = rootView.findViewById(loadId("faw_qr_code_img"));
        copyBtn = rootView.findViewById(loadId("faw_copy_btn"));

        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The config is read here to fill the views, and the copy handler reads it again at click
        // time, so each uses what the config holds at that moment.
        SdkConfigInfo configInfo =ChannelManager.getInstance().getConfigInfo();
        // 公众号
        SpannableString publicStr = new SpannableString(configInfo.getCustomerServiceWeChatAccount());
        // The span gives the account name its styling and makes it a target for
        // LinkMovementMethod.
        ClickableSpan publicClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {

            }

            // Lets the base class set up the paint, then drops the underline and applies the
            // theme_high_light colour, so the name reads as highlighted text rather than a default
            // link.
            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                paint.setUnderlineText(false);
                paint.setColor(ResourceHelper.getColor(mActivity, "theme_high_light"));
            }
        };

        // Covers the whole name, from index 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // inserted at either edge out of the span.
        publicStr.setSpan(publicClickSpan,0,publicStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Appending the SpannableString keeps its span, so only the name between the quote marks
        // is styled, not the fixed prefix before it.
        builder.append("关注公众号\"").append(publicStr).append("\"");
        // LinkMovementMethod is what lets a ClickableSpan receive touches; the transparent
        // highlight colour hides the press highlight it would otherwise draw over the name.
        publicTv.setMovementMethod(LinkMovementMethod.getInstance());
        publicTv.setHighlightColor(Color.TRANSPARENT);
        publicTv.setText(builder);

        // 二维码
        Glide.with(mActivity)
                .load(configInfo.getQrCodeUrl())
                .into(qrCodeImg);
    }

    @Override
    public void onClick(View view) {
        if(closeImg != null && view.getId() == closeImg.getId()){
            UiManager.getInstance().showNormalFloating(mActivity);
            mPresenter.onDetached();
        }else if(copyBtn != null && view.getId() == copyBtn.getId()){
            // Copies the account name read fresh from the config, then confirms with a toast.
            CommonFunctionUtils.copyText(mActivity,ChannelManager.getInstance().getConfigInfo().getCustomerServiceWeChatAccount());
            toastMessage("复制成功");
        }
        else{
            super.onClick(view);
        }
    }

    @Override
    protected int initDialogWidth() {
        // Same widths as the other dialogs here: 400dp in landscape, 340dp in portrait, turned
        // into pixels by dp2px.
        if(ScreenUtils.isScreenLandscape(mActivity)){
            return DimensionsUtils.dp2px(400);
        }else{
            return DimensionsUtils.dp2px(340);
        }
    }
}
