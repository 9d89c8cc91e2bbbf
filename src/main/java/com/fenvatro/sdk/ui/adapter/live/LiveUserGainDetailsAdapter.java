/*
 * Shows a user's gain records, one row per LiveUserGainDetailModel, with a name, a plus-signed
 * amount, an end time and a status text. Layout and view ids are resolved by string name through
 * ResourceHelper using the passed activity. The list is held by reference, so its owner must
 * notify the adapter after edits.
 */
package com.fenvatro.sdk.ui.adapter.live;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.live.gain.LiveUserGainDetailModel;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LiveUserGainDetailsAdapter extends RecyclerView.Adapter<LiveUserGainDetailsAdapter.ViewHolder> {

    private final Activity mActivity;
    /**
     * Not copied; the adapter reads the caller's list directly for both the count and binding.
     */
    private final List<LiveUserGainDetailModel> mDataList;

    public LiveUserGainDetailsAdapter(Activity activity, List<LiveUserGainDetailModel> dataList) {
        this.mActivity = activity;
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_live_packet_user_gain"), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveUserGainDetailModel data = mDataList.get(position);
        holder.titleTv.setText(data.getName());
        // The amount is prefixed with a plus sign and concatenated as is, with no rounding or
        // unit.
        holder.amountTv.setText("+" + data.getAmount());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getEndTime is treated as epoch seconds and multiplied to milliseconds before being
        // formatted in the device's default time zone.
        holder.timeTv.setText(sdf.format(new Date(data.getEndTime() * 1000L)));
        holder.statusTv.setText(data.getStatus());
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleTv;
        private final TextView amountTv;
        private final TextView timeTv;
        private final TextView statusTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_title_tv"));
            amountTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_amount_tv"));
            timeTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_time_tv"));
            statusTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_status_tv"));
        }
    }
}
