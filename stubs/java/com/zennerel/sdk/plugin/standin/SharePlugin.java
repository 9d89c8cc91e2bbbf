// A stand-in for the share service behind the SDK's share plugin (PLUGIN_3): a share is recorded and told as made.
package com.zennerel.sdk.plugin.standin;

import android.app.Activity;

import com.zennerel.sdk.interfaces.plugin.IShare;
import com.zennerel.sdk.interfaces.share.IShareCallback;
import com.zennerel.sdk.models.MergeShareParams;
import com.zennerel.sdk.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class SharePlugin implements IShare {

    /** The shares made, oldest first. */
    public static final List<MergeShareParams> SHARED = new ArrayList<>();

    @Override
    public void init(Activity activity) {
        Logger.log("Stand-in Share --> init");
    }

    @Override
    public void share(MergeShareParams shareParams, IShareCallback shareCallback) {
        Logger.log("Stand-in Share --> share : " + shareParams);
        SHARED.add(shareParams);
        shareCallback.onSuccess();
    }
}
