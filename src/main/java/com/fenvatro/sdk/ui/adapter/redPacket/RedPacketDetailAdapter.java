/*
 * Fills a ListView with one row per red packet record, showing its time, its amount and a colored
 * status. getView reuses recycled rows through a holder stored as the view tag. Each bind
 * therefore has to reset anything a previous record may have set. Only failed records get a
 * visible icon and a click that shows their message in a toast.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class RedPacketDetailAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<RedPacketInfo> dataList;

    public RedPacketDetailAdapter(Context context, List<RedPacketInfo> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids do not stay with a record when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no row is available for reuse, so one is inflated and its
        // holder attached as the tag, which the else branch relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_red_packet_detail"), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        RedPacketInfo redPacketInfo = dataList.get(position);
        viewHolder.timeTv.setText(redPacketInfo.getTime());
        // The amount gets a plus sign; for example, an amount of 5 shows as "+5".
        viewHolder.amountTv.setText("+" + redPacketInfo.getAmount());
        // Recycled rows must not keep the failure listener of a previous item
        viewHolder.statusLayout.setOnClickListener(null);
        // Statuses 0, 3 and 4 share the in-review label in blue with the icon hidden. Status 1
        // shows success in grey, and 2 shows failure in red. Any other status changes no text,
        // color or icon visibility, so a recycled row keeps what it last showed.
        switch (redPacketInfo.getStatus()) {
            case 0:
            case 3:
            case 4:
                viewHolder.statusImg.setVisibility(View.GONE);
                viewHolder.statusTv.setText("审核中");
                viewHolder.statusTv.setTextColor(Color.parseColor("#3AA0E9"));
                break;
            case 1: // 成功
                viewHolder.statusImg.setVisibility(View.GONE);
                viewHolder.statusTv.setText("成功");
                viewHolder.statusTv.setTextColor(Color.parseColor("#666666"));
                break;
            case 2: // 失败
                viewHolder.statusImg.setVisibility(View.VISIBLE);
                viewHolder.statusTv.setText("失败");
                viewHolder.statusTv.setTextColor(Color.parseColor("#E23D3D"));

                // The lambda captures this record, so a tap shows the message of the record bound
                // here; the next bind clears or replaces it.
                viewHolder.statusLayout.setOnClickListener(view -> {
                    Logger.debug("失败原因弹窗");
                    Toast.makeText(mContext, redPacketInfo.getMessage(), Toast.LENGTH_LONG).show();
                });
                break;
            default:
                // do nothing
                break;
        }

        return convertView;
    }

    class ViewHolder {
        public TextView titleTv;
        public TextView timeTv;
        public TextView amountTv;
        private final LinearLayout statusLayout;
        public TextView statusTv;
        public ImageView statusImg;

        /**
         * Views are found by resource name through the adapter's context, which is why the holder
         * is an inner class.
         */
        public ViewHolder(View itemView) {
            titleTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_title_tv"));
            timeTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_time_tv"));
            amountTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));

            statusLayout = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_status_layout"));
            statusTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_status_tv"));
            statusImg = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_status_img"));
        }
    }
}
