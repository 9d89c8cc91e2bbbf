/*
 * Full-screen update prompt that shows a message, a progress bar and install, update and know
 * buttons, all driven by UpdatePresenter. The presenter fills in the file name and the download
 * flag through setters, and the activity passes fileName back on download and install. Methods
 * that touch views wrap their work in runOnUiThread, so they can be called from any thread.
 * Follow-up prompts go through MergeManager.showMessageDialog, and in every one of them the submit
 * action detaches the presenter and reports an exit to MergeManager.
 */
package com.zennerel.sdk.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.zennerel.sdk.interfaces.dialog.IMessageDialogCallback;
import com.zennerel.sdk.manager.MergeManager;
import com.zennerel.sdk.models.DialogConfig;
import com.zennerel.sdk.ui.base.MergePresenterActivity;
import com.zennerel.sdk.utils.Logger;

public class UpdateGameActivity extends MergePresenterActivity<UpdatePresenter> implements UpdateContract.View {

    /**
     * Set by the presenter through setFileName and passed back unchanged to download and
     * installApk, including from the retry and permission paths.
     */
    String fileName;
    /**
     * Mirrors the presenter's download state through changeDownLoadState; onClick uses it to
     * ignore update taps while it is true.
     */
    private boolean isDownloading = false;

    private TextView messageTv;
    private ContentLoadingProgressBar downloadProgressBar;
    private Button knowBtn;
    private Button updateBtn;
    private Button installBtn;

