/*
 * Consent panel driven by an AuthorPresenter. After the base class inflates the layout, initView
 * binds the text view and two buttons, and initData asks the presenter to build the consent text.
 * The presenter then hands the styled result back through showContent. The disagree button asks
 * the presenter for child view 1, and agree passes control to the presenter's grantedPreAuthor.
 */
package com.zennerel.extension.author.ui.author.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.extension.author.ui.author.AuthorContract;
import com.zennerel.extension.author.ui.author.AuthorPresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

public class AuthorFrame extends PBaseFrameLayout<AuthorPresenter> implements AuthorContract.AuthorFrameView {

    private AppCompatTextView contentTv;
    private AppCompatButton disagreeBtn;
    private AppCompatButton agreeBtn;

    public AuthorFrame(@NonNull Activity context, AuthorPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("author_layout_frame_pre_author");
    }

    @Override
    protected void initView() {
        contentTv = rootView.findViewById(loadId("author_content_tv"));
        disagreeBtn = rootView.findViewById(loadId("author_disagree_btn"));
        agreeBtn = rootView.findViewById(loadId("author_agree_btn"));
        // The frame itself is the click listener for both buttons, so onClick tells them apart by
        // comparing the clicked view by reference.
        disagreeBtn.setOnClickListener(this);
        agreeBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The first colour is parsed from a fixed hex string and the second is read from the
        // theme_high_light colour resource. This frame is passed as the view that receives the
        // built text.
        rootPresenter.initAuthorContent(mActivity, this, Color.parseColor("#a1a1a1"), mActivity.getResources().getColor(loadColor("theme_high_light")));
    }

    @Override
    public void onClick(View v) {
        if(disagreeBtn != null && v == disagreeBtn) {
            rootPresenter.showChildView(1);
        } else if(agreeBtn != null && v == agreeBtn) {
            rootPresenter.grantedPreAuthor();
        }
    }

    @Override
    public void showContent(SpannableStringBuilder ssb) {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise, so the presenter may deliver the text from any thread.
        mActivity.runOnUiThread(() -> {
            contentTv.setText(ssb);
            contentTv.setLineSpacing(0, 1.5f);
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            // 使文本中的链接可点击,并去掉点击时的高亮背景
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
            contentTv.setHighlightColor(0x00000000);
        });
    }
}
