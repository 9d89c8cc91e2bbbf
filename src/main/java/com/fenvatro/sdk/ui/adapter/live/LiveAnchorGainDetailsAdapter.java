/*
 * Shows a list of anchor-side gain records, one row per GainUser, with a name, an amount in yuan
 * and a formatted time. The activity passed in is used to inflate each row and to resolve the
 * layout and view ids by string name through ResourceHelper, so those named resources must exist
 * in the host package. The list is held by reference, so its owner must call a notify method on
 * the adapter after changing it.
 */
package com.fenvatro.sdk.ui.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveAnchorGainDetailsAdapter extends RecyclerView.Adapter<LiveAnchorGainDetailsAdapter.ViewHolder> {

    private final Activity mActivity;
    /**
     * Stored as given, not copied; getItemCount and onBindViewHolder read it directly, so edits
     * made elsewhere show up only after a notify call.
     */
    private final List<LiveAnchorGainDetailModel.GainUser> mDataList;

    public LiveAnchorGainDetailsAdapter(Activity activity, List<LiveAnchorGainDetailModel.GainUser> dataList) {
        this.mActivity = activity;
        this.mDataList = dataList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_live_packet_anchor_gain"), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveAnchorGainDetailModel.GainUser data = mDataList.get(position);
        holder.nameTv.setText(data.getName());
        // The amount is concatenated as is with a yuan suffix, with no rounding or number
        // formatting.
        holder.amountTv.setText(data.getAmount() + "元");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getTime is treated as seconds since the epoch and multiplied to milliseconds for Date;
        // the pattern is applied in the device's default time zone, so a stored value of 60 shows
        // one minute past the epoch in that zone.
        holder.timeTv.setText(sdf.format(new Date(data.getTime() * 1000L)));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView userPortraitImg;
        private final TextView nameTv;
        private final TextView amountTv;
        private final TextView timeTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            userPortraitImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_user_portrait_img"));
            nameTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_name_tv"));
            amountTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_amount_tv"));
            timeTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_time_tv"));
        }
    }
}
