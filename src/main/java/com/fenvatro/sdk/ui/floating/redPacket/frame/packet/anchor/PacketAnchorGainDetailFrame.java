/*
 * Shows who has claimed an anchor's red packet: the anchor's portrait, a title with claimed and
 * total counts, and a list of claim entries. getRewardList is parsed as a JSON array of strings
 * into one list that feeds both the claimed count and RewardDataListAdapter. The close button
 * hands control back to the host PacketFrame's main packet page.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.anchor;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.ui.adapter.redPacket.RewardDataListAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class PacketAnchorGainDetailFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> {

    private final AnchorPacketModel mReward;
    private final PacketFrame mRootFrame;
    private ImageView userPortraitImg;
    private ImageView closeImg;

    private TextView titleTv;
    private ListView mListView;
    private RewardDataListAdapter mDataListAdapter;

    public PacketAnchorGainDetailFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter, AnchorPacketModel mReward, PacketFrame packetFrame) {
        super(activity, rootPresenter);
        this.mReward = mReward;
        this.mRootFrame = packetFrame;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_layout_frame_packet_anchor_gain_detail");
    }

    @Override
    protected void initView() {
        userPortraitImg = rootView.findViewById(loadId("faw_user_portrait_img"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        mListView = rootView.findViewById(loadId("faw_reward_data_list"));
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Glide.with(mActivity).load(mReward.getProfile()).into(userPortraitImg);
        List<String> list = new ArrayList<>();
        // Parse errors are caught so the page still opens; if the array itself cannot be parsed
        // the list stays empty, and entries added before a later exception are kept.
        try {
            JSONArray array = new JSONArray(mReward.getRewardList());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Claimed count is the parsed list size and total is getRewardCount, so a two-entry reward
        // list with a count of 5 reads 2/5.
        titleTv.setText(mReward.getNickName() + "发出的红包\n已领取" + list.size() + "/" + mReward.getRewardCount() + "个");
        mDataListAdapter = new RewardDataListAdapter(mActivity, list);
        mListView.setAdapter(mDataListAdapter);
    }

    @Override
    public void onClick(View view) {
        if (closeImg != null && view.getId() == closeImg.getId()) {
            // Close does not dismiss this page itself; showRedPacket on the host dismisses and
            // replaces it.
            mRootFrame.showRedPacket();
        } else {
            super.onClick(view);
        }
    }
}
