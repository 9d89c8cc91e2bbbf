/*
 * Binds four tab-like text views from a given root view, sends their clicks to one shared
 * listener, and sets their starting state from the channel's red packet config. In this class the
 * show methods select a tab, clearing all four first through unSelect, while the hide methods set
 * a tab to GONE; no method here sets a view back to VISIBLE. The constructor therefore hides each
 * tab whose flag is off and selects each enabled tab in turn, so the last enabled tab ends up
 * selected.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.zennerel.extension.common.utils.ResourceHelper;

public class RedPacketTitle {
    public TextView levelTv;
    public TextView rechargeTv;
    public TextView lightingTv;
    public TextView loginTv;
    
    public RedPacketTitle(Activity activity, View rootView, View.OnClickListener onClickListener) {
        levelTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_level_red_packet_tv"));
        rechargeTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_recharge_red_packet_tv"));
        lightingTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_lightning_tv"));
        loginTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_login_tv"));

        levelTv.setOnClickListener(onClickListener);
        rechargeTv.setOnClickListener(onClickListener);
        lightingTv.setOnClickListener(onClickListener);
        loginTv.setOnClickListener(onClickListener);

        // Example: with recharge and login enabled and lighting disabled, recharge is selected,
        // lighting is set to GONE, then login is selected and recharge is cleared, leaving login
        // selected. The level tab is left as the layout defines it.
        if (ChannelManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()) {
            showRecharge();
        } else {
            hideRecharge();
        }

        if (ChannelManager.getInstance().getRedPacketConfig().isShowLightingRedPacket()) {
            showLighting();
        } else {
            hideLighting();
        }

        if (ChannelManager.getInstance().getRedPacketConfig().isShowLoginRedPacket()) {
            showLogin();
        }else {
            hideLogin();
        }
    }

    /**
     * Despite the name, this selects the level tab and does not change its visibility.
     */
    public void showLevel() {
        unSelect();
        if (levelTv != null) {
            levelTv.setSelected(true);
        }
    }

    public void hideLevel() {
        if (levelTv != null) {
            levelTv.setVisibility(View.GONE);
        }
    }

    public void showRecharge() {
        unSelect();
        if (rechargeTv != null) {
            rechargeTv.setSelected(true);
        }
    }

    public void hideRecharge() {
        if (rechargeTv != null) {
            rechargeTv.setVisibility(View.GONE);
        }
    }

    public void showLighting() {
        unSelect();
        if (lightingTv != null) {
            lightingTv.setSelected(true);
        }
    }

    public void hideLighting() {
        if (lightingTv != null) {
            lightingTv.setVisibility(View.GONE);
        }
    }

    public void showLogin() {
        unSelect();
        if (loginTv != null) {
            loginTv.setSelected(true);
        }
    }

    public void hideLogin() {
        if (loginTv != null) {
            loginTv.setVisibility(View.GONE);
        }
    }

    /**
     * Clears selection on all four views, so the show method that calls it leaves only its own
     * view selected.
     */
    private void unSelect() {
        if (levelTv != null) {
            levelTv.setSelected(false);
        }

        if (rechargeTv != null) {
            rechargeTv.setSelected(false);
        }

        if (lightingTv != null) {
            lightingTv.setSelected(false);
        }

        if (loginTv != null) {
            loginTv.setSelected(false);
        }
    }
}
