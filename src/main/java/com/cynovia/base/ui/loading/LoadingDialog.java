/*
 * Shows a loading dialog with an optional message and an eight-frame spinner built in code.
 * show(String) stores the message and then calls the base show. initData hides the text when the
 * message is null or empty, and starts the frame animation on the image view.
 * LoadingPresenter.onDetached dismisses the dialog.
 */
package com.cynovia.base.ui.loading;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.extension.common.utils.ResourceHelper;
import com.cynovia.base.R;
import com.cynovia.base.ui.base.BaseDialog;

public class LoadingDialog extends BaseDialog<LoadingPresenter> implements LoadingContract.View {

    private AppCompatImageView loadingImg;
    private AppCompatTextView loadingTv;
    /**
     * Set only by show(String); the plain base show leaves whatever value an earlier call stored.
     */
    private String message;

    public LoadingDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected LoadingPresenter initPresenter() {
        return new LoadingPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shell_dialog_loading;
    }

    @Override
    protected void initView() {
        loadingImg = rootView.findViewById(R.id.shell_loading_img);

        loadingTv = rootView.findViewById(R.id.shell_loading_tv);
    }

    @Override
    protected void initData() {
        // TextUtils.isEmpty treats null and an empty string alike, so both hide the label
        // entirely.
        if (TextUtils.isEmpty(message)) {
            loadingTv.setVisibility(View.GONE);
        } else {
            loadingTv.setText(message);
            loadingTv.setVisibility(View.VISIBLE);
        }

        // Frames are looked up by name at runtime; eight frames at 100ms each give an 800ms cycle
        // that repeats, since the drawable is not one-shot.
        AnimationDrawable drawable = new AnimationDrawable();
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_1")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_2")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_3")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_4")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_5")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_6")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_7")), 100);
        drawable.addFrame(mActivity.getDrawable(ResourceHelper.getDrawableId(mActivity, "shell_loading_8")), 100);
        loadingImg.setImageDrawable(drawable);
        drawable.start();
    }

    public void show(String message) {
        this.message = message;
        super.show();
    }
}
