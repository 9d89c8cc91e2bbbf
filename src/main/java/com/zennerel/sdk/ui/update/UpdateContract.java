/*
 * Contract between the update screen and its presenter. The presenter is asked to load data, to
 * download or install a named file, or to move on. The view exposes the setters the presenter uses
 * to show the file name, download state, messages, buttons, progress and follow-up dialogs.
 */
package com.zennerel.sdk.ui.update;

import android.app.Activity;

import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.sdk.interfaces.ui.IMergeView;
import com.zennerel.sdk.models.DialogConfig;

public interface UpdateContract {

    interface Presenter extends IBasePresenter {
        void initData();

        void download(Activity activity, String fileName);

        void installApk(Activity activity, String fileName);

        void goAhead();
    }


    interface View extends IMergeView {

        void setFileName(String fileName);

        void changeDownLoadState(boolean isDownloading);

        void jumpOutSideWeb(String url);

        void showErrorMessageDialog();

        void showReDownLoadMessageDialog(DialogConfig dialogConfig);

        void updateMessage(String message);

        void updateUpdateState(boolean visible);

        void updateButtonState(boolean install, boolean know, boolean update);

        void updateProgressBar(boolean visible, int progress);
    }
}
