/*
 * Runs a dialog where the user picks a reward type from the config, sets a count or gear, a time
 * and an amount, then sends it through the presenter. Reward type id 1 shows a free-text count
 * field; each edit or loss of focus asks the presenter to compute the total. Type id 2 shows count
 * and amount pickers built from the reward's gear list, and tracks the gear that matches both
 * picks. Four drop-down popups (type, count, amount, time) share lastWindow, so tapping the same
 * row twice closes its popup instead of reopening it. View updates go through runOnUiThread, so
 * the contract's update methods can be called from any thread.
 */
package com.fenvatro.sdk.ui.anchor.send;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardAmountAdapter;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardCountAdapter;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardTimeAdapter;
import com.fenvatro.sdk.ui.adapter.reward.MoreRewardTypeAdapter;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AnchorSendDialog extends PBaseDialog<AnchorSendPresenter> implements AnchorSendContract.View, View.OnFocusChangeListener {
    // Reward type ids: 1 = count typed in by the user, 2 = count/amount picked from preset gears
    private static final int REWARD_NUMBER = 1;
    private static final int REWARD_GEAR_COUNT = 2;

    /**
     * Supplies the selectable reward types. initData shows entry 0 first, so the reward list must
     * hold at least one entry.
     */
    private final AnchorConfig mAnchorConfig;
    /**
     * The reward type currently laid out. Only updateLayout sets it; its id chooses both the
     * visible rows and the branch the send button takes.
     */
    private AnchorReward mAnchorReward;
    /**
     * The last gear in mAnchorReward's gear list whose number and amount equal selectGearCount and
     * selectGearAmount; it is passed to the presenter when sending a gear-type reward.
     */
    private AnchorRewardGear mAnchorRewardGear;

    private ImageView closeImg;

    private LinearLayout rewardTypeLayout;
    private TextView rewardTypeTv;
    private ImageView showMoreRewardTypeImg;

    private LinearLayout rewardCountEdtLayout;
    private EditText rewardCountEdt;

    private LinearLayout rewardCountRowLayout;
    private TextView rewardCountTv;
    private ImageView showMoreRewardCountImg;

    private LinearLayout amountLayout;
    private TextView rewardAmountTv;
    private ImageView showMoreRewardAmountImg;

    /**
     * Wraps the amount picker row; updateLayout shows it only for the gear reward type.
     */
    private LinearLayout aomuntRootLayout;
    private LinearLayout rewardTimeLayout;
    private TextView rewardTimeTv;

    private TextView amountTv;
    private Button sendBtn;

    /**
     * lastWindow holds the popup most recently opened by a row tap, or null once a selection is
     * made or the same row is tapped again. Each popup is rebuilt every time it opens.
     */
    private PopupWindow moreRewardTypeWindow, moreRewardCountWindiow, moreRewardAmountWindiow, moreTimeWindow, lastWindow;
    /**
     * Distinct gear numbers in gear-list order, with duplicates dropped. It is built the first
     * time a gear-type reward is laid out and is not rebuilt on later type switches.
     */
    private List<Integer> gearCountList;
    /**
     * Amounts of every gear whose number equals selectGearCount. It is rebuilt on each count
     * choice, and its first entry becomes selectGearAmount.
     */
    private List<String> gearAmountList;
    private int selectGearCount;
    private String selectGearAmount;

    public AnchorSendDialog(@NonNull Activity activity, AnchorConfig anchorConfig) {
        super(activity);
        mAnchorConfig = anchorConfig;
    }

    @Override
    protected AnchorSendPresenter initPresenter() {
        return new AnchorSendPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_anchor_send_reward");
    }

    @Override
    protected void initView() {
        closeImg = rootView.findViewById(loadId("faw_close_img"));

        rewardTypeLayout = rootView.findViewById(loadId("faw_reward_type_layout"));
        rewardTypeTv = rootView.findViewById(loadId("faw_reward_type_tv"));
        showMoreRewardTypeImg = rootView.findViewById(loadId("faw_show_more_reward_type_img"));

        rewardCountEdtLayout = rootView.findViewById(loadId("faw_reward_count_edt_layout"));
        rewardCountEdt = rootView.findViewById(loadId("faw_reward_count_edt"));

        rewardCountRowLayout = rootView.findViewById(loadId("faw_reward_count_row_layout"));
        rewardCountTv = rootView.findViewById(loadId("faw_reward_count_tv"));
        showMoreRewardCountImg = rootView.findViewById(loadId("faw_show_more_reward_count_img"));

        aomuntRootLayout = rootView.findViewById(loadId("faw_reward_amount_root_layout"));
        amountLayout = rootView.findViewById(loadId("faw_reward_amount_layout"));
        rewardAmountTv = rootView.findViewById(loadId("faw_reward_amount_tv"));
        showMoreRewardAmountImg = rootView.findViewById(loadId("faw_show_more_reward_amount_img"));

        rewardTimeLayout = rootView.findViewById(loadId("faw_reward_time_layout"));
        rewardTimeTv = rootView.findViewById(loadId("faw_reward_time_tv"));

        amountTv = rootView.findViewById(loadId("faw_amount_tv"));
        sendBtn = rootView.findViewById(loadId("faw_send_btn"));

        // The dialog is the click listener for every tappable view; onClick tells them apart by
        // view id.
        closeImg.setOnClickListener(this);

        rewardTypeLayout.setOnClickListener(this);
        rewardCountRowLayout.setOnClickListener(this);

        amountLayout.setOnClickListener(this);
        rewardTimeLayout.setOnClickListener(this);

        // Pressing Done only drops focus, which makes onFocusChange recompute the total. Returning
        // false leaves the default editor-action handling in place.
        rewardCountEdt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                v.clearFocus();
            }
            return false;
        });
        rewardCountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than the callback's text. The text is parsed as an int,
                // so it must be plain decimal digits within int range; an empty field shows 0.0
                // without asking the presenter.
                String string = rewardCountEdt.getText().toString();
                if (string.length() > 0) {
                    mPresenter.countRewardAmount(Integer.parseInt(string), mAnchorReward);
                } else {
                    updateRewardAmount("0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the already focused field moves the cursor to the end of its text (see onClick).
        rewardCountEdt.setOnClickListener(this);

        sendBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Logger.debug("Anchor Config : " + mAnchorConfig);
        Logger.debug("Anchor Reward Type : " + mAnchorReward);
        // The type arrow is shown only when there is more than one reward type to choose from.
        showMoreRewardTypeImg.setVisibility(mAnchorConfig.getRewardList().size() > 1 ? View.VISIBLE : View.GONE);

        // The focus listener is attached here, after initView has found the edit field.
        rewardCountEdt.setOnFocusChangeListener(this);
        // Starts on the first configured type, which sets up the rows, hint, time and total before
        // any user action.
        updateLayout(mAnchorConfig.getRewardList().get(0));
    }

    @Override
    public void onClick(View v) {
        // Each branch matches the tapped view's id against a known view. Views that match none
        // fall through to the base dialog's handler.
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // Closing is left to the presenter's onDetached rather than being dismissed here.
            mPresenter.onDetached();
        } else if (rewardTypeLayout != null && v.getId() == rewardTypeLayout.getId()) {
            // Closes at most one showing popup before the tapped row decides whether to open its
            // own.
            dismissWindows();
            Logger.debug("Last Window : " + lastWindow);
            // Toggle: the first tap opens the type popup and records it in lastWindow. A second
            // tap only dismisses it and clears lastWindow, and a third tap builds and opens it
            // again.
            if (moreRewardTypeWindow != null && lastWindow == moreRewardTypeWindow) {
                lastWindow = null;
            } else {
                // Popup height is 35dp per row, capped at four rows. With six types it is 4 × 35dp
                // = 140dp; with two it is 70dp. The width copies the type row's measured width.
                int blockCount = mAnchorConfig.getRewardList().size();
                if (blockCount > 4)
                    blockCount = 4;
                moreRewardTypeWindow = new PopupWindow(rewardTypeLayout.getMeasuredWidth(), DimensionsUtils.dp2px(35) * blockCount);
                moreRewardTypeWindow.setContentView(LayoutInflater.from(mActivity).inflate(loadLayout("faw_red_packet_layout_reward_type"), null, false));
                moreRewardTypeWindow.setOutsideTouchable(true);
                RecyclerView moreRewardTypeRv = moreRewardTypeWindow.getContentView().findViewById(loadId("faw_more_reward_type_rv"));
                moreRewardTypeRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                // Picking a type re-lays out the whole dialog for it, closes the popup and clears
                // the toggle state.
                MoreRewardTypeAdapter moreRewardTypeAdapter = new MoreRewardTypeAdapter(mActivity, mAnchorConfig.getRewardList(), rewardType -> {
                    updateLayout(rewardType);
                    dismissWindows();
                    lastWindow = null;
                });
                // Marks the currently shown type in the list.
                moreRewardTypeAdapter.setSelectRewardType(mAnchorReward);
                moreRewardTypeRv.setAdapter(moreRewardTypeAdapter);
                moreRewardTypeWindow.showAsDropDown(rewardTypeLayout);
                lastWindow = moreRewardTypeWindow;
            }
        } else if (rewardCountRowLayout != null && v.getId() == rewardCountRowLayout.getId()) {
            dismissWindows();
            if (moreRewardCountWindiow != null && lastWindow == moreRewardCountWindiow) {
                lastWindow = null;
            } else {
                // With a single count there is nothing to choose, so no popup opens; updateLayout
                // also hides this row's arrow in that case.
                if (gearCountList.size() == 1) {
                    return;
                }
                int blockCount = gearCountList.size();
                if (blockCount > 4)
                    blockCount = 4;
                // The width is taken from the type row, not the count row, so all drop-downs share
                // one width.
                moreRewardCountWindiow = new PopupWindow(rewardTypeLayout.getMeasuredWidth(), DimensionsUtils.dp2px(35) * blockCount);
                moreRewardCountWindiow.setContentView(LayoutInflater.from(mActivity).inflate(loadLayout("faw_red_packet_layout_reward_type"), null, false));
                moreRewardCountWindiow.setOutsideTouchable(true);
                RecyclerView moreRewardTypeRv = moreRewardCountWindiow.getContentView().findViewById(loadId("faw_more_reward_type_rv"));
                moreRewardTypeRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                // Choosing a count rebuilds the amount list. That resets the amount to the first
                // gear for the count, then refreshes the matched gear and the total.
                MoreRewardCountAdapter moreRewardCountAdapter = new MoreRewardCountAdapter(mActivity, gearCountList, gearCount -> {
                    selectGearCount = gearCount;
                    rewardCountTv.setText(gearCount + "个");
                    updateGearAmountList();
                    dismissWindows();
                    lastWindow = null;
                });
                moreRewardCountAdapter.setSelectCount(selectGearCount);
                moreRewardTypeRv.setAdapter(moreRewardCountAdapter);
                moreRewardCountWindiow.showAsDropDown(rewardCountRowLayout);
                lastWindow = moreRewardCountWindiow;
            }
        } else if (amountLayout != null && v.getId() == amountLayout.getId()) {
            dismissWindows();
            if (moreRewardAmountWindiow != null && lastWindow == moreRewardAmountWindiow) {
                lastWindow = null;
            } else {
                // A single amount for the chosen count gives nothing to pick, mirroring the count
                // popup's rule.
                if (gearAmountList.size() == 1) {
                    return;
                }
                int blockCount = gearAmountList.size();
                if (blockCount > 4)
                    blockCount = 4;
                moreRewardAmountWindiow = new PopupWindow(rewardTypeLayout.getMeasuredWidth(), DimensionsUtils.dp2px(35) * blockCount);
                moreRewardAmountWindiow.setContentView(LayoutInflater.from(mActivity).inflate(loadLayout("faw_red_packet_layout_reward_type"), null, false));
                moreRewardAmountWindiow.setOutsideTouchable(true);
                RecyclerView moreRewardTypeRv = moreRewardAmountWindiow.getContentView().findViewById(loadId("faw_more_reward_type_rv"));
                moreRewardTypeRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                MoreRewardAmountAdapter moreRewardAmountAdapter = new MoreRewardAmountAdapter(mActivity, gearAmountList, gearAmount -> {
                    selectGearAmount = gearAmount;
                    rewardAmountTv.setText(gearAmount);

                    // Scans every gear so the last one matching both the chosen count and the
                    // amount becomes mAnchorRewardGear.
                    List<AnchorRewardGear> gearList = mAnchorReward.getGearList();
                    for (AnchorRewardGear gear : gearList) {
                        if (gear.getNumber() == selectGearCount && Objects.equals(gear.getAmount(), selectGearAmount)) {
                            mAnchorRewardGear = gear;
                        }
                    }

                    // For gear rewards the displayed total is the gear amount string itself.
                    updateRewardAmount(selectGearAmount);
                    dismissWindows();
                    lastWindow = null;
                });
                moreRewardAmountAdapter.setSelectAmount(selectGearAmount);
                moreRewardTypeRv.setAdapter(moreRewardAmountAdapter);
                moreRewardAmountWindiow.showAsDropDown(amountLayout);
                lastWindow = moreRewardAmountWindiow;
            }
        } else if (rewardTimeLayout != null && v.getId() == rewardTimeLayout.getId()) {
            dismissWindows();
            if (moreTimeWindow != null && lastWindow == moreTimeWindow) {
                lastWindow = null;
            } else {
                List<Integer> timeList = new ArrayList<>();
                // Time choices depend on the type: id 1 offers 15, 30, 45 and 60 minutes, id 2
                // offers 5, 10, 15 and 20. Any other id leaves the list empty.
                if (mAnchorReward.getId() == REWARD_NUMBER) {
                    timeList.add(15);
                    timeList.add(30);
                    timeList.add(45);
                    timeList.add(60);
                }
                if (mAnchorReward.getId() == REWARD_GEAR_COUNT) {
                    timeList.add(5);
                    timeList.add(10);
                    timeList.add(15);
                    timeList.add(20);
                }
                // Height is 30dp per option with no cap, so four options give 120dp and an empty
                // list gives zero height.
                moreTimeWindow = new PopupWindow(rewardTimeLayout.getMeasuredWidth(), DimensionsUtils.dp2px(30) * (timeList.size()));
                moreTimeWindow.setContentView(LayoutInflater.from(mActivity).inflate(loadLayout("faw_red_packet_layout_reward_type"), null, false));
                moreTimeWindow.setOutsideTouchable(true);
                RecyclerView moreTimeRv = moreTimeWindow.getContentView().findViewById(loadId("faw_more_reward_type_rv"));
                moreTimeRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
                MoreRewardTimeAdapter moreRewardTimeAdapter = new MoreRewardTimeAdapter(mActivity, timeList, time -> {
                    rewardTimeTv.setText(String.valueOf(time) + "min");
                    dismissWindows();
                    lastWindow = null;
                });
                // The current choice is recovered from the label by stripping "min", e.g. "15min"
                // gives 15. This relies on the label always having the form number plus "min", as
                // updateLayout and the picker write it.
                moreRewardTimeAdapter.setSelectTime(Integer.parseInt(rewardTimeTv.getText().toString().replace("min", "")));
                moreTimeRv.setAdapter(moreRewardTimeAdapter);
                moreTimeWindow.showAsDropDown(rewardTimeLayout);
                lastWindow = moreTimeWindow;
            }
        } else if (sendBtn != null && v.getId() == sendBtn.getId()) {
            // The time is sent as bare minutes, e.g. "30min" becomes "30".
            String time = rewardTimeTv.getText().toString().replace("min", "");
            // Only the two known type ids send anything; any other id makes the button do nothing.
            switch (mAnchorReward.getId()) {
                case REWARD_NUMBER:
                    // The count is sent exactly as typed; only emptiness is checked here, with a
                    // toast asking for a count.
                    String count = rewardCountEdt.getText().toString();
                    if (TextUtils.isEmpty(count)) {
                        toastMessage("请输入发送红包个数");
                        return;
                    }
                    mPresenter.sendReward(mActivity, count, time, mAnchorReward);
                    break;
                case REWARD_GEAR_COUNT:
                    Logger.debug("AnchorRewardGear : " + mAnchorRewardGear);
                    // Gear rewards send the chosen count and the gear matched from the count and
                    // amount pickers.
                    mPresenter.sendReward(mActivity, String.valueOf(selectGearCount), time, mAnchorReward, mAnchorRewardGear);
                    break;
            }
        } else if (rewardCountEdt != null && v.getId() == rewardCountEdt.getId()) {
            String string = rewardCountEdt.getText().toString();
            // Keeps the cursor at the end of the existing text after a tap.
            rewardCountEdt.setSelection(string.length());
        } else
            super.onClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug("onFocusChange --> View : " + v.getId() + " , HasFocus : " + hasFocus);
        // Gaining focus puts the cursor at the end of the text. Losing focus, for example after
        // Done, recomputes the total with the same rules as the text watcher.
        if (hasFocus) {
            if (rewardCountEdt != null && v.getId() == rewardCountEdt.getId()) {
                String string = rewardCountEdt.getText().toString();
                rewardCountEdt.setSelection(string.length());
            }
        } else {
            if (v.getId() == rewardCountEdt.getId()) {
                String string = rewardCountEdt.getText().toString();
                if (string.length() > 0) {
                    mPresenter.countRewardAmount(Integer.parseInt(string), mAnchorReward);
                } else {
                    updateRewardAmount("0.0");
                }
            }
        }
    }

    @Override
    public void updateLayout(AnchorReward anchorReward) {
        // Every type switch resets the time to 15min, which appears in both time lists, and the
        // total to ¥0.00. The typed count and gear selections are left as they were.
        Logger.debug("Update Layout --> AnchorReward : " + anchorReward);
        mAnchorReward = anchorReward;
        rewardTypeTv.setText(anchorReward.getName());
        rewardTimeTv.setText("15min");
        amountTv.setText("¥0.00");
        switch (mAnchorReward.getId()) {
            case REWARD_NUMBER:
                rewardCountEdtLayout.setVisibility(View.VISIBLE);
                rewardCountRowLayout.setVisibility(View.GONE);
                aomuntRootLayout.setVisibility(View.GONE);

                // The hint shows the reward's maximum count; this dialog does not enforce it
                // itself.
                rewardCountEdt.setHint("最大可输入" + anchorReward.getMaxNumber() + "个");
                break;
            case REWARD_GEAR_COUNT:
                rewardCountEdtLayout.setVisibility(View.GONE);
                rewardCountRowLayout.setVisibility(View.VISIBLE);
                aomuntRootLayout.setVisibility(View.VISIBLE);

                // The count list is built only when still null, so it reflects the gear list of
                // the first gear-type reward laid out.
                if (gearCountList == null) {
                    gearCountList = new ArrayList<>();
                    List<AnchorRewardGear> gearList = anchorReward.getGearList();
                    for (AnchorRewardGear gear : gearList) {
                        if (!gearCountList.contains(gear.getNumber()))
                            gearCountList.add(gear.getNumber());
                    }
                }

                if (gearCountList.size() == 1) {
                    showMoreRewardCountImg.setVisibility(View.GONE);
                } else {
                    showMoreRewardCountImg.setVisibility(View.VISIBLE);
                }
                // Defaults to the first distinct count, then derives its amounts, matched gear and
                // total.
                selectGearCount = gearCountList.get(0);
                rewardCountTv.setText(selectGearCount + "个");
                updateGearAmountList();
                break;
        }
    }

    @Override
    public void updateRewardCount(String count) {
        mActivity.runOnUiThread(() -> rewardCountEdt.setText(count));
    }

    @Override
    public void updateRewardAmount(String amount) {
        mActivity.runOnUiThread(() -> amountTv.setText(amount));
    }

    @Override
    public void updateGearAmountList() {
        // Keeps only the amounts for the selected count. For example, gears (5, "1.00"), (5,
        // "2.00"), (10, "3.00") with count 5 give ["1.00", "2.00"].
        gearAmountList = new ArrayList<>();
        List<AnchorRewardGear> gearList = mAnchorReward.getGearList();
        for (AnchorRewardGear gear : gearList) {
            if (gear.getNumber() == selectGearCount) {
                gearAmountList.add(gear.getAmount());
            }
        }
        // selectGearAmount is assigned inside this posted block. runOnUiThread runs it at once
        // only when called on the UI thread, so the gear match below sees the new amount only in
        // that case. An empty amount list would make get(0) throw.
        mActivity.runOnUiThread(() -> {
            if (gearAmountList.size() == 1) {
                showMoreRewardAmountImg.setVisibility(View.GONE);
            } else {
                showMoreRewardAmountImg.setVisibility(View.VISIBLE);
            }
            selectGearAmount = gearAmountList.get(0);
            rewardAmountTv.setText(selectGearAmount);
        });
        // Re-matches the gear for the new count and first amount; the last matching gear wins.
        for (AnchorRewardGear gear : gearList) {
            if (gear.getNumber() == selectGearCount && Objects.equals(gear.getAmount(), selectGearAmount)) {
                mAnchorRewardGear = gear;
            }
        }
        // The total shown equals the selected gear amount.
        updateRewardAmount(selectGearAmount);
    }

    @Override
    public void dismissWindows() {
        // Checks popups in order type, count, amount, time and dismisses only the first one found
        // showing.
        if (moreRewardTypeWindow != null && moreRewardTypeWindow.isShowing()) {
            Logger.debug("moreRewardTypeWindow dismiss");
            moreRewardTypeWindow.dismiss();
        } else if (moreRewardCountWindiow != null && moreRewardCountWindiow.isShowing()) {
            Logger.debug("moreRewardCountWindiow dismiss");
            moreRewardCountWindiow.dismiss();
        } else if (moreRewardAmountWindiow != null && moreRewardAmountWindiow.isShowing()) {
            Logger.debug("moreRewardAmountWindiow dismiss");
            moreRewardAmountWindiow.dismiss();
        } else if (moreTimeWindow != null && moreTimeWindow.isShowing()) {
            Logger.debug("moreTimeWindow dismiss");
            moreTimeWindow.dismiss();
        }
    }

    @Override
    protected int initDialogWidth() {
        // The width is 400dp in landscape and 340dp in portrait, converted to pixels.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(500 - 100);
        } else {
            return DimensionsUtils.dp2px(400 - 60);
        }
    }
}
