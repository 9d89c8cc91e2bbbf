/*
 * Lists live red packets and runs a per-row countdown before a packet can be claimed.
 * onBindViewHolder picks the row look from the packet status. Status 0 starts a timer in the
 * ViewHolder and forwards clicks to the callback only once that timer has ended. Status 1 shows
 * the opened look and forwards clicks to showDetail. Each ViewHolder keeps its current
 * CountTimeUtils in mTimeUtils, and a finished timer clears it and calls notifyDataSetChanged so
 * that every row is rebound. Timer callbacks check that they still own their holder, because a
 * recycled holder can be rebound and given a new timer while an older one is still running.
 */
package com.fenvatro.sdk.ui.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class LivePacketAdapter extends RecyclerView.Adapter<LivePacketAdapter.ViewHolder> {

    private final Activity mActivity;
    private final List<LiveRedPacketModel> mDataList;
    /**
     * Receives claim clicks for ready packets and detail requests for opened ones; the click
     * listeners call it without a null check, so it must be non-null.
     */
    private final ILivePacketClickCallback mCallback;

    public interface ILivePacketClickCallback {
        void click(LiveRedPacketModel data);

        void showDetail(LiveRedPacketModel data);
    }

    public LivePacketAdapter(Activity activity, List<LiveRedPacketModel> dataList, ILivePacketClickCallback callback) {
        this.mActivity = activity;
        this.mDataList = dataList;
        this.mCallback = callback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_live_reward"), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LivePacketAdapter.ViewHolder holder, int position) {
        LiveRedPacketModel data = mDataList.get(position);
        Logger.debug("LiveRedPacketModel : " + data);
        // Only statuses 0 and 1 are handled; for any other value the status image, timer state and
        // click listener stay as the holder's earlier binding left them, while the mask below is
        // hidden.
        switch (data.getStatus()) {
            case 0:
                holder.statusImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_live_packet_normal"));
                holder.runTimer(data);
                holder.rewardLayout.setOnClickListener(view -> {
                    // A non-null mTimeUtils means this holder's countdown is still running, so the
                    // click only shows a toast saying the packet can be claimed after the
                    // countdown ends.
                    if (holder.mTimeUtils != null) {
                        Toast.makeText(mActivity, "倒计时结束才能领取", Toast.LENGTH_SHORT).show();
                    } else {
                        mCallback.click(data);
                    }
                });
                break;
            case 1:
                holder.statusImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_live_packet_open"));
                // Clearing the field makes any timer started by an earlier binding of this holder
                // ignore its remaining callbacks.
                holder.mTimeUtils = null;
                holder.timeLayout.setVisibility(View.INVISIBLE);
                holder.rewardLayout.setOnClickListener(view -> mCallback.showDetail(data));
                break;
        }
        // Only opened packets get the mask overlay.
        holder.maskView.setVisibility(data.getStatus() == 1 ? View.VISIBLE : View.GONE);
        Glide.with(mActivity).load(data.getAnchorAvater()).into(holder.anchorAvaterImg);
        holder.anchorNameTv.setText(data.getAnchorName());
        holder.typeNameTv.setText(data.getName());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout rewardLayout;
        private final View maskView;
        private final ImageView statusImg;
        private final ImageView anchorAvaterImg;
        private final TextView anchorNameTv;
        private final TextView typeNameTv;
        private final LinearLayout timeLayout;
        private final TextView timeTv;
        /**
         * The timer that currently belongs to this holder, or null when no countdown runs; click
         * handling and the timer callbacks compare against it.
         */
        private CountTimeUtils mTimeUtils;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rewardLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reward_layout"));
            maskView = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_content_layout_masking"));
            statusImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_live_packet_status_img"));
            anchorAvaterImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_anchor_avater_img"));
            anchorNameTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_anchor_name_tv"));
            typeNameTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_anchor_type_tv"));
            timeLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_time_layout"));
            timeTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_time_tv"));
            // Hidden until runTimer finds time left; INVISIBLE keeps the layout's space so the row
            // does not change size.
            timeLayout.setVisibility(View.INVISIBLE);
        }


        /**
         * Computes the seconds left from getEndTime, which is read as epoch seconds, and starts a
         * countdown of that many milliseconds, so an end time 90 seconds from now gives 90000.
         * With no time left it clears mTimeUtils so the row can be claimed at once.
         */
        public void runTimer(LiveRedPacketModel data) {
            long nowTime = System.currentTimeMillis() / 1000;
            long timerTime = data.getEndTime() - nowTime;
            if (timerTime > 0) {
                // The listener is created before the timer exists, so this one-slot array is
                // filled afterwards and lets the callbacks recognise their own timer.
                final CountTimeUtils[] timer = new CountTimeUtils[1];
                mTimeUtils = new CountTimeUtils(timerTime * 1000, new ICountDownListener() {
                    @Override
                    public void onFinish() {
                        // A newer binding has replaced or cleared this holder's timer, so this
                        // stale finish must not touch the row.
                        if (mTimeUtils != timer[0]) {
                            return;
                        }
                        mTimeUtils = null;
                        // Rebinds all rows; this row then reads status 0 with no time left, hides
                        // its countdown and accepts clicks.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onTick(long l) {
                        if (mTimeUtils != timer[0]) {
                            return;
                        }
                        // The tick value is split in base 60 without zero padding, so 125 shows as
                        // 2:5.
                        long minute = l / 60;
                        long second = l - minute * 60;
                        timeTv.setText("倒计时:" + minute + ":" + second);
                    }
                });
                // Filled before start so that the first callback already finds its own timer in
                // the slot.
                timer[0] = mTimeUtils;
                mTimeUtils.start();
                timeLayout.setVisibility(View.VISIBLE);
            } else {
                mTimeUtils = null;
                timeLayout.setVisibility(View.INVISIBLE);
            }
        }
    }
}
