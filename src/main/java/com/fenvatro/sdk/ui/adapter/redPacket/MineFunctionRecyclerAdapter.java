/*
 * Builds the rows of a function menu in a RecyclerView from a list of MineFunction values. Each
 * row pairs an icon, a label and a click action. onCreateViewHolder inflates one shared row
 * layout, and ViewHolder resolves the container, icon and label by resource name. onBindViewHolder
 * then picks all three per enum value. Click actions hand off to the UI manager, the treaty
 * manager or the presenter, and some of them also detach the presenter.
 */
package com.fenvatro.sdk.ui.adapter.redPacket;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.MineFunction;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.utils.ResourceHelper;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

import java.util.List;

public class MineFunctionRecyclerAdapter extends RecyclerView.Adapter<MineFunctionRecyclerAdapter.ViewHolder> {

    /**
     * Used for inflation and for resource id lookups by name, and passed as the host to every
     * screen a row opens.
     */
    private final Activity mActivity;
    /**
     * Only its onDetached is called, from the VIP and account-logout actions.
     */
    private final RedPacketFloatingPresenter mPresenter;
    /**
     * Stored by reference, and getItemCount and binding read it directly, so a change to the list
     * appears only after this adapter is notified.
     */
    private final List<MineFunction> dataList;

    public MineFunctionRecyclerAdapter(Activity activity, RedPacketFloatingPresenter presenter, List<MineFunction>  dataList) {
        mActivity = activity;
        mPresenter = presenter;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int position) {
        return new ViewHolder(LayoutInflater.from(mActivity)
                .inflate(ResourceHelper.getLayoutId(mActivity, "faw_red_packet_item_function"), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The switch below sets the image, text and listener together, so a reused holder gets all
        // three replaced for a known function.
        MineFunction mineFunction = dataList.get(position);
        Logger.debug("Position : " + position + " , Function : " + mineFunction);
        switch (mineFunction) {
            case CustomerServer:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_customer_service"));
                holder.functionTv.setText("客服中心");
                holder.contentLayout.setOnClickListener(view -> UiManager.getInstance().showRedPacketServiceOnline(mActivity));
                break;
            case VIP:
                // The VIP row is decided at bind time from the currently logged-in account, so a
                // status change appears only after this position is rebound. Status 1 gets a click
                // that only logs, while 2 and 3 open the "vip" floating web page and then detach
                // the presenter. Any other status sets nothing, and the holder keeps the image,
                // text and listener it already had.
                switch (ChannelManager.getInstance().getCurrentLoginAccount().getVipStatus()) {
                    case 1:
                        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_vip_enable"));
                        holder.functionTv.setText("认证VIP资格");
                        holder.contentLayout.setOnClickListener(view -> Logger.debug("当前用户未达标"));
                        break;
                    case 2:
                        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_vip_enable"));
                        holder.functionTv.setText("认证专属VIP");
                        holder.contentLayout.setOnClickListener(view -> {
                            UiManager.getInstance().showFloatWeb(mActivity, "vip", true);
                            mPresenter.onDetached();
                        });
                        break;
                    case 3:
                        // Status 3 differs from 2 only in its icon and label; the click action is
                        // the same.
                        holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_vip"));
                        holder.functionTv.setText("专属vip");
                        holder.contentLayout.setOnClickListener(view -> {
                            UiManager.getInstance().showFloatWeb(mActivity, "vip", true);
                            mPresenter.onDetached();
                        });
                        break;
                    default:
                        // do nothing
                        break;
                }
                break;
            // The four agreement rows differ only in icon, label and the TreatyType passed to
            // showTreaty.
            case UserTreaty:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_user_treaty"));
                holder.functionTv.setText("用户协议");
                holder.contentLayout.setOnClickListener(view -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_TREATY));
                break;
            case UserPrivacy:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_user_privacy"));
                holder.functionTv.setText("隐私政策");
                holder.contentLayout.setOnClickListener(view ->  TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_PRIVACY));
                break;
            case UserInfoManifest:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_user_info_manifest"));
                holder.functionTv.setText("个人信息收集清单");
                holder.contentLayout.setOnClickListener(view -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.USER_INFO_MANIFEST));
                break;
            case DataSharing:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_data_sharing"));
                holder.functionTv.setText("第三方信息数据共享");
                holder.contentLayout.setOnClickListener(view -> TreatyManager.getInstance().showTreaty(mActivity, TreatyType.DATA_SHARING));
                break;
            case UserLogout:
                holder.functionImg.setImageResource(ResourceHelper.getDrawableId(mActivity, "faw_red_bag_user_logout"));
                holder.functionTv.setText("帐号注销");
                // Here the presenter is detached before the logout screen opens, which is the
                // reverse of the VIP order.
                holder.contentLayout.setOnClickListener(view -> {
                    mPresenter.onDetached();
                    UiManager.getInstance().showAccountLogout(mActivity);
                });
                break;
            default:
                // do nothing
                break;
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Non-static so it can reach mActivity for the id lookups, which means each holder keeps a
     * reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private final LinearLayout contentLayout;
        private final ImageView functionImg;
        private final TextView functionTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Ids are resolved by name at runtime. If the row layout lacks one, findViewById
            // returns null and binding that field fails.
            contentLayout = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_content_layout"));
            functionImg = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_function_img"));
            functionTv = itemView.findViewById(ResourceHelper.getViewId(mActivity, "faw_function_tv"));
        }
    }
}
