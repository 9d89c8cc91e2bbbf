/*
 * Turns a list of red packet entries into recycler rows, styling each row in two passes. The first
 * pass follows the adapter-wide packetType, which callers set with setPacketType before binding.
 * It picks the title source and the packet image, and adds extras such as the level label, the
 * remaining count or the login bonus banner. The second pass follows each entry's own packet
 * state, which picks the visible layout and the button's text, background and enabled flag. The
 * list and config are read by reference at bind time, so a change to either appears only on rows
 * bound afterwards.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.IRedPacketReceiverCallback;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class RedPacketRecyclerAdapter extends RecyclerView.Adapter<RedPacketRecyclerAdapter.ViewHolder> {
    private final Activity         mActivity;
    private final RedPacketConfig  mConfig;
    /**
     * Held as passed in, not copied; getItemCount and onBindViewHolder both read it directly, so
     * its size must match what the RecyclerView was last told.
     */
    private final List<RedPacketInfo>   dataList;
    /**
     * Called from a row's status button with that row's position and entry; taps on a disabled
     * button don't reach it.
     */
    private final IRedPacketReceiverCallback mCallback;

    /**
     * 红包类型
     * 0 普通红包
     * 2 闪电红包
     * 3 登录红包
     */
    private       int                   packetType = 0;


    public RedPacketRecyclerAdapter(Activity mActivity, RedPacketConfig mConfig, List<RedPacketInfo>  dataList, IRedPacketReceiverCallback mCallback){
        this.mActivity = mActivity;
        this.mConfig   = mConfig;
        this.dataList  = dataList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout is looked up by name at runtime; attachToRoot is false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_red_packet"), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The adapter position indexes dataList directly, so the list order is the display order.
        RedPacketInfo info = dataList.get(position);

        // Holders are recycled, so the optional labels are hidden first; only type 0 (level) and
        // type 2 (remaining count) turn them back on.
        holder.remainCountTv.setVisibility(View.GONE);
        // Default description; a received entry (state 1) overwrites it below with the award text.
        holder.descTv.setText(info.getPacketDesc());
        holder.levelTv.setVisibility(View.GONE);
        switch (packetType){
            case 0:
                holder.bannerLayout.setVisibility(View.GONE);
                holder.titleTv.setText(info.getPacketName());

                // The level label shows only for a non-empty condition, e.g. a condition of "5"
                // reads "LV:5"; null or empty keeps it hidden.
                if (info.getLevelCondition() == null || info.getLevelCondition().isEmpty()){
                    holder.levelTv.setVisibility(View.GONE);
                }else {
                    holder.levelTv.setVisibility(View.VISIBLE);
                    holder.levelTv.setText("LV:"+info.getLevelCondition());
                }
                holder.unreceiverImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_packet_normal"));
                break;
            // Type 1 only hides the banner, leaving the title and image as they were.
            case 1:
                holder.bannerLayout.setVisibility(View.GONE);
                break;
            case 2:
                holder.bannerLayout.setVisibility(View.GONE);
                // This type titles the row with the award rather than the name and shows the
                // remaining count, e.g. a count of 3 reads "剩余3个" (3 left).
                holder.titleTv.setText(info.getPacketAward());
                holder.unreceiverImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_lighting_red_packet"));
                holder.remainCountTv.setVisibility(View.VISIBLE);
                holder.remainCountTv.setText("剩余"+info.getRemainCount()+"个");
                break;
            case 3:
                // The banner shows only above the first row, so it works as a single header for
                // the whole login list.
                if (position == 0){
                    holder.bannerLayout.setVisibility(View.VISIBLE);
                }else {
                    holder.bannerLayout.setVisibility(View.GONE);
                }
                holder.titleTv.setText(info.getPacketName());
                // A vertical gradient from white to pale yellow spanning one line height,
                // repeated, so every line of the amount text gets the same fade.
                LinearGradient gradient = new LinearGradient(
                        0, 0, 0, holder.reachAmountTv.getLineHeight(),
                        Color.parseColor("#FFFFFF"),
                        Color.parseColor("#FFF18A"),
                        Shader.TileMode.REPEAT
                );
                holder.reachAmountTv.getPaint().setShader(gradient);
                // The pool amount and reach status come from the shared config, so every login row
                // shows the same values.
                holder.reachAmountTv.setText("奖金池 : "+mConfig.getLoginBonusPoolAmount());
                if (mConfig.isLoginReachStandard()){
                    holder.reachStatusTv.setText("已达标");
                    holder.reachStatusTv.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_reached_status_success"));
                }else {
                    holder.reachStatusTv.setText("未达标");
                    holder.reachStatusTv.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_reached_status_failed"));
                }
                holder.unreceiverImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_packet_normal"));
                break;
        }

        // The second pass applies to every packet type and decides which layout and button style
        // the row ends with.
        switch (info.getPacketState()){
            // State 0 (not reached): shows the unopened layout with a disabled button.
            case 0:
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("未达到");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_fall_short_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            case 1:
                holder.unReceiverLayout.setVisibility(View.GONE);
                holder.receiverLayout.setVisibility(View.VISIBLE);
                // Reward type 1 is shown as cash with ￥ and 元. Type 2 shows the award with no unit,
                // in receiverAmountTv as well. A null type is treated as cash.
                if (info.getPacketRewardType() != null){
                    switch (info.getPacketRewardType()){
                        case 1: //红包
                            holder.receiverAmountTv.setText("￥"+info.getPacketAward());
                            // Html.fromHtml colours only the amount red, e.g. an award of "8.8"
                            // reads "打开获得了8.8元" with 8.8 in red.
                            holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>"+info.getPacketAward()+"</font>元"));
                            break;
                        case 2: //其他
                            holder.receiverAmountTv.setText(info.getPacketAward());
                            holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>"+info.getPacketAward()+"</font>"));
                            break;
                    }
                }else {
                    holder.receiverAmountTv.setText("￥"+info.getPacketAward());
                    holder.descTv.setText(Html.fromHtml("打开获得了<font color=#E23D3D>"+info.getPacketAward()+"</font>元"));
                }
                // A received entry always ends with a disabled button, whatever its reward type.
                holder.statusBtn.setText("已领取");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_received_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            // State 2 is the only state that enables the button, so only claimable rows can reach
            // the callback.
            case 2:
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("领取");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_theme_red_packet_30"));
                holder.statusBtn.setEnabled(true);
                break;
            // State 3 (expired) and state 4 (all taken) both keep the unopened layout and differ
            // only in label and background.
            case 3:
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("已过期");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_expired_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
            case 4:
                holder.unReceiverLayout.setVisibility(View.VISIBLE);
                holder.receiverLayout.setVisibility(View.GONE);
                holder.statusBtn.setText("已抢光");
                holder.statusBtn.setTextColor(ResourceHelper.getColor(mActivity, "faw_white"));
                holder.statusBtn.setBackgroundResource(ResourceHelper.getDrawableId(mActivity, "faw_bg_rc_gradient_run_out_red_packet_30"));
                holder.statusBtn.setEnabled(false);
                break;
        }

        // The listener is replaced on every bind and captures this bind's position and entry, so
        // it reports the position the row had when it was last bound.
        holder.statusBtn.setOnClickListener(view->mCallback.receiverRedPacket(position, info));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only stores the value; rows already on screen keep their old styling until they are bound
     * again.
     */
    public void setPacketType(int packetType) {
        this.packetType = packetType;
    }

    /**
     * An inner (non-static) class so its constructor can use the adapter's activity for resource
     * lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private final ConstraintLayout bannerLayout;
        private final TextView         reachAmountTv;
        private final TextView         reachStatusTv;
        public   ConstraintLayout unReceiverLayout;
        public   ImageView        unreceiverImg;
        public   TextView         levelTv;
        public   ConstraintLayout receiverLayout;
        public   TextView         receiverAmountTv;
        public   TextView         titleTv;
        public   TextView         remainCountTv;
        public   TextView         descTv;
        public   Button           statusBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Every view id is resolved by name each time a holder is created; the views are found
            // once here and reused across binds.
            bannerLayout     = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_banner_layout"));
            reachAmountTv    = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reached_amount_tv"));
            reachStatusTv    = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reached_status_tv"));
            unReceiverLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_unreceiver_layout"));
            unreceiverImg    = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_unreceiver_img"));
            levelTv          = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_red_packet_level_tv"));
            receiverLayout   = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receiver_layout"));
            receiverAmountTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_receiver_amount_tv"));
            titleTv          = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_packet_title_tv"));
            remainCountTv    = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reward_number_tv"));
            descTv           = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reward_desc_tv"));
            statusBtn        = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_red_packet_status_btn"));
        }
    }
}
