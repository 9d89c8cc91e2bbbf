/*
 * Hosts the real-name flow as a dialog whose body is a single child frame swapped inside a
 * FrameLayout. initData passes the launch extension to RealNamePresenter, which parses it and
 * calls showChildView with the requested position. Type 0 builds the tip frame and type 1 the
 * entry form, and both share the same presenter.
 */
package com.fenvatro.sdk.ui.realname.normal;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.ui.realname.normal.frame.root.RealNameRootFrame;
import com.fenvatro.sdk.ui.realname.normal.frame.tip.RealNameTipFrame;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class RealNameDialog extends PBaseDialog<RealNamePresenter> implements RealNameContract.View {

    private FrameLayout mFrameLayout;
    /**
     * The child currently shown. It is dismissed before a replacement is added, so the layout
     * holds one frame at a time.
     */
    private PBaseFrameLayout childView;

    private final String extension;

    public RealNameDialog(@NonNull Activity activity, String extension) {
        super(activity);
        this.extension = extension;
    }

    @Override
    protected RealNamePresenter initPresenter() {
        return new RealNamePresenter(mActivity,this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_real_name");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_frame_layout"));
    }

    @Override
    protected void initData() {
        mPresenter.parseExtensionData(extension);
    }

    @Override
    public void showChildView(int type) {
        // Runs on the UI thread so the presenter can call it from any thread. A type other than 0
        // or 1 leaves childView null, so addView throws, the catch prints the error and the frame
        // stays empty.
        mActivity.runOnUiThread(()->{

            try {

                if (childView != null) childView.dismiss();

                mFrameLayout.removeAllViews();
                childView = null;
                switch (type){
                    case 0:
                        childView = new RealNameTipFrame(mActivity,mPresenter);
                        break;
                    case 1:
                        childView = new RealNameRootFrame(mActivity,mPresenter);
                        break;
                }
                mFrameLayout.addView(childView);

            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)){
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
