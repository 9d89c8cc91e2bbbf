/*
 * Binds five tab-like text views, looked up by resource name in a given root view, and sends all
 * their clicks to one shared listener. Each select method first clears the selected state of all
 * five through unSelect and then marks its own view, so at most one tab is selected at a time. The
 * show and hide methods switch a tab between VISIBLE and GONE. The recharge and lighting tabs are
 * shown only when the channel's red packet config allows them, and are hidden otherwise.
 */
package com.fenvatro.sdk.ui.widget.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenvatro.sdk.manager.ChannelManager;
import com.zennerel.extension.common.utils.ResourceHelper;

public class ExchangeRedPacketTitle {
    /**
     * All five views are public and are set once in the constructor, so callers can reach them
     * directly.
     */
    public TextView levelTv;
    public TextView rechargeTv;
    public TextView lightingTv;
    public TextView carveTv;
    public TextView loginTv;
    
    /**
     * The layout under rootView must contain views with these five resource names. The same
     * listener is attached to every tab, so it has to tell the tabs apart by the clicked view.
     */
    public ExchangeRedPacketTitle(Activity activity, View rootView, View.OnClickListener onClickListener) {
        levelTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_level_red_packet_tv"));
        rechargeTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_recharge_red_packet_tv"));
        lightingTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_lightning_tv"));
        carveTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_carve_packet_tv"));
        loginTv = (TextView) rootView.findViewById(ResourceHelper.getViewId(activity, "faw_login_tv"));

        levelTv.setOnClickListener(onClickListener);
        rechargeTv.setOnClickListener(onClickListener);
        lightingTv.setOnClickListener(onClickListener);
        carveTv.setOnClickListener(onClickListener);
        loginTv.setOnClickListener(onClickListener);
    }

    /**
     * Clearing first keeps selection exclusive: selectLevel followed by selectRecharge leaves
     * level unselected and only recharge selected.
     */
    public void selectLevel() {
        unSelect();
        if (levelTv != null) {
            levelTv.setSelected(true);
        }
    }

    public void showLevel() {
        if (levelTv != null) {
            levelTv.setVisibility(View.VISIBLE);
        }
    }

    public void hideLevel() {
        if (levelTv != null) {
            levelTv.setVisibility(View.GONE);
        }
    }
    public void selectRecharge() {
        unSelect();
        if (rechargeTv != null) {
            rechargeTv.setSelected(true);
        }
    }

    /**
     * The config flag is read again on every call, so calling showRecharge while the flag is false
     * hides the tab instead of showing it.
     */
    public void showRecharge() {
        if (rechargeTv != null) {
            if (ChannelManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()) {
                rechargeTv.setVisibility(View.VISIBLE);
            }else {
                hideRecharge();
            }

        }
    }

    public void hideRecharge() {
        if (rechargeTv != null) {
            rechargeTv.setVisibility(View.GONE);
        }
    }

    public void slectLighting() {
        unSelect();
        if (lightingTv != null) {
            lightingTv.setSelected(true);
        }
    }

    /**
     * Like showRecharge, this checks the lighting flag on each call and falls back to hideLighting
     * when the flag is off.
     */
    public void showLighting() {
        if (lightingTv != null) {
            if (ChannelManager.getInstance().getRedPacketConfig().isShowLightingRedPacket()) {
                lightingTv.setVisibility(View.VISIBLE);
            }else {
                hideLighting();
            }

        }
    }

    public void hideLighting() {
        if (lightingTv != null) {
            lightingTv.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when the carve config flag is on and the view is currently VISIBLE.
     * showCarve ignores the config, so a visible carve tab with the flag off still returns false.
     */
    public boolean isShowCarve(){
        return (ChannelManager.getInstance().getRedPacketConfig().isShowCarveRedPacket()
                && carveTv.getVisibility() == View.VISIBLE);
    }
    public void selectCarve() {
        unSelect();
        if (carveTv != null) {
            carveTv.setSelected(true);
        }
    }

    /**
     * This shows the tab unconditionally, unlike recharge and lighting, so the caller decides
     * whether the carve tab belongs on screen.
     */
    public void showCarve() {
        if (carveTv != null) {
            carveTv.setVisibility(View.VISIBLE);
        }
    }

    public void hideCarve() {
        if (carveTv != null) {
            carveTv.setVisibility(View.GONE);
        }
    }

    public void selectLogin() {
        unSelect();
        if (loginTv != null) {
            loginTv.setSelected(true);
        }
    }

    public void showLogin() {
        if (loginTv != null) {
            loginTv.setVisibility(View.VISIBLE);
        }
    }

    public void hideLogin() {
        if (loginTv != null) {
            loginTv.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the selected state on all five views. Each select method calls this first, so only
     * its own view stays selected.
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
        if (carveTv != null) {
            carveTv.setSelected(false);
        }

        if (loginTv != null) {
            loginTv.setSelected(false);
        }
    }
}
