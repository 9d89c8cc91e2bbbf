/*
 * Shows a list of integer counts as selectable rows, each labelled with the count followed by 个,
 * e.g. 5 reads "5个". The selected row is the one whose value equals the count given to
 * setSelectCount, and a tap passes the row's Integer to the callback. The adapter never changes
 * the selection itself; the caller stores the new count and rebinds.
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

import com.fenvatro.sdk.interfaces.callback.anchor.IRewardGearCountClickCallback;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class MoreRewardCountAdapter extends RecyclerView.Adapter<MoreRewardCountAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<Integer> dataList;
    private final IRewardGearCountClickCallback mCallback;
    /**
     * Defaults to 0, so before setSelectCount is called a row holding 0 would show as checked.
     */
    private int selectCount;

    public MoreRewardCountAdapter(Activity mActivity, List<Integer> dataList, IRewardGearCountClickCallback mCallback){
        this.mActivity = mActivity;
        this.dataList  = dataList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity,"faw_item_reward_count"), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Integer data = dataList.get(position);
        // Re-set on every bind so the listener carries the value this holder now displays.
        holder.contentLayout.setOnClickListener(v->mCallback.click(data));
        holder.nameTv.setText(data+"个");
        // The Integer is unboxed and compared numerically with the int, so a match depends on
        // value, not on object identity.
        holder.selectImg.setImageResource(ResourceHelper.getDrawableId(mActivity, data == selectCount ? "faw_treaty_checked" : "faw_treaty_unchecked"));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Only stores the count; the caller must rebind the rows to update the marks.
     */
    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    /**
     * An inner class so it can reach the adapter's activity for view id lookups.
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
