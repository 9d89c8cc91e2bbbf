/*
 * A dialog listing customer service contacts: a website, a hotline and an online service entry.
 * initData hides all three sections, then asks the presenter to load data, which calls a show
 * method only for each channel the config provides; those methods run on the UI thread, reveal the
 * section, set its text and underline it. Taps open the website through a view intent, open the
 * phone page through AppUtils, open the online service screen, or go back to the forgotten
 * password screen.
 */
package com.fenvatro.sdk.ui.services.contact;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvatro.sdk.manager.UiManager;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.AppUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class ContactUsDialog extends PBaseDialog<ContactUsPresenter> implements ContactUsContract.View {
    private LinearLayoutCompat backLayout;
    private TextView websiteTv;
    private TextView hotLineTv;
    private TextView connectOnlineCustomerService;
    private LinearLayoutCompat websiteLayout;
    private LinearLayoutCompat hotLineLayout;

    public ContactUsDialog(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected ContactUsPresenter initPresenter() {
        return new ContactUsPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_dialog_services_contact_us");
    }

    @Override
    protected void initView() {
        backLayout = rootView.findViewById(loadId("faw_back_layout"));
        websiteLayout = rootView.findViewById(loadId("faw_website_layout"));
        hotLineLayout = rootView.findViewById(loadId("faw_hot_line_layout"));
        websiteTv = rootView.findViewById(loadId("faw_website_tv"));
        hotLineTv = rootView.findViewById(loadId("faw_hot_line_tv"));
        connectOnlineCustomerService = rootView.findViewById(loadId("faw_connect_online_customer_service_tv"));

        websiteTv.setOnClickListener(this);
        hotLineTv.setOnClickListener(this);
        connectOnlineCustomerService.setOnClickListener(this);
        backLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Sections start hidden so that only channels the presenter reports become visible; an
        // unconfigured channel stays gone.
        websiteLayout.setVisibility(View.GONE);
        hotLineLayout.setVisibility(View.GONE);
        connectOnlineCustomerService.setVisibility(View.GONE);
        mPresenter.loadData();
    }

    @Override
    public void onClick(View v) {
        if (backLayout != null && v.getId() == backLayout.getId()) {
            // The back row reopens the forgotten password screen and then detaches this dialog's
            // presenter.
            UiManager.getInstance().showForgetPass(mActivity);
            mPresenter.onDetached();
        } else if (websiteTv != null && v.getId() == websiteTv.getId()) {
            String url = websiteTv.getText().toString();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        } else if (hotLineTv != null && v.getId() == hotLineTv.getId()) {
            // Any exception while opening the phone page is caught and printed, so a failed tap
            // leaves the dialog as it is.
            try {
                String hotLine = hotLineTv.getText().toString();
                AppUtils.jumpToTelephonePage(mActivity, hotLine);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (connectOnlineCustomerService != null && v.getId() == connectOnlineCustomerService.getId()) {
            UiManager.getInstance().showServiceOnline(mActivity);
        } else {
            super.onClick(v);
        }

    }

    @Override
    protected int initDialogWidth() {
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        } else {
            return DimensionsUtils.dp2px(340);
        }
    }

    @Override
    public void showWebSite(String website) {
        // runOnUiThread runs the update at once when already on the main thread and posts it there
        // when called from another thread.
        mActivity.runOnUiThread(() -> {
            websiteLayout.setVisibility(View.VISIBLE);
            websiteTv.setText(website);
            // OR-ing UNDERLINE_TEXT_FLAG into the current paint flags adds an underline while
            // keeping every other flag.
            websiteTv.getPaint().setFlags(websiteTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        });
    }

    @Override
    public void showHotLine(String hotLine) {
        mActivity.runOnUiThread(() -> {
            hotLineLayout.setVisibility(View.VISIBLE);
            hotLineTv.setText(hotLine);
            hotLineTv.getPaint().setFlags(hotLineTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        });
    }

    @Override
    public void ShowOnlineService() {
        mActivity.runOnUiThread(() -> connectOnlineCustomerService.setVisibility(View.VISIBLE));
    }
}
