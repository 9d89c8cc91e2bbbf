/*
 * Shows a list of detail records in a dialog that fills itself from a server request. initData
 * builds an empty list and adapter, then hands this dialog to a PacketDetailLoadCallback. That
 * callback later fills the same list and reveals either the list or the empty-state text. Closing
 * goes through the presenter's onDetached. The size depends on screen orientation.
 */
package com.fenvatro.sdk.ui.packet.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketDetailAdapter;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包明细
 */
public class PacketDetailDialog extends PBaseDialog<PacketDetailPresenter> implements PacketDetailContract.View {

    private ImageView closeImg;
    private TextView titleTv;
    /**
     * These four fields are package-private because PacketDetailLoadCallback writes to them
     * directly; mDataList is the same list the adapter was built with, so adding to it and
     * notifying the adapter refreshes the view.
     */
    ListView mListView;
    List<RedPacketInfo> mDataList;
    RedPacketDetailAdapter mAdapter;
    TextView emptyDataTv;

    public PacketDetailDialog(@NonNull Activity activity) {
        super(activity);
    }

    /**
     * Package-private so the load callback can post its work to this activity's UI thread.
     */
    Activity getActivity() {
        return mActivity;
    }

    @Override
    protected PacketDetailPresenter initPresenter() {
        return new PacketDetailPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_detail");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("faw_title_tv"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        mListView = (ListView) rootView.findViewById(loadId("faw_red_packet_ls"));
        emptyDataTv = (TextView) rootView.findViewById(loadId("faw_empty_data_tv"));
        closeImg.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("红包明细");
        // Both views start hidden, so nothing shows until a response arrives; if the request fails
        // or its body cannot be parsed, both stay hidden.
        mListView.setVisibility(View.INVISIBLE);
        emptyDataTv.setVisibility(View.INVISIBLE);
        // initData uses the views that initView looks up, so initView must already have run.
        mDataList = new ArrayList<>();
        mAdapter = new RedPacketDetailAdapter(mActivity, mDataList);
        mListView.setAdapter(mAdapter);
        // Fires the request right away; the callback keeps a reference to this dialog and fills
        // mDataList when the response comes back.
        ApiManager.getInstance().redPacketDetails(new PacketDetailLoadCallback(PacketDetailDialog.this));
    }

    @Override
    public void onClick(View v) {

        // The close button is handled here and stops there; any other click falls through to the
        // base dialog.
        if (null != closeImg && v.getId() == closeImg.getId()) {
            // 关闭界面
            mPresenter.onDetached();
            return;
        }

        super.onClick(v);
    }

    @Override
    protected int initDialogWidth() {
        // Landscape uses a wider fixed width, for example 400 dp instead of 340 dp.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }

    @Override
    protected  int initDialogHeight(){
        // In portrait the height is half the device's pixel height; in landscape the base class
        // decides.
        if(ScreenUtils.isScreenPortrait(mActivity)){
            return DimensionsUtils.getPhoneHeightPixels(mActivity)/2;
        }
        return super.initDialogHeight();
    }
}
