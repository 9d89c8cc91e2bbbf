/*
 * Binds the floating menu's function list to rows, one for each FunctionModel in the given list.
 * Each row is inflated from the faw_item_function layout, and onBindViewHolder picks an icon, a
 * label and a click action by the item's value. Every click action opens another UI through
 * UiManager: a float web page with its own key, the official account screen or the online service
 * screen. It then calls the floating presenter's onDetached.
 */
package com.fenvatro.sdk.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.FunctionModel;
import com.fenvatro.sdk.ui.floating.normal.NormalFloatingPresenter;
import com.zennerel.extension.common.utils.ResourceHelper;

import java.util.List;

public class NormalFloatingFunctionRecyclerAdapter extends RecyclerView.Adapter<NormalFloatingFunctionRecyclerAdapter.ViewHolder> {

    private final Activity mActivity;
    /**
     * Receives onDetached after each row's action has opened its screen.
     */
    private final NormalFloatingPresenter mPresenter;
    /**
     * The caller's own list, held by reference, so later changes to it show up in getItemCount and
     * need the usual notify calls to reach the view.
     */
    private final List<FunctionModel> dataList;

    public NormalFloatingFunctionRecyclerAdapter(Activity mActivity, NormalFloatingPresenter normalFloatingPresenter, List<FunctionModel> dataList) {
        this.mActivity = mActivity;
        this.mPresenter = normalFloatingPresenter;
        this.dataList = dataList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout and view ids are looked up by name through ResourceHelper; inflating with
        // attachToRoot false uses the parent's layout params but leaves the RecyclerView to add
        // the row.
        View view = LayoutInflater.from(mActivity)
                .inflate(ResourceHelper.getLayoutId(mActivity,"faw_item_function"), parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FunctionModel data = dataList.get(position);

        // A new FunctionModel value needs its own case, because the default branch sets nothing
        // and a recycled holder bound to such a value keeps the icon, label and listener from its
        // previous bind.
        switch (data){
            // 账号、公众号、客服、论坛、礼包、公告

            case Account:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_menu_user"));
                holder.functionTv.setText("账号");
                // The listener goes on the whole row layout and is replaced on every bind, so a
                // recycled row always acts for the item it now shows.
                holder.contentLayout.setOnClickListener(view -> {
                    // The float web entries differ only in the key string, and each passes false
                    // as the last argument.
                    UiManager.getInstance().showFloatWeb(mActivity,"user",false);
                    mPresenter.onDetached();
                });
                break;

            case OfficialAccounts:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_menu_public"));
                holder.functionTv.setText("公众号");
                holder.contentLayout.setOnClickListener(view -> {
                    // Opens the official account screen instead of a web page; the presenter is
                    // still detached afterwards.
                    UiManager.getInstance().showOfficial(mActivity);
                    mPresenter.onDetached();
                });
                break;

            case CustomerServer:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_menu_service"));
                holder.functionTv.setText("客服");
                holder.contentLayout.setOnClickListener(view -> {
                    // Opens the online service screen, then detaches the presenter like the other
                    // rows.
                    UiManager.getInstance().showServiceOnline(mActivity);
                    mPresenter.onDetached();
                });
                break;

            case Forum:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_menu_bbs"));
                holder.functionTv.setText("论坛");
                holder.contentLayout.setOnClickListener(view -> {
                    UiManager.getInstance().showFloatWeb(mActivity,"bbs",false);
                    mPresenter.onDetached();
                });
                break;

            case Gift:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_menu_gift"));
                holder.functionTv.setText("礼包");
                holder.contentLayout.setOnClickListener(view -> {
                    UiManager.getInstance().showFloatWeb(mActivity,"gifts",false);
                    mPresenter.onDetached();
                });
                break;

            case Notice:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity,"faw_menu_news"));
                holder.functionTv.setText("公告");
                holder.contentLayout.setOnClickListener(view -> {
                    UiManager.getInstance().showFloatWeb(mActivity,"news",false);
                    mPresenter.onDetached();
                });
                break;

            default:
                break;
        }

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so onBindViewHolder is never called.
        return dataList.size();
    }

    /**
     * Not static, because the id lookups need the adapter's mActivity. It finds the row layout,
     * icon and label once per inflated view so later binds can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        private final LinearLayout contentLayout;
        private final ImageView functionImg;
        private final TextView functionTv;

        public ViewHolder(View view) {
            super(view);
            contentLayout = view.findViewById(ResourceHelper.getViewId(mActivity,"faw_content_layout"));
            functionImg = view.findViewById(ResourceHelper.getViewId(mActivity,"faw_function_img"));
            functionTv = view.findViewById(ResourceHelper.getViewId(mActivity,"faw_function_tv"));
        }
    }
}
