/*
 * Hosts the gift tab as a container that shows one child frame at a time. On load it asks the
 * shared presenter for page 1 of gifts and passes itself as the view. The presenter can then
 * answer through showGift, which builds a GiftRootFrame from the list, or through showEmptyFrame,
 * which builds a GiftEmptyFrame. Every swap dismisses the previous child, empties the container
 * and then adds the new one, so only the latest child stays attached.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.empty.GiftEmptyFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.List;

public class GiftFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements GiftContract.View {
    private FrameLayout mFrameLayout;
    private PBaseFrameLayout childView;
    private final int currentPage = 1;
    private final int maxPage = 1;

    public GiftFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter) {
        super(activity, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_floating_gift_root");
    }

    @Override
    protected void initView() {
        mFrameLayout = rootView.findViewById(loadId("faw_red_packet_frame_layout"));

    }

    @Override
    protected void initData() {
        // Page 1 is the only page ever requested here. The reply replaces whatever child is
        // currently showing.
        rootPresenter.getGiftList(this, 1);
    }


    @Override
    public void showEmptyFrame() {
        // childView is null only before the first reply. The outgoing child is dismissed before
        // removeAllViews detaches it.
        if (childView != null) {
            childView.dismiss();
        }

        mFrameLayout.removeAllViews();
        childView = new GiftEmptyFrame(mActivity, rootPresenter);
        mFrameLayout.addView(childView);
    }

    @Override
    public void showGift(List<GiftInfo> giftInfo, int maxPage) {
        if (childView != null) {
            childView.dismiss();
        }

        mFrameLayout.removeAllViews();
        childView = new GiftRootFrame(mActivity, rootPresenter, giftInfo, maxPage);
        mFrameLayout.addView(childView);
    }

}
