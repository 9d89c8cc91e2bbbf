/*
 * Shows a list of AnchorReward entries as selectable rows labelled with each entry's name. A row
 * is marked checked when its id equals the id of the entry given to setSelectRewardType, so a
 * separate object with the same id also counts as selected. A tap hands the whole entry to the
 * callback, and the caller stores the choice and rebinds. setSelectRewardType must be called
 * before the first bind, because binding reads the id of the selected entry.
 */
package com.fenvatro.sdk.ui.adapter.reward;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardClickCallback;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class MoreRewardTypeAdapter extends RecyclerView.Adapter<MoreRewardTypeAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<AnchorReward> dataList;
    private final IRewardClickCallback mCallback;
    /**
     * Matched by id rather than by object identity; it stays null until setSelectRewardType is
     * called.
     */
    private AnchorReward selectRewardType;

    public MoreRewardTypeAdapter(Activity mActivity, List<AnchorReward> dataList, IRewardClickCallback mCallback){
        this.mActivity = mActivity;
        this.dataList  = dataList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity,"faw_item_reward_type"), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AnchorReward data = dataList.get(position);
        // Re-set on every bind so the tap reports the entry this holder now shows.
        holder.contentLayout.setOnClickListener(v->mCallback.click(data));
        holder.nameTv.setText(data.getName());
        // Compares the two ids with ==, so two entries sharing an id are both marked checked.
        holder.selectImg.setImageResource(ResourceHelper.getDrawableId(mActivity, data.getId() == selectRewardType.getId() ? "faw_treaty_checked" : "faw_treaty_unchecked"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only stores the entry; the caller must rebind the rows for the marks to update.
     */
    public void setSelectRewardType(AnchorReward selectRewardType) {
        this.selectRewardType = selectRewardType;
    }

    /**
     * An inner class so the constructor can use the adapter's activity to resolve view ids by
     * name.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private final LinearLayout contentLayout;
        public        ImageView    selectImg;
        public        TextView     nameTv;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_content_layout"));
            selectImg     = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_select_img"));
            nameTv        = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_reward_type_name_tv"));
        }
    }
}
