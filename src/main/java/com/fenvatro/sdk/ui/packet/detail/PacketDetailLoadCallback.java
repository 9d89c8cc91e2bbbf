/*
 * Turns the detail request's response into list rows for the dialog that created it. Both outcomes
 * are moved onto the dialog activity's UI thread before any view is touched. A success reads the
 * "wdList" array and either shows the empty text or adds each element to the dialog's shared list.
 * A failure shows the error message as a toast.
 */
package com.fenvatro.sdk.ui.packet.detail;

import android.view.View;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

class PacketDetailLoadCallback implements IApiCallback {

    final PacketDetailDialog dialog;

    PacketDetailLoadCallback(PacketDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String resultStr) {
        // The response may arrive off the UI thread, and views may only be changed on the UI
        // thread.
        dialog.getActivity().runOnUiThread(() -> {
            try {
                JSONObject resultObj = new JSONObject(resultStr);
                // If "wdList" is missing or is not an array, the exception is caught below,
                // nothing is added, and both views stay invisible.
                JSONArray wdListArr = resultObj.getJSONArray("wdList");
                if (wdListArr.length() == 0) {
                    dialog.emptyDataTv.setVisibility(View.VISIBLE);
                } else {
                    dialog.mListView.setVisibility(View.VISIBLE);
                    for (int i = 0; i < wdListArr.length(); i++) {
                        // Each element is read as text and parsed into one RedPacketInfo, so a
                        // two-element array adds two rows in order.
                        String wdInfoStr = wdListArr.getString(i);
                        Gson gson = new Gson();
                        RedPacketInfo wdInfo = gson.fromJson(wdInfoStr, RedPacketInfo.class);
                        dialog.mDataList.add(wdInfo);
                    }
                    // The adapter shares mDataList, so notifying it is enough to show the new
                    // rows.
                    dialog.mAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onFailed(String errMsg) {
        dialog.getActivity().runOnUiThread(
                () -> {
                    dialog.toastMessage(errMsg);
                }
        );
    }
}
