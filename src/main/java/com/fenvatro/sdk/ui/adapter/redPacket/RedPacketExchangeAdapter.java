/*
 * Fills a ListView with the amounts a user can pick to exchange. It highlights the selected amount
 * and adds badges that depend on the packet type. The setters only store values, so callers set
 * them before rows are drawn and refresh the list after a change. Types 0, 2 and 3 mark the amount
 * equal to firstReward, and type 4 shows a remaining count and a level taken from the loginConfig
 * JSON.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

import org.json.JSONObject;

public class RedPacketExchangeAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> dataList;
    /**
     * Set to 0 in the constructor, so the first amount is highlighted until setSelectPosition is
     * called.
     */
    private int selectPosition;
    /**
     * Defaults to 0, which takes the firstReward branch, so firstReward has to be set before the
     * first getView or its equals call throws a NullPointerException.
     */
    private int packetType = 0;
    private String firstReward;
    private String loginConfig;

    public RedPacketExchangeAdapter(Context context, List<String> dataList) {
        this.mContext = context;
        this.dataList = dataList;

        selectPosition = 0;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceHelper.getLayoutId(mContext, "faw_item_exchange_red_packet"), parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The item text gets the 元 suffix; for example, "10" shows as "10元".
        viewHolder.amountTv.setText(dataList.get(position) + "元");
        // Every row not at selectPosition is reset to the unselected style, so a recycled row
        // never keeps an old highlight.
        if (selectPosition == position) {
            viewHolder.dataLayout.setBackgroundResource(ResourceHelper.getDrawableId(mContext, "faw_bg_rcc_s1_exchange_packet_select_5"));
            viewHolder.amountTv.setTextColor(Color.parseColor("#E23D3D"));
        } else {
            viewHolder.dataLayout.setBackgroundResource(ResourceHelper.getDrawableId(mContext, "faw_bg_rcc_s1_exchange_packet_unselect_5"));
            viewHolder.amountTv.setTextColor(Color.parseColor("#7F7F7F"));
        }

        // All three badges are hidden first so a recycled row drops badges from another item or
        // type; each case turns on only what it needs.
        viewHolder.redisueTv.setVisibility(View.GONE);
        viewHolder.firstRewardTv.setVisibility(View.GONE);
        viewHolder.levelTv.setVisibility(View.GONE);
        switch (packetType) {
            case 0:
            case 2:
            case 3:
                if (firstReward.equals(dataList.get(position))) {
                    viewHolder.firstRewardTv.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                viewHolder.redisueTv.setVisibility(View.VISIBLE);
                viewHolder.levelTv.setVisibility(View.VISIBLE);

                try {
                    // loginConfig is an object keyed by amount strings. For example,
                    // {"10":{"num":"2","level":"5"}} gives "（剩余2次）" and "LV:5" on the "10" row.
                    // The whole config is parsed again for each row.
                    JSONObject jsonObject = new JSONObject(loginConfig)
                            .getJSONObject(dataList.get(position));
                    // optString yields an empty string for a missing key, so the badge still
                    // shows, only with nothing filled in.
                    String num = jsonObject.optString("num");
                    String level = jsonObject.optString("level");

                    viewHolder.redisueTv.setText("（剩余" + num + "次）");
                    viewHolder.levelTv.setText("LV:" + level);
                } catch (Exception e) {
                    viewHolder.redisueTv.setVisibility(View.GONE);
                    viewHolder.levelTv.setVisibility(View.GONE);
                    e.printStackTrace();
                }
                break;
            default:
                // do nothing
                break;
        }

        return convertView;
    }

    /**
     * Only stores the index; the highlight moves once the adapter is notified, for example through
     * notifyDataSetChanged.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    public void setPacketType(int type) {
        this.packetType = type;
    }

    public void setFirstReward(String firstReward) {
        this.firstReward = firstReward;
    }

    public void setLoginConfig(String loginConfig) {
        this.loginConfig = loginConfig;
    }

    class ViewHolder {
        private final LinearLayoutCompat dataLayout;
        public TextView amountTv;
        public TextView redisueTv;
        public TextView firstRewardTv;
        public TextView levelTv;

        public ViewHolder(View itemView) {
            dataLayout = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_data_layout"));
            amountTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_amount_tv"));
            redisueTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_redisdue_tv"));
            firstRewardTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_first_reward_tv"));
            levelTv = itemView.findViewById(ResourceHelper.getViewId(mContext, "faw_level_tv"));
        }
    }
}
