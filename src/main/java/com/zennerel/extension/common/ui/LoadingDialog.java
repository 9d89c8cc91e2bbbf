/*
 * Full-screen loading dialog built on BaseDialog: it resolves its layout, views and drawable by
 * resource name, finds the image and text views in rootView in initView, and in initData starts a
 * frame animation on the image and shows the message.
 */
package com.zennerel.extension.common.ui;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennerel.extension.common.models.DialogType;
import com.zennerel.extension.common.ui.base.dialog.BaseDialog;

public class LoadingDialog extends BaseDialog {
    /** 消息内容 */
    private String message;

    private ImageView loadingImg;
    private TextView loadingTv;

    public LoadingDialog(Activity mActivity) {
        // Defaults the message to 加载中... so the text view has something to show.
        this(mActivity, "加载中...");
    }

    public LoadingDialog(Activity mActivity, String message) {
        super(mActivity, DialogType.FullScreen);
        this.message = message;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("common_dialog_loading");
    }

    @Override
    protected void initView() {
        loadingImg = rootView.findViewById(loadId("common_loading_img"));
        loadingTv = rootView.findViewById(loadId("common_loading_tv"));
    }

    @Override
    protected void initData() {
        if (loadingImg != null) {
            // The cast holds only if common_anim_loading is an animation-list drawable; start()
            // then plays its frames on the image.
            AnimationDrawable drawable = (AnimationDrawable) mActivity.getResources().getDrawable(loadDrawable("common_anim_loading"));
            loadingImg.setImageDrawable(drawable);
            drawable.start();
        }
        // A null message leaves the text from the layout as it is; an empty one is swapped for
        // 加载中.... before display.
        if (message != null) {
            if (message.isEmpty()) {
                message = "加载中....";
            }
            loadingTv.setText(message);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
