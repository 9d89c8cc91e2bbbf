/*
 * Declares the share-game view and presenter; the presenter's single addition is copying a game
 * link given as text.
 */
package com.fenvatro.sdk.ui.share.game;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface ShareGameContract {

    interface View extends IPBaseView {

    }

    interface Presenter extends IPBasePresenter {

        void copyGameLink(String gameLink);
    }
}
