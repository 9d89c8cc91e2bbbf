/*
 * Lists split red packets and lets the user claim the ones that are ready. onBindViewHolder sets
 * the header from the packet's limit in days and renders the description as HTML with bracketed
 * parts in red. It then styles the status button by packet state, and only state 2 enables the
 * button. Each row's button click goes to the IRedPacketReceiverCallback with the adapter position
 * and the packet, so the callback's owner has to update the list and notify the adapter after a
 * claim.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.IRedPacketReceiverCallback;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class CarvePacketRecyclerAdapter extends RecyclerView.Adapter<CarvePacketRecyclerAdapter.ViewHolder> {

    private final Activity mActivity;
    /**
     * Held by reference; the bound position passed to the callback indexes into this same list.
     */
    private final List<RedPacketInfo> dataList;
    /**
     * Receives the claim click; the listener calls it without a null check, so it must be
     * non-null.
     */
    private final IRedPacketReceiverCallback mCallback;

    public CarvePacketRecyclerAdapter(Activity activity, List<RedPacketInfo> dataList, IRedPacketReceiverCallback callback) {
        this.mActivity = activity;
        this.dataList = dataList;
        this.mCallback = callback;
    }


    @NonNull
    @Override
    public CarvePacketRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_red_packet_carve"), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CarvePacketRecyclerAdapter.ViewHolder holder, int position) {
        RedPacketInfo packetInfo = dataList.get(position);
        // A limit of "0" means a permanent split; any other string is shown as a limit in days, so
        // "7" reads 限时7天.
        if (packetInfo.getLimitDate().equals("0")) {
            holder.titleImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_packet_gift"));
            holder.titleTv.setText("永久瓜分");
        } else {
            holder.titleImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_limited_discount"));
            holder.titleTv.setText("限时" + packetInfo.getLimitDate() + "天");
        }
        holder.packetTtitleTv.setText(packetInfo.getPacketName());
        String descStr = packetInfo.getPacketDesc();
        // replaceAll takes a regex, hence the escaped brackets. "[" opens and "]" closes red text,
        // so 满[10]元 renders 10 in red. Only CRLF pairs become line breaks; a lone newline is left
        // in place and collapses to a space when rendered as HTML.
        descStr = descStr.replaceAll("\\[", "<font color=#E23D3D>");
        descStr = descStr.replaceAll("\\]", "</font>");
        descStr = descStr.replaceAll("\\r\\n", "<br>");
        holder.descTv.setText(Html.fromHtml(descStr));

        // States outside 0 to 4 leave the button and images as the recycled holder last showed
        // them.
        switch (packetInfo.getPacketState()) {
//            是否领取（0：未达成、1：已领取、2：领取、3：已过期、4：已抢光）
            case 0:
                holder.normalImg.setVisibility(View.VISIBLE);
                holder.receiverImg.setVisibility(View.GONE);
                holder.statusBtn.setText("未达到");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_fall_short_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            case 1:
                // Received rows swap the normal image for the received one; every other state
                // shows the normal image.
                holder.normalImg.setVisibility(View.GONE);
                holder.receiverImg.setVisibility(View.VISIBLE);
                // For a received packet the award replaces the description. Type 1 or a null type
                // adds the yuan unit, type 2 shows the award without a unit, and any other type
                // keeps the bracket-formatted description.
                if(packetInfo.getPacketRewardType()!=null){
                    switch (packetInfo.getPacketRewardType()){
                        case 1:
                            holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + packetInfo.getPacketAward() + "</font>元"));
                            break;
                        case 2:
                            holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + packetInfo.getPacketAward() + "</font>"));
                            break;
                    }
                }else {
                    holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>" + packetInfo.getPacketAward() + "</font>元"));
                }
                holder.statusBtn.setText("已领取");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_received_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            case 2:
                holder.normalImg.setVisibility(View.VISIBLE);
                holder.receiverImg.setVisibility(View.GONE);
                holder.statusBtn.setText("领取");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_theme_red_packet_30"));
                // This is the only enabled state, and a disabled Button does not deliver clicks,
                // so it is the only state whose clicks reach the callback.
                holder.statusBtn.setEnabled(true);
                break;
            case 3:
                holder.normalImg.setVisibility(View.VISIBLE);
                holder.receiverImg.setVisibility(View.GONE);
                holder.statusBtn.setText("已过期");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_expired_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            case 4:
                holder.normalImg.setVisibility(View.VISIBLE);
                holder.receiverImg.setVisibility(View.GONE);
                holder.statusBtn.setText("已抢光");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_run_out_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
        }
        // Set for every state, and captures the position and packet from bind time, so the list
        // must be notified after inserts or removals for the callback's position to match the list
        // again.
        holder.statusBtn.setOnClickListener(view -> mCallback.receiverRedPacket(position, packetInfo));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView titleImg;
        private final TextView titleTv;
        private final TextView packetTtitleTv;
        private final ImageView normalImg;
        private final ImageView receiverImg;
        private final TextView descTv;
        private final Button statusBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_title_img"));
            titleTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_title_tv"));
            packetTtitleTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_packet_title_tv"));
            normalImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_normal_img"));
            receiverImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receiver_img"));
            descTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_desc_tv"));
            statusBtn = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_red_packet_status_btn"));
        }
    }
}
