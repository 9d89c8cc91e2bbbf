/*
 * Handles the share dialog's copy action: it passes the link text to CommonFunctionUtils.copyText
 * with the activity, then has the view toast a confirmation message.
 */
package com.fenvatro.sdk.ui.share.game;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class ShareGamePresenter extends PBasePresneter<ShareGameContract.View> implements ShareGameContract.Presenter {

    public ShareGamePresenter(Activity activity, ShareGameContract.View view) {
        super(activity, view);
    }

    @Override
    public void copyGameLink(String gameLink) {
        CommonFunctionUtils.copyText(mActivity, gameLink);
        mView.toastMessage("复制成功");
    }
}
