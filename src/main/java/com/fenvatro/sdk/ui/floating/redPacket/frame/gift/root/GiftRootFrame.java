/*
 * Shows a vertical list of gifts handed in by its parent and lets the user claim one. The
 * constructor copies the list. initData binds that list to a GiftRecyclerAdapter whose click
 * callback asks the shared presenter for the tapped gift's code, passing this frame as the view.
 * The answer comes back through showGiftCode, which opens the gift dialog via UiManager.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.ui.adapter.GiftRecyclerAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftRootFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements GiftRootContract.View {

    private final int currentPage = 1;
    private int maxPage = 1;
    private RecyclerView mGiftRecycle;
    private GiftRecyclerAdapter mGiftAdapter;
    private final List<GiftInfo> mGiftList;

    public GiftRootFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter, List<GiftInfo> giftInfo, int maxPage) {
        super(activity, rootPresenter);
        this.maxPage = maxPage;
        // The list is copied into a private one, so later changes to the caller's list do not
        // reach the adapter or the click lookup.
        mGiftList = new ArrayList<>();
        mGiftList.addAll(giftInfo);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_gift");
    }

    @Override
    protected void initView() {
        mGiftRecycle = rootView.findViewById(loadId("faw_gift_rv"));
    }

    @Override
    protected void initData() {
        mGiftAdapter = new GiftRecyclerAdapter(mActivity, mGiftList, (position, giftInfo) -> {
            Logger.debug("receiverGift --> Position : " + position + " , GiftInfo : " + giftInfo);
            // The gift is looked up again by position in mGiftList instead of being taken from the
            // callback argument, so position must be a valid index into that list.
            rootPresenter.getGiftCode(this, mGiftList.get(position));
        });
        mGiftRecycle.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mGiftRecycle.setAdapter(mGiftAdapter);
    }

    @Override
    public void showGiftCode(GiftInfo giftInfo) {
        // The call is posted to the UI thread, so the dialog is shown there whichever thread the
        // reply arrives on.
        mActivity.runOnUiThread(() -> {
            UiManager.getInstance().showGift(mActivity, giftInfo);
        });
    }


}
