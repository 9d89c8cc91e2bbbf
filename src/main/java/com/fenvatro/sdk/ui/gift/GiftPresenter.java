/*
 * Passes a gift code to the clipboard helper, then asks the view to show a success toast.
 */
package com.fenvatro.sdk.ui.gift;

import android.app.Activity;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CommonFunctionUtils;

public class GiftPresenter extends PBasePresneter<GiftContract.View> implements GiftContract.Presenter {

    public GiftPresenter(Activity activity, GiftContract.View view) {
        super(activity, view);
    }

    @Override
    public void copyGiftCode(String codeContent) {
        CommonFunctionUtils.copyText(mActivity, codeContent);
        // Shown after copyText returns; no result is checked.
        mView.toastMessage("复制成功");
    }
}
