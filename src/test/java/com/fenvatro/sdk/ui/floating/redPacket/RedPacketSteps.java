package com.fenvatro.sdk.ui.floating.redPacket;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.cynovia.base.web.scripts.GameJavaScriptBridge;
import com.cynovia.game.merge.ShellTestSupport;
import com.fenvatro.sdk.ChannelSteps;
import com.zennerel.sdk.manager.MergeManager;

import start.AppDriver;

/** The steps of the red-packet panel's tests: a red-packet account on the game page, its ball and role data. */
final class RedPacketSteps {

    /** Logs the stand-in's account player01 in (marked for the red-packet ball) up to the game page. */
    static AppDriver toGame() {
        System.setProperty("standin.showRedPacket", "1");
        AppDriver host = new AppDriver();
        ShellTestSupport.freshProcess(host);
        host.launch();
        host.tap("author_agree_btn");
        host.answerPermissions(true);
        for (int i = 0; i < 30 && host.find("faw_phone_edt") == null; i++) host.idle(1);
        ChannelSteps.accountLogin(host);
        host.tap("faw_ignore_btn");
        ChannelSteps.realName(host);
        return host;
    }

    /** Taps the red-packet ball. */
    static void tapBall(AppDriver host) {
        host.tap("RedPacketFloatingView");
        host.idle(1);
    }

    /** The game page reports role data (h5Submit of this type) of role r7 on this server. */
    static void role(AppDriver host, String type, String serverId) {
        role(host, type, "r7", serverId);
    }

    static void role(AppDriver host, String type, String roleId, String serverId) {
        WebView game = host.find("shell_game_web");
        GameJavaScriptBridge page = (GameJavaScriptBridge) shadowOf(game).getJavascriptInterface("HGClientMethod");
        page.h5Submit(MergeManager.getInstance().getCurrentUser().getUserId(), type,
                "{\"roleId\":\"" + roleId + "\",\"roleName\":\"勇者" + roleId.substring(1) + "\",\"roleLevel\":\"12\",\"serverId\":\"" + serverId + "\",\"serverName\":\"一区\"}");
        host.idle(2);
    }

    /** Taps the view with this id name in the row at this index of the list with this id name. */
    static void tapInRow(AppDriver host, String listId, int row, String idName) {
        androidx.recyclerview.widget.RecyclerView list = host.find(listId);
        if (list != null) list.scrollToPosition(row);
        host.idle(0.3);
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(row);
        View v = holder == null ? null : holder.itemView.findViewById(host.app.getResources().getIdentifier(idName, "id", host.app.getPackageName()));
        if (v == null) throw new IllegalStateException("no " + idName + " in row " + row + " of " + listId + "\n" + host.screen());
        v.performClick();
        host.idle(1);
    }

    /** The text of the view with this id name in the row at this index of the list (a RecyclerView or ListView) with this id name. */
    static String textInRow(AppDriver host, String listId, int row, String idName) {
        android.view.ViewGroup list = host.find(listId);
        View r = list == null ? null : list.getChildAt(row);
        TextView v = r == null ? null : r.findViewById(host.app.getResources().getIdentifier(idName, "id", host.app.getPackageName()));
        if (v == null) throw new IllegalStateException("no " + idName + " in row " + row + " of " + listId + "\n" + host.screen());
        return v.getText().toString();
    }

    /** The text of the view with this id name, or null when none shows. */
    static String text(AppDriver host, String idName) {
        TextView v = host.find(idName);
        return v == null ? null : v.getText().toString();
    }
}
