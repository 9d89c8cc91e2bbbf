/*
 * Shows a list of amount strings as selectable rows, each with a checked or unchecked mark. The
 * mark is decided at bind time by comparing each string with the amount given to setSelectAmount.
 * A tap only passes the row's string to the callback; the caller must store the new selection
 * through setSelectAmount and rebind for the mark to move.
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

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardGearAmountClickCallback;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;
import java.util.Objects;

public class MoreRewardAmountAdapter extends RecyclerView.Adapter<MoreRewardAmountAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<String> dataList;
    private final IRewardGearAmountClickCallback mCallback;
    /**
     * The current choice, null until setSelectAmount is called; while null, no row with a non-null
     * string is marked.
     */
    private String selectAmount;

    public MoreRewardAmountAdapter(Activity mActivity, List<String> dataList, IRewardGearAmountClickCallback mCallback){
        this.mActivity = mActivity;
        this.dataList  = dataList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity,"faw_item_reward_amount"), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String data = dataList.get(position);
        // Set again on every bind so the listener always carries the string this holder now shows.
        holder.contentLayout.setOnClickListener(v->mCallback.click(data));
        holder.nameTv.setText(data);
        // Objects.equals compares by content, so "100" matches "100" even as separate objects, and
        // a null selection matches only a null entry.
        holder.selectImg.setImageResource(ResourceHelper.getDrawableId(mActivity, Objects.equals(data, selectAmount) ? "faw_treaty_checked" : "faw_treaty_unchecked"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only stores the value; a rebind is needed before the marks change.
     */
    public void setSelectAmount(String selectAmount) {
        this.selectAmount = selectAmount;
    }

    /**
     * An inner class so it can reach the adapter's activity to look up view ids by name.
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
