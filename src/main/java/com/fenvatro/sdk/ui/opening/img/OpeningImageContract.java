/*
 * Declares the image splash screen contract: the presenter starts a countdown, and the view shows
 * each tick.
 */
package com.fenvatro.sdk.ui.opening.img;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/**
 * @des 图片开屏界面
 */
public interface OpeningImageContract {
    interface Presenter extends IPBasePresenter {

        void startCountDown();

    }

    interface View extends IPBaseView {
        /**
         * Receives the tick value that the countdown reports.
         */
        void countDown(long tick);
    }
}
