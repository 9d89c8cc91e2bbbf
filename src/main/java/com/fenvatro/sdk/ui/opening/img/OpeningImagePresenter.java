/*
 * Runs the 10-second auto-close countdown for the image opening dialog. Each tick goes to the
 * view's countDown. On finish, the regular float is restored and the presenter detaches, just as a
 * tap on close would.
 */
package com.fenvatro.sdk.ui.opening.img;

import android.app.Activity;

import com.fenvatro.sdk.manager.FloatViewManager;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.common.utils.CountTimeUtils;

public class OpeningImagePresenter extends PBasePresneter<OpeningImageContract.View> implements OpeningImageContract.Presenter {


    /**
     * Built once in the constructor, so each presenter owns a single timer that startCountDown
     * starts and onDetached cancels.
     */
    private final CountTimeUtils mTimeUtils;

    public OpeningImagePresenter(Activity activity, OpeningImageContract.View mView) {
        super(activity, mView);
        // Runs for 10 * 1000 = 10000 ms, that is 10 seconds.
        mTimeUtils = new CountTimeUtils(10 * 1000, new ICountDownListener() {
            @Override
            public void onFinish() {
                // Matches the close tap: the float hidden when the dialog showed comes back when
                // the time runs out.
                FloatViewManager.getInstance().showFloat(true);
                onDetached();
            }

            @Override
            public void onTick(long sec) {
                mView.countDown(sec);
            }
        });
    }

    @Override
    public void startCountDown() {
        mTimeUtils.start();
    }

    /** A tap on the image or the close closes the window before its time: the countdown stops with it. */
    @Override
    public void onDetached() {
        mTimeUtils.cancel();
        super.onDetached();
    }

}
