/*
 * Binds a list of GiftInfo to RecyclerView rows and passes each row's button tap to a callback
 * supplied by the caller. Layout and view ids are looked up by name through ResourceHelper at run
 * time. The inner ViewHolder uses the outer activity for those lookups.
 */
package com.fenvatro.sdk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.GiftInfo;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

/**
 * 礼包列表，每行显示礼包名称和说明，点击领取按钮回调该礼包
 */
public class GiftRecyclerAdapter extends RecyclerView.Adapter<GiftRecyclerAdapter.ViewHolder> {
    private final Activity mActivity;
    private final List<GiftInfo> dataList;
    private final IGiftReceiverCallback mCallback;

    public GiftRecyclerAdapter(Activity mActivity, List<GiftInfo> dataList, IGiftReceiverCallback mCallback) {
        this.mActivity = mActivity;
        // The list is kept by reference, not copied, so changes the caller makes show only after
        // the matching notify call on this adapter.
        this.dataList = dataList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(ResourceHelper.getLayoutId(mActivity, "faw_item_gift"), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GiftInfo info = dataList.get(position);
        holder.nameTv.setText(info.getGiftName());
        holder.descTv.setText(info.getGiftDesc());
        // The listener captures position and info at bind time, so the callback gets the pair that
        // was shown when this row was last bound.
        holder.receiverBtn.setOnClickListener(view -> mCallback.receiverGift(position, info));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static so its constructor can use mActivity for the id lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView descTv;
        public Button receiverBtn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_gift_name_tv"));
            descTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_gift_desc_tv"));
            receiverBtn = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_gift_receiver_btn"));
        }
    }

    /**
     * 领取礼包点击回调
     */
    public interface IGiftReceiverCallback {
        void receiverGift(int position, GiftInfo info);
    }
}