    @Override
    protected UpdatePresenter initPresenter() {
        return new UpdatePresenter(this, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("merge_activity_update");
    }

    @Override
    protected void initView() {
        messageTv = findViewById(loadId("merge_message_tv"));
        downloadProgressBar = findViewById(loadId("merge_download_progress"));
        knowBtn = findViewById(loadId("merge_know_btn"));
        updateBtn = findViewById(loadId("merge_update_btn"));
        installBtn = findViewById(loadId("merge_install_btn"));
        knowBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        installBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mPresenter.initData();
    }

    @Override
    public void onClick(View v) {
        // Each branch returns after handling its button; an update tap while isDownloading is set
        // is only logged, so repeated taps do not call download again.
        if(knowBtn != null && v.getId() == knowBtn.getId()){
            mPresenter.goAhead();
            return;
        }
        if(updateBtn != null && v.getId() == updateBtn.getId()) {
            if(isDownloading) {
                Logger.log("正在下载");
                return;
            }
            mPresenter.download(UpdateGameActivity.this, fileName);
            return;
        }
        if(installBtn != null && v.getId() == installBtn.getId()){
            mPresenter.installApk(UpdateGameActivity.this, fileName);
            return;
        }
    }

    /**
     * Not calling super keeps the default back handling from finishing the activity, so the user
     * has to leave through the buttons or dialogs.
     */
    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2001 is handled: on RESULT_OK the install is retried with the same
        // fileName, and any other result shows a prompt naming where the file lies so it can be
        // installed by hand.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log("onActivityResult , requestCode : " + requestCode + " , resultCode : " + resultCode + " , data : " + data);
        if(resultCode == RESULT_OK) {
            if(requestCode == 2001){
                mPresenter.installApk(UpdateGameActivity.this, fileName);
            }
        } else {
            if(requestCode == 2001) {
                // The prompt shows the full file location; for example, with fileName game.apk it
                // ends in the external storage root followed by /Download/game.apk. Cancel then
                // moves on through goAhead.
                DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),
                        "没有获取授权,请手动前往文件管理器,安装最新版应用.(路径:" + Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS + "/" + fileName + ")");
                config.setCancelText("确定");
                config.setSubmitText("退出游戏");
                MergeManager.getInstance().showMessageDialog(this, config, new IMessageDialogCallback() {
                    @Override
                    public void onCancelClick() {
                        mPresenter.goAhead();
                    }

                    @Override
                    public void onSubmitClick() {
                        mPresenter.onDetached();
                        MergeManager.getInstance().onExitResult();
                    }
                });
            }
        }

    }

    @Override
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void changeDownLoadState(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    @Override
    public void jumpOutSideWeb(String downloadUrl) {
        runOnUiThread(() -> {
            DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),
                    "前往外部浏览器下载安装最新游戏包体");
            config.setCancelText("确定");
            config.setSubmitText("退出游戏");
            MergeManager.getInstance().showMessageDialog(UpdateGameActivity.this, config, new IMessageDialogCallback() {
                @Override
                public void onCancelClick() {
                    // The cancel action opens downloadUrl with an ACTION_VIEW intent, handing the
                    // link to whatever app handles it, and leaves this screen open;
                    // overridePendingTransition(0, 0) drops the transition animation.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(downloadUrl));
                    startActivity(intent);
                    overridePendingTransition(0,0);
                }

                @Override
                public void onSubmitClick() {
                    mPresenter.onDetached();
                    MergeManager.getInstance().onExitResult();
                }
            });
        });
    }

    @Override
    public void showErrorMessageDialog() {
        // Reports an invalid download link; cancel moves past the update with goAhead rather than
        // retrying.
        runOnUiThread(() -> {
            DialogConfig config = new DialogConfig(!MergeManager.getInstance().isForceUpdate(),
                    "下载链接无效");
            config.setCancelText("确定");
            config.setSubmitText("退出游戏");
            MergeManager.getInstance().showMessageDialog(UpdateGameActivity.this, config, new IMessageDialogCallback() {
                @Override
                public void onCancelClick() {
                    mPresenter.goAhead();
                }

                @Override
                public void onSubmitClick() {
                    mPresenter.onDetached();
                    MergeManager.getInstance().onExitResult();
                }
            });
        });
    }

    @Override
    public void showReDownLoadMessageDialog(DialogConfig dialogConfig) {
        // Uses the caller's config unchanged; cancel restarts the download with the current
        // fileName, so it reuses whatever name the presenter last set.
        runOnUiThread(() -> MergeManager.getInstance().showMessageDialog(UpdateGameActivity.this, dialogConfig, new IMessageDialogCallback() {
            @Override
            public void onCancelClick() {
                mPresenter.download(UpdateGameActivity.this, fileName);
            }

            @Override
            public void onSubmitClick() {
                mPresenter.onDetached();
                MergeManager.getInstance().onExitResult();
            }
        }));
    }

    @Override
    public void updateMessage(String message) {
        runOnUiThread(() -> messageTv.setText(message));
    }

    @Override
    public void updateUpdateState(boolean visible) {
        runOnUiThread(() -> {
            if(visible) {
                updateBtn.setVisibility(View.VISIBLE);
            } else {
                updateBtn.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void updateButtonState(boolean install, boolean know, boolean update) {
        // Sets install and know visibility directly and hands the update button to
        // updateUpdateState, whose nested runOnUiThread runs at once because this block is already
        // on the UI thread. For example, (false, true, false) leaves only the know button visible.
        runOnUiThread(() -> {
            if(install) {
                installBtn.setVisibility(View.VISIBLE);
            } else {
                installBtn.setVisibility(View.GONE);
            }
            if(know) {
                knowBtn.setVisibility(View.VISIBLE);
            } else {
                knowBtn.setVisibility(View.GONE);
            }
            updateUpdateState(update);
        });
    }

    @Override
    public void updateProgressBar(boolean visible, int progress) {
        // Progress is written only while the bar is visible; hiding the bar does not reset its
        // last value.
        runOnUiThread(() -> {
            if(visible) {
                downloadProgressBar.setVisibility(View.VISIBLE);
                downloadProgressBar.setProgress(progress);
            } else {
                downloadProgressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void dismiss() {
        // Implements the view's dismiss by finishing the activity with no exit animation, so any
        // caller of dismiss closes the whole update screen.
        runOnUiThread(() -> {
            UpdateGameActivity.this.finish();
            UpdateGameActivity.this.overridePendingTransition(0, 0);
        });
    }
}
