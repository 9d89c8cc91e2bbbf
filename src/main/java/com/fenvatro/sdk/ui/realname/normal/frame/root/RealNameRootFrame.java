/*
 * A frame in the real-name flow that collects a name and an ID card number and hands them to the
 * shared RealNamePresenter. initView looks up both inputs and the submit button by resource name,
 * routes button clicks to this frame and records a page-open tracking event. A button click reads
 * both fields, records a submit event and calls the presenter with this frame, the name and the
 * ID.
 */
package com.fenvatro.sdk.ui.realname.normal.frame.root;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.EventTrackManager;
import com.fenvatro.sdk.ui.realname.normal.RealNamePresenter;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;

import java.util.Objects;

public class RealNameRootFrame extends PBaseFrameLayout<RealNamePresenter> {

    private EditText nameEdt;
    private EditText idCardEdt;
    private Button realNameBtn;

    public RealNameRootFrame(@NonNull Activity context, RealNamePresenter rootPresenter) {
        super(context, rootPresenter);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_layout_frame_real_name");
    }

    @Override
    protected void initView() {
        nameEdt = rootView.findViewById(loadId("faw_name_edt"));
        idCardEdt = rootView.findViewById(loadId("faw_id_card_edt"));
        realNameBtn = rootView.findViewById(loadId("faw_real_name_btn"));
        realNameBtn.setOnClickListener(this);
        EventTrackManager.getInstance().trackEventOpenRealNameAuthPage();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        if (realNameBtn != null && v.getId() == realNameBtn.getId()) {
            // requireNonNull throws only if getText returns null; empty fields pass on as empty
            // strings, since nothing here checks them.
            String realName = Objects.requireNonNull(nameEdt.getText()).toString();
            String idCard = Objects.requireNonNull(idCardEdt.getText()).toString();
            EventTrackManager.getInstance().trackEventRealNameAuth();
            rootPresenter.realName(this, realName, idCard);
        } else {
            super.onClick(v);
        }
    }
}
