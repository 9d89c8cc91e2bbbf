/*
 * Shows a ListView of claim records in which each list item is a raw JSON string. Each time a row
 * is shown, getView parses its string with Gson into a GainUser and fills the name, amount and
 * time. If parsing or formatting throws, the row shows the raw string instead, so text that is not
 * a record still appears. Rows are recycled through the convertView tag, which holds a ViewHolder.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 主播红包领取列表，每条数据为 gainList 中的一项 {username, money, get_time}
 */
public class RewardDataListAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> dataList;

    public RewardDataListAdapter(Context context, List<String> dataList) {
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
        // The position doubles as the id; items have no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view; the ViewHolder stored as the
        // tag avoids repeating the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_live_packet_anchor_gain"), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Recycled rows still hold the previous item's text, so all three fields are cleared
        // before a parse that may fail part way.
        viewHolder.nameTv.setText("");
        viewHolder.amountTv.setText("");
        viewHolder.timeTv.setText("");
        try {
            LiveAnchorGainDetailModel.GainUser user = new Gson().fromJson(dataList.get(position), LiveAnchorGainDetailModel.GainUser.class);
            viewHolder.nameTv.setText(user.getName());
            // The yuan suffix is appended to the amount, e.g. "1.5" becomes "1.5元".
            viewHolder.amountTv.setText(user.getAmount() + "元");
            // A new formatter is created for each row and uses the device's default time zone and
            // locale.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The seconds value is multiplied by 1000L, so the product is a long in milliseconds,
            // e.g. 60 becomes 60000.
            viewHolder.timeTv.setText(sdf.format(new Date(user.getTime() * 1000L)));
        } catch (Exception e) {
            Logger.error(e);
            // 不是领取记录对象时按原文显示
            viewHolder.nameTv.setText(dataList.get(position));
        }
        return convertView;
    }

    class ViewHolder {
        public TextView nameTv;
        public TextView amountTv;
        public TextView timeTv;

        public ViewHolder(View itemView) {
            nameTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_name_tv"));
            amountTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
            timeTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_time_tv"));
        }
    }
}
