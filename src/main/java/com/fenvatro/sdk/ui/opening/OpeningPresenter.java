/*
 * Turns the opening dialog's extension string into the amount it displays. The string must be a
 * JSON object, and its windowMoney value is passed to the view.
 */
package com.fenvatro.sdk.ui.opening;

import android.app.Activity;
import android.text.TextUtils;

import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import org.json.JSONObject;

public class OpeningPresenter extends PBasePresneter<OpeningContract.View> implements OpeningContract.Presenter {

    public OpeningPresenter(Activity context, OpeningContract.View mView) {
        super(context, mView);
    }

    @Override
    public void initExtension(String extension) {
        // Null and empty strings both go to onDetached, and the view never gets an amount.
        if (null != extension && !TextUtils.isEmpty(extension)) {
            try {
                JSONObject extensionJSON = new JSONObject(extension);
                // A missing key yields an empty string, so the texts show with no number. A parse
                // failure is only printed, and the dialog stays open with its layout's default
                // texts.
                String amount = extensionJSON.optString("windowMoney", "");
                mView.showAmount(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            this.onDetached();
        }
    }
}
