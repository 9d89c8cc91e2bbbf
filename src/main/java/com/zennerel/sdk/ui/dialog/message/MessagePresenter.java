/*
 * Presenter for the message dialog that only inherits MergePresenter, whose onDetached dismisses
 * the dialog.
 */
package com.zennerel.sdk.ui.dialog.message;

import android.app.Activity;

import com.zennerel.sdk.ui.base.MergePresenter;

public class MessagePresenter extends MergePresenter<MessageContract.View> implements MessageContract.Presenter {

    public MessagePresenter(Activity activity, MessageContract.View view) {
        super(activity, view);
    }
}
