/*
 * Exit confirmation panel wired the same way as the consent panel. initView binds a text view and
 * two buttons, initData asks the AuthorPresenter to build the exit text, and showContent displays
 * what comes back. The exit button detaches the presenter and then ends the whole process. The
 * other button asks the presenter for child view 0.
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

public class ExitFrame extends PBaseFrameLayout<AuthorPresenter> implements AuthorContract.ExitFrameView {

    private AppCompatTextView contentTv;
    private AppCompatButton exitBtn;
    private AppCompatButton considerBtn;

    public ExitFrame(@NonNull Activity context, AuthorPresenter presenter) {
        super(context, presenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("author_layout_frame_exit");
    }

    @Override
    protected void initView() {
        contentTv = rootView.findViewById(loadId("author_content_tv"));
        exitBtn = rootView.findViewById(loadId("author_exit_btn"));
        considerBtn = rootView.findViewById(loadId("author_consider_btn"));
        // Both buttons share this frame as their listener, and onClick distinguishes them by
        // reference.
        exitBtn.setOnClickListener(this);
        considerBtn.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Same colour inputs as the consent panel, but the presenter builds the exit text instead,
        // and this frame is passed as its view.
        rootPresenter.initExitContent(mActivity, this, Color.parseColor("#a1a1a1"), mActivity.getResources().getColor(loadColor("theme_high_light")));
    }

    @Override
    public void onClick(View v) {
        if(exitBtn != null && v == exitBtn) {
            // The presenter is detached first because nothing placed after System.exit(0) in this
            // method would ever run.
            rootPresenter.onDetached();
            System.exit(0);
        } else if(considerBtn != null && v == considerBtn) {
            rootPresenter.showChildView(0);
        }
    }

    @Override
    public void showContent(SpannableStringBuilder ssb) {
        // Wrapping the update in runOnUiThread keeps every touch of the text view on the main
        // thread, whichever thread calls showContent.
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
