/*
 * Carries out the hide confirmed in the tip dialog. It stores a flag, shows a toast, detaches,
 * calls ChannelManager.initSensor, and hides the floating view.
 */
package com.fenvatro.sdk.ui.floating.hide.tip;

import android.app.Activity;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.FloatViewManager;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.SharedPreferencesUtils;

public class FloatingHideTipPresenter extends PBasePresneter<FloatingHideTipContract.View> implements FloatingHideTipContract.Presenter {

    public FloatingHideTipPresenter(Activity activity, FloatingHideTipContract.View view) {
        super(activity, view);
    }

    @Override
    public void hideFloatingView(boolean noPromptState) {
        // Stores the inverse of the checkbox under "ShellHideFloatWithoutTip" in "Base5aw":
        // checked saves false and unchecked saves true.
        SharedPreferencesUtils.saveCacheData(mActivity, "Base5aw"
                , "ShellHideFloatWithoutTip", !noPromptState);
        // The toast says the floating view is closed and will appear again the next time the game
        // restarts.
        mView.toastMessage("悬浮球已关闭，待下次重启游戏将会重新弹出");
        onDetached();
        ChannelManager.getInstance().initSensor();
        FloatViewManager.getInstance().hideFloat();
    }

}
