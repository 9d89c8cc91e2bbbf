/*
 * Builds the main red packet panel: the player's role line, an optional horizontal strip of carve
 * packets, and a vertical list whose content follows the selected category tab. The six category
 * lists are fixed at construction. redPacketDataList is the one list given to
 * RedPacketRecyclerAdapter, and showDataListView clears and refills it from those lists on each
 * tab switch. Tapping a claimable packet asks the presenter to claim it, and the success callbacks
 * patch the affected list and toast the reward. All view-changing callbacks run their work through
 * runOnUiThread.
 */
package com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.ui.adapter.redPacket.CarvePacketRecyclerAdapter;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketRecyclerAdapter;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.ui.widget.titlebar.RedPacketTitle;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class PacketRootFrame extends PBaseFrameLayout<RedPacketFloatingPresenter> implements PacketRootContract.View {

    /**
     * Parent frame, asked to show the empty view when no user data exists.
     */
    private final PacketFrame mRootFrame;
    private final RedPacketConfig mRedPacketConfig;
    /**
     * Source lists for each category; novice and level packets are shown together on tab 0, and
     * carveList is edited in place when a carve packet is claimed.
     */
    private final List<RedPacketInfo> noviceList, levelList, rechargeList, lightingList, carveList, loginList;
    private TextView roleNameTv, serverInfoTv;
    private Button shareBtn, ruleBtn;
    private LinearLayout redPacketLayout, carvePacketLayout, redPacketTitleLayout;
    private RecyclerView carvePacketRecyclerView, mRedPacketRecyclerView;
    private CarvePacketRecyclerAdapter mCarvePacketRecyclerAdapter;
    private RedPacketTitle mRedPacketTitle;
    /**
     * Created in initData and passed to the normal adapter; after that it is only cleared and
     * refilled, never reassigned, so it stays the instance handed to the adapter.
     */
    private List<RedPacketInfo> redPacketDataList;
    private RedPacketRecyclerAdapter mRedPacketRecyclerAdapter;

    public PacketRootFrame(@NonNull Activity activity, RedPacketFloatingPresenter rootPresenter,
                           PacketFrame rootFrame, RedPacketConfig redPacketConfig,
                           List<RedPacketInfo> noviceList, List<RedPacketInfo> levelList, List<RedPacketInfo> rechargeList,
                           List<RedPacketInfo> lightingList, List<RedPacketInfo> carveList, List<RedPacketInfo> loginList) {
        super(activity, rootPresenter);
        mRootFrame = rootFrame;
        mRedPacketConfig = redPacketConfig;
        this.noviceList = noviceList;
        this.levelList = levelList;
        this.rechargeList = rechargeList;
        this.lightingList = lightingList;
        this.carveList = carveList;
        this.loginList = loginList;
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_red_packet");
    }

    @Override
    protected void initView() {
        // The title bar receives this frame, and onClick handles the level, recharge, lighting and
        // login tabs by matching their view ids.
        mRedPacketTitle = new RedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), this);
        roleNameTv = rootView.findViewById(loadId("faw_role_name_tv"));
        serverInfoTv = rootView.findViewById(loadId("faw_server_info_tv"));
        shareBtn = rootView.findViewById(loadId("faw_share_btn"));
        ruleBtn = rootView.findViewById(loadId("faw_rule_btn"));
        redPacketLayout = rootView.findViewById(loadId("faw_red_packet_layout"));
        redPacketTitleLayout = rootView.findViewById(loadId("faw_red_packet_title_layout"));
        carvePacketLayout = rootView.findViewById(loadId("faw_carve_red_packet_layout"));
        carvePacketRecyclerView = rootView.findViewById(loadId("faw_carve_red_packet_rv"));
        mRedPacketRecyclerView = rootView.findViewById(loadId("faw_red_packet_rv"));
        // Share and rule clicks also arrive at onClick.
        shareBtn.setOnClickListener(this);
        ruleBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        FawUserExtraData fawUserExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
        // Without user data the parent switches to its empty view, but the lists below are still
        // built, so redPacketDataList and the adapter exist for later showDataListView calls.
        if (fawUserExtraData == null) {
            mRootFrame.showEmptyFrame();
        } else {
            roleNameTv.setText(fawUserExtraData.getRoleName());
            serverInfoTv.setText(fawUserExtraData.getRoleLevel() + "级　" + fawUserExtraData.getServerName());
        }
        // 获取焦点图
        if (carveList.size() == 0 || !ChannelManager.getInstance().getRedPacketConfig().isShowCarveRedPacket()) {
            carvePacketLayout.setVisibility(View.GONE);
        } else {
            carvePacketLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager carveLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
            carveLayoutManager.setAutoMeasureEnabled(false);
            carvePacketRecyclerView.setHasFixedSize(false);
            carvePacketRecyclerView.setLayoutManager(carveLayoutManager);
            // Only state 2 goes to the presenter; the other listed states just show a toast, and
            // any other value does nothing.
            mCarvePacketRecyclerAdapter = new CarvePacketRecyclerAdapter(mActivity, carveList, (position, data) -> {
                Logger.debug("Receiver position : " + position);
                Logger.debug("Receiver RedPacket : " + String.valueOf(data));
                // 0、未达到领取条件
                // 1、已领取过了
                // 2、可领取
                // 3、已经过期
                // 4、已被抢光
                switch (data.getPacketState()) {
                    case 0:
                        toastMessage("请先在游戏中,按照红包要求完成对应的任务,再领取");
                        break;
                    case 2:
                        // Position indexes carveList, which receiveCarveRedPacketSuccess uses to
                        // replace that entry.
                        rootPresenter.receiveCarveRedPacket(this, position, data);
                        break;
                    case 3:
                        toastMessage("该红包已过期,不能领取了");
                        break;
                    case 4:
                        toastMessage("该红包已抢光");
                        break;
                    case 1:
                        toastMessage("已经领取过了该红包");
                        break;
                }
            });
            carvePacketRecyclerView.setAdapter(mCarvePacketRecyclerAdapter);
        }
        // 获取普通数据
        redPacketDataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        layoutManager.setAutoMeasureEnabled(false);
        mRedPacketRecyclerView.setHasFixedSize(false);
        mRedPacketRecyclerView.setLayoutManager(layoutManager);
        mRedPacketRecyclerAdapter = new RedPacketRecyclerAdapter(mActivity, mRedPacketConfig, redPacketDataList, (position, data) -> {
            Logger.debug("Receiver position : " + position);
            Logger.debug("Receiver RedPacket : " + String.valueOf(data));
            // 0、未达到领取条件
            // 1、已领取过了
            // 2、可领取
            // 3、已经过期
            // 4、已被抢光
            switch (data.getPacketState()) {
                case 0:
                    toastMessage("请先在游戏中,按照红包要求完成对应的任务,再领取");
                    break;
                case 2:
                    // Position indexes redPacketDataList, which receiveRedPacketSuccess edits on
                    // success.
                    rootPresenter.receiveRedPacket(this, position, data);
                    break;
                case 3:
                    toastMessage("该红包已过期,不能领取了");
                    break;
                case 4:
                    toastMessage("该红包已抢光");
                    break;
                case 1:
                    toastMessage("已经领取过了该红包");
                    break;
            }
        });
        mRedPacketRecyclerView.setAdapter(mRedPacketRecyclerAdapter);
        // Opens on tab 0, the novice plus level packets; this must come after the adapter is
        // created, since showDataListView notifies it.
        showDataListView(0);
    }

    @Override
    public void onClick(View view) {
        if (shareBtn != null && view.getId() == shareBtn.getId()) {
            //显示转载游戏
            UiManager.getInstance().showShareGame(mActivity, mRedPacketConfig);
            return;
        }
        if (ruleBtn != null && view.getId() == ruleBtn.getId()) {
            //显示活动规则
            UiManager.getInstance().showRule(mActivity, mRedPacketConfig.getActivityRule());
            return;
        }
        // Each tab check compares ids with one of mRedPacketTitle's text views and returns after a
        // match; tab indexes 0 to 3 match the cases in showDataListView.
        if (mRedPacketTitle.levelTv != null && view.getId() == mRedPacketTitle.levelTv.getId()) {
            showDataListView(0);
            return;
        }
        if (mRedPacketTitle.rechargeTv != null && view.getId() == mRedPacketTitle.rechargeTv.getId()) {
            showDataListView(1);
            return;
        }
        if (mRedPacketTitle.lightingTv != null && view.getId() == mRedPacketTitle.lightingTv.getId()) {
            showDataListView(2);
            return;
        }
        if (mRedPacketTitle.loginTv != null && view.getId() == mRedPacketTitle.loginTv.getId()) {
            showDataListView(3);
        }
    }

    /**
     * 显示红包视图
     */
    @Override
    public void showRedPacketView() {
        // 活动界面显示
        mActivity.runOnUiThread(() -> {
            // Reveals the list layout, both buttons and the tab title row; runOnUiThread runs this
            // at once when already on the UI thread, and otherwise posts it there.
            redPacketLayout.setVisibility(View.VISIBLE);
            shareBtn.setVisibility(View.VISIBLE);
            ruleBtn.setVisibility(View.VISIBLE);
            redPacketTitleLayout.setVisibility(View.VISIBLE);
        });
    }

    /**
     * 显示列表
     *
     * @param dataTypeIndex 红包类型
     */
    @Override
    public void showDataListView(int dataTypeIndex) {
        mActivity.runOnUiThread(() -> {
            // Clearing first makes a tab show only its own packets. An index outside 0 to 3 leaves
            // the list empty and the title unchanged, but still passes that index to the adapter.
            redPacketDataList.clear();
            switch (dataTypeIndex) {
                case 0:
                    redPacketDataList.addAll(noviceList);
                    redPacketDataList.addAll(levelList);
                    mRedPacketTitle.showLevel();
                    break;
                case 1:
                    redPacketDataList.addAll(rechargeList);
                    mRedPacketTitle.showRecharge();
                    break;
                case 2:
                    redPacketDataList.addAll(lightingList);
                    mRedPacketTitle.showLighting();
                    break;
                case 3:
                    redPacketDataList.addAll(loginList);
                    mRedPacketTitle.showLogin();
                    break;
            }
            Logger.debug("dataList : " + redPacketDataList);
            Logger.debug("Size : " + redPacketDataList.size());
            // The adapter gets the category before notifyDataSetChanged, so the redraw uses the
            // new type.
            mRedPacketRecyclerAdapter.setPacketType(dataTypeIndex);
            mRedPacketRecyclerAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 领取普通
     *
     * @param position      索引
     * @param redPacketInfo 红包信息
     */
    @Override
    public void receiveRedPacketSuccess(int position, RedPacketInfo redPacketInfo) {
        mActivity.runOnUiThread(() -> {
            // The loading state ends before the list is patched and the toast is shown.
            hideLoading();
            // The claimed entry is replaced by redPacketInfo. It stays first if it was at index 0,
            // and otherwise moves to the end: for [A, B, C] and position 1, the list becomes [A,
            // C, B'].
            redPacketDataList.remove(position);
            if (position == 0) {
                redPacketDataList.add(position, redPacketInfo);
            } else {
                redPacketDataList.add(redPacketInfo);
            }
            mRedPacketRecyclerAdapter.notifyDataSetChanged();
            // Reward type 1 shows the award followed by 元, type 2 shows the award alone, a null
            // type is treated like type 1, and any other type shows no toast.
            if (redPacketInfo.getPacketRewardType() != null) {
                switch (redPacketInfo.getPacketRewardType()) {
                    case 1:
                        toastMessage("打开获得了" + redPacketInfo.getPacketAward() + "元");
                        break;
                    case 2:
                        toastMessage("打开获得了" + redPacketInfo.getPacketAward());
                        break;
                }
            } else {
                toastMessage("打开获得了" + redPacketInfo.getPacketAward() + "元");
            }
        });
    }

    /**
     * 领取焦点图
     *
     * @param position      索引
     * @param redPacketInfo 红包信息
     */
    @Override
    public void receiveCarveRedPacketSuccess(int position, RedPacketInfo redPacketInfo) {
        mActivity.runOnUiThread(() -> {
            hideLoading();
            // Unlike the normal list, a claimed carve packet keeps its place: the entry at
            // position in carveList, the list given to the carve adapter, is replaced.
            carveList.remove(position);
            carveList.add(position, redPacketInfo);
            // mCarvePacketRecyclerAdapter is created only when initData showed the carve strip.
            mCarvePacketRecyclerAdapter.notifyDataSetChanged();
            // Same reward toast rules as in receiveRedPacketSuccess.
            if (redPacketInfo.getPacketRewardType() != null) {
                switch (redPacketInfo.getPacketRewardType()) {
                    case 1:
                        toastMessage("打开获得了" + redPacketInfo.getPacketAward() + "元");
                        break;
                    case 2:
                        toastMessage("打开获得了" + redPacketInfo.getPacketAward());
                        break;
                }
            } else {
                toastMessage("打开获得了" + redPacketInfo.getPacketAward() + "元");
            }
        });
    }

}
