/*
 * Defines the real-name verification contract. The view swaps between child screens by type, and
 * the presenter parses the launch extension, submits a name and ID from the form frame, and
 * switches to the form.
 */
package com.fenvatro.sdk.ui.realname.normal;

import com.fenvatro.sdk.ui.realname.normal.frame.root.RealNameRootFrame;
import com.zennerel.extension.common.interfaces.IBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

public interface RealNameContract {

    interface View extends IPBaseView {

        /**
         * 显示子界面
         * @param type
         */
        void showChildView(int type);
    }

    interface Presenter extends IBasePresenter{

        /**
         * 解析扩展字段
         * @param extension
         */
        void parseExtensionData(String extension);

        /**
         * 提交实名信息
         * @param view
         * @param name
         * @param id
         */
        void realName(RealNameRootFrame view, String name, String id);

        void showRealName();
    }
}
