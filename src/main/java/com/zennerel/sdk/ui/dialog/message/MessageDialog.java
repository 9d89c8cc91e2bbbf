/*
 * Generic message dialog driven by a DialogConfig that reports clicks to an
 * IMessageDialogCallback. initView binds the message, cancel and submit views, and initData
 * applies the config to them. Each button click first invokes the matching callback and then
 * detaches the presenter, which dismisses this dialog.
 */
package com.zennerel.sdk.ui.dialog.message;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.base.MergePresenterDialog;

/**
 * 描述：消息dialog页面 包含 取消按钮 或 不包含
 */
public class MessageDialog extends MergePresenterDialog<MessageContract.Presenter> implements MessageContract.View {

    private TextView contentTv;
    private Button cancelBtn;
    private Button submitBtn;

    private final DialogConfig mConfig;
    private final IMessageDialogCallback mCallback;

    public MessageDialog(Activity activity, DialogConfig dialogConfig, IMessageDialogCallback callback) {
        super(activity);
        mCallback = callback;
        mConfig = dialogConfig;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_dialog_message");
    }

    @Override
    protected void initView() {
        contentTv = rootView.findViewById(loadId("merge_message_tv"));
        cancelBtn = rootView.findViewById(loadId("merge_cancel_btn"));
        submitBtn = rootView.findViewById(loadId("merge_submit_btn"));
        cancelBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The cancel button is shown only when the config asks for it; the submit button's
        // visibility is left as the layout defines it.
        if(mConfig.isShowCancel()) {
            cancelBtn.setVisibility(View.VISIBLE);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }
        contentTv.setText(mConfig.getMessage());
        // An empty or null cancel or submit text keeps the label that the layout already defines.
        if(!TextUtils.isEmpty(mConfig.getCancelText())) {
            cancelBtn.setText(mConfig.getCancelText());
        }
        if(!TextUtils.isEmpty(mConfig.getSubmitText())) {
            submitBtn.setText(mConfig.getSubmitText());
        }
    }

    @Override
    public void onClick(View v) {
        if(cancelBtn != null && v.getId() == cancelBtn.getId()) {
            // The callback runs before the presenter detaches, so the caller's action starts while
            // the dialog is still open.
            mCallback.onCancelClick();
            mPresenter.onDetached();
            return;
        }

        if(submitBtn != null && v.getId() == submitBtn.getId()) {
            mCallback.onSubmitClick();
            mPresenter.onDetached();
        }
    }

    @Override
    protected MessageContract.Presenter initPresenter() {
        return new MessagePresenter(mActivity, this);
    }
}
