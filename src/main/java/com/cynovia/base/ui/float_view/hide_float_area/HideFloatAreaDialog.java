/*
 * Shows a confirmation dialog before the floating icon is hidden, with a checkbox row and cancel
 * and hide buttons that all route through onClick. Cancelling posts a reset event for the float
 * view, while hiding saves the prompt preference and removes the red dot and the float through
 * FloatViewManager. Both buttons then dismiss the dialog through the presenter, which also clears
 * its view reference.
 */
package com.cynovia.base.ui.float_view.hide_float_area;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zennerel.extension.common.utils.SharedPreferencesUtils;
import com.cynovia.base.R;
import com.cynovia.base.manager.FloatViewManager;
import com.cynovia.base.models.message.MessageCode;
import com.cynovia.base.models.message.MessageEvent;
import com.cynovia.base.ui.base.BaseDialog;
import com.cynovia.base.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HideFloatAreaDialog extends BaseDialog<HideFloatAreaPresenter> implements HideFloatAreaContract.View {

    private LinearLayoutCompat noPromptLayout;
    private AppCompatCheckBox noPromptCheck;
    private AppCompatButton cancelBtn;
    private AppCompatButton hideBtn;

    public HideFloatAreaDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected HideFloatAreaPresenter initPresenter() {
        return new HideFloatAreaPresenter(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.shell_dialog_hide_float_view_tip;
    }

    @Override
    protected void initView() {
        noPromptLayout = rootView.findViewById(R.id.shell_prompt_layout);
        noPromptCheck = rootView.findViewById(R.id.shell_prompt_check);
        cancelBtn = rootView.findViewById(R.id.shell_cancel_btn);
        hideBtn = rootView.findViewById(R.id.shell_hide_btn);
    }

    @Override
    protected void initData() {
        noPromptLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        hideBtn.setOnClickListener(this);
        // Starts checked, so by default hiding saves false for the prompt flag below.
        noPromptCheck.setChecked(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tapping the row flips the checkbox, so the whole row acts as its hit area.
        if (noPromptLayout != null && v.getId() == noPromptLayout.getId()) {
            noPromptCheck.setChecked(!noPromptCheck.isChecked());
        } else if (cancelBtn != null && v.getId() == cancelBtn.getId()) {
            // The JSON build and post sit in a try, so a failure is only printed and the dialog is
            // still dismissed below.
            try {
                // 通知浮窗重置
                JSONObject dataJson = new JSONObject();
                dataJson.put("isReset", true);
                EventBus.getDefault().post(new MessageEvent(MessageCode.FLOAT_VIEW, dataJson.toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mPresenter.onDetached();
        } else if (hideBtn != null && v.getId() == hideBtn.getId()) {
            // Stores the inverse of the checkbox under ShellHideFloatWithoutTip in the
            // ShellBaseLibrary cache: checked saves false, unchecked saves true.
            boolean noPrompt = noPromptCheck.isChecked();
            Logger.log("noPrompt : " + noPrompt);
            // 保存免提示状态
            SharedPreferencesUtils.saveCacheData(mActivity,
                    "ShellBaseLibrary",
                    "ShellHideFloatWithoutTip", !noPrompt);
            // The red dot is hidden before the float itself, and only then is the dialog
            // dismissed.
            FloatViewManager.getInstance().hideFloatRedDot();
            FloatViewManager.getInstance().hideFloat();
            mPresenter.onDetached();
        }
    }
}
