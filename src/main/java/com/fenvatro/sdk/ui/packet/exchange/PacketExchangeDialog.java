/*
 * Dialog for exchanging rewards across five tabs, built from a JSON config string passed in at
 * construction. showView parses that string on every call. It shows or hides each tab in the
 * ExchangeRedPacketTitle bar and fills the grid with the chosen tab's quota list. It also picks
 * the first quota by default and sets the bonus and rule text. Tab clicks call showView with 0 to
 * 4, and a grid click records the selected amount. The exchange button passes the current
 * rewardType and amount to the presenter, which calls exchangeSuccess back to close everything.
 */
package com.fenvatro.sdk.ui.packet.exchange;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.adapter.redPacket.RedPacketExchangeAdapter;
import com.fenvatro.sdk.ui.widget.FawGridView;
import com.fenvatro.sdk.ui.widget.titlebar.ExchangeRedPacketTitle;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 红包兑换弹窗
 */
public class PacketExchangeDialog extends PBaseDialog<PacketExchangePresenter> implements PacketExchangeContract.View {

    // 红包兑换窗口标题
    private TextView titleTv;
    // 关闭按钮
    private ImageView closeImg;
    // 红包标题栏
    private ExchangeRedPacketTitle mRedPacketTitle;
    // 兑换金额
    private TextView exchangeAmountTv;
    // 兑换金额数据列表
    private FawGridView mGridView;
    // 兑换金额数据列表
    private List<String> mDataList;
    // 兑换红包适配器
    private RedPacketExchangeAdapter mAdapter;
    // 兑换须知
    private TextView tipTv;
    // 兑换按钮
    private Button exchangeBtn;
    // 兑换配置列表
    private final String exchangeConfigList;
    // 红包类型
    private int rewardType;
    // 选择的兑换数据
    private String exchangeAmountData;

    /**
     * The config is kept as raw text and reparsed on each showView; if it is not a JSON object,
     * showView catches the error and changes no view.
     */
    public PacketExchangeDialog(@NonNull Activity activity, String configList) {
        super(activity);
        exchangeConfigList = configList;
    }

    @Override
    protected PacketExchangePresenter initPresenter() {
        return new PacketExchangePresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_packet_exchange");
    }

    @Override
    protected void initView() {
        titleTv = (TextView) rootView.findViewById(loadId("faw_title_tv"));
        closeImg = (ImageView) rootView.findViewById(loadId("faw_close_img"));
        // The title bar receives this dialog, and onClick below matches clicked view ids against
        // the title's tab views.
        mRedPacketTitle = new ExchangeRedPacketTitle(mActivity, rootView.findViewById(loadId("faw_red_packet_title_view")), PacketExchangeDialog.this);
        exchangeAmountTv = (TextView) rootView.findViewById(loadId("faw_exchange_amount_tv"));
        mGridView = (FawGridView) rootView.findViewById(loadId("faw_grid_view"));
        tipTv = (TextView) rootView.findViewById(loadId("faw_tip_tv"));
        exchangeBtn = (Button) rootView.findViewById(loadId("faw_exchange_btn"));

        closeImg.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Logger.debug("ExchangeConfig : " + exchangeConfigList);
        mDataList = new ArrayList<>();
        mAdapter = new RedPacketExchangeAdapter(mActivity, mDataList);
        mGridView.setAdapter(mAdapter);
        // The position indexes mDataList, which showView clears and refills on every tab change,
        // so the stored amount always comes from the current tab's list.
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            Logger.debug("Position : " + position + " , Data : " + mDataList.get(position));
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
            // 保存选择的数据
            exchangeAmountData = mDataList.get(position);
        });
        // The starting tab is carve (3) or level (0), depending on the title's carve state at this
        // point; showView then works out again which tabs are visible.
        if (mRedPacketTitle.isShowCarve()) {
            // 默认显示刻字红包
            showView(3);
        } else {
            // 默认显示等级红包
            showView(0);
        }
    }

    @Override
    public void onClick(View v) {

        // Clicks are matched by view id in order and each match returns. The null checks skip tabs
        // the title bar does not provide.
        if (null != closeImg && v.getId() == closeImg.getId()) {
            // 关闭按钮
            mPresenter.onDetached();
            return;
        }

        if (null != mRedPacketTitle.levelTv && v.getId() == mRedPacketTitle.levelTv.getId()) {
            // 等级红包
            showView(0);
            return;
        }

        if (null != mRedPacketTitle.rechargeTv && v.getId() == mRedPacketTitle.rechargeTv.getId()) {
            // 充值红包
            showView(1);
            return;
        }

        if (null != mRedPacketTitle.lightingTv && v.getId() == mRedPacketTitle.lightingTv.getId()) {
            // 闪现红包
            showView(2);
            return;
        }

        if (null != mRedPacketTitle.carveTv && v.getId() == mRedPacketTitle.carveTv.getId()) {
            // 刻字红包
            showView(3);
            return;
        }

        if (null != mRedPacketTitle.loginTv && v.getId() == mRedPacketTitle.loginTv.getId()) {
            // 登陆红包
            showView(4);
            return;
        }

        // exchangeAmountData holds the grid selection, or the first quota chosen by showView; it
        // is null if the current tab listed no quotas.
        if(null != exchangeBtn && v.getId() == exchangeBtn.getId()){
            // 兑换红包

            Logger.debug("ExChange Amount Data : " + exchangeAmountData);
            mPresenter.exchange(mActivity, rewardType, exchangeAmountData);
            return;
        }
        super.onClick(v);
    }

    @Override
    public void showView(int type) {
        try{
            JSONObject result = new JSONObject(exchangeConfigList);
            // Each section defaults to an empty object. If the chosen type's section is absent,
            // the getString calls in the switch throw. The catch then leaves the grid, amount,
            // rules and rewardType as they were, though setPacketType has already run.
            JSONObject levelData = new JSONObject();
            JSONObject rechargeData = new JSONObject();
            JSONObject lightingData = new JSONObject();
            JSONObject carveData = new JSONObject();
            JSONObject loginData = new JSONObject();

            // A tab is shown only if its section exists and the text of its "quota" parses to a
            // non-empty JSON array. For example, a level section whose quota is ["10","50"] shows
            // the level tab.
            if(result.has("level")){
                levelData = result.getJSONObject("level");
                if(new JSONArray(levelData.getString("quota")).length() > 0){
                    mRedPacketTitle.showLevel();
                }else{
                    mRedPacketTitle.hideLevel();
                }
            }else{
                mRedPacketTitle.hideLevel();
            }

            // Apart from level, each tab also needs its channel config switch. When the switch is
            // off, the section is not read at all and stays an empty object.
            if(result.has("pay") && ChannelManager.getInstance().getRedPacketConfig().isShowReChargeRedPacket()){
                rechargeData = result.getJSONObject("pay");
                if(new JSONArray(rechargeData.getString("quota")).length() > 0){
                    mRedPacketTitle.showRecharge();
                }else{
                    mRedPacketTitle.hideRecharge();
                }
            }else{
                mRedPacketTitle.hideRecharge();
            }

            if(result.has("lt") && ChannelManager.getInstance().getRedPacketConfig().isShowLightingRedPacket()){
                lightingData = result.getJSONObject("lt");
                if(new JSONArray(lightingData.getString("quota")).length() > 0){
                    mRedPacketTitle.showLighting();
                }else{
                    mRedPacketTitle.hideLighting();
                }
            }else{
                mRedPacketTitle.hideLighting();
            }

            if(result.has("carve") && ChannelManager.getInstance().getRedPacketConfig().isShowCarveRedPacket()){
                carveData = result.getJSONObject("carve");
                if(new JSONArray(carveData.getString("quota")).length() > 0){
                    mRedPacketTitle.showCarve();
                }else{
                    mRedPacketTitle.hideCarve();
                }
            }else{
                mRedPacketTitle.hideCarve();
            }

            if(result.has("login") && ChannelManager.getInstance().getRedPacketConfig().isShowLoginRedPacket()){
                loginData = result.getJSONObject("login");
                if(new JSONArray(loginData.getString("quota")).length() > 0){
                    mRedPacketTitle.showLogin();
                }else{
                    mRedPacketTitle.hideLogin();
                }
            }else{
                mRedPacketTitle.hideLogin();
            }

            // The adapter learns the type before the switch, so it is set even when the branch
            // below throws.
            mAdapter.setPacketType(type);
            String amountData = "0";
            JSONArray jsonArray = null;
            String ruleData = "";

            // 0 is level, 1 is pay, 2 is "lt", 3 is carve and 4 is login. Any other value leaves
            // jsonArray null, so the grid is hidden, the amount reads "0元" and the rule text is
            // empty.
            switch (type){
                case 0:
                    // 等级红包
                    amountData = levelData.getString("bonus");
                    jsonArray = new JSONArray(levelData.getString("quota"));
                    ruleData = levelData.getString("wdRule");
                    // 首次成就
                    mAdapter.setFirstReward(levelData.optString("onceWd"));
                    // optString above gives an empty string when "onceWd" is missing, while the
                    // required keys use getString and throw. rewardType is saved here for the
                    // exchange button.
                    rewardType = levelData.getInt("rewardType");
                    // 选择等级红包
                    mRedPacketTitle.selectLevel();
                    break;
                case 1:
                    // 充值红包
                    amountData = rechargeData.getString("bonus");
                    jsonArray = new JSONArray(rechargeData.getString("quota"));
                    ruleData = rechargeData.getString("wdRule");
                    // Unlike cases 0, 2 and 3, this branch passes no first-reward value to the
                    // adapter.
                    rewardType = rechargeData.getInt("rewardType");
                    // 选择充值红包
                    mRedPacketTitle.selectRecharge();
                    break;
                case 2:
                    // 闪现红包
                    amountData = lightingData.getString("bonus");
                    jsonArray = new JSONArray(lightingData.getString("quota"));
                    ruleData = lightingData.getString("wdRule");
                    // 首次成就
                    mAdapter.setFirstReward(lightingData.optString("onceWd"));
                    rewardType = lightingData.getInt("rewardType");
                    // 选择闪现红包
                    mRedPacketTitle.slectLighting();
                    break;
                case 3:
                    // 刻字红包
                    amountData = carveData.getString("bonus");
                    jsonArray = new JSONArray(carveData.getString("quota"));
                    ruleData = carveData.getString("wdRule");
                    // 首次成就
                    mAdapter.setFirstReward(carveData.optString("onceWd"));
                    rewardType = carveData.getInt("rewardType");
                    // 选择刻字红包
                    mRedPacketTitle.selectCarve();
                    break;
                case 4:
                    // 登陆红包
                    amountData = loginData.getString("bonus");
                    jsonArray = new JSONArray(loginData.getString("quota"));
                    ruleData = loginData.getString("wdRule");
                    // Only the login tab gives the adapter a "quotaRule" value, and it is required
                    // here.
                    mAdapter.setLoginConfig(loginData.getString("quotaRule"));
                    rewardType = loginData.getInt("rewardType");
                    // 选择登陆红包
                    mRedPacketTitle.selectLogin();
                    break;
                default:
                    break;
            }

            // The list is refilled from the quota array and the first entry is selected by
            // default. With an empty array the selection is null, while the adapter is still told
            // position 0.
            if(null != jsonArray){
                mDataList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String data = jsonArray.getString(i);
                    mDataList.add(data);
                }
                // 默认选择第一个兑换数据
                exchangeAmountData = mDataList.isEmpty() ? null : mDataList.get(0);
                mAdapter.setSelectPosition(0);
                mAdapter.notifyDataSetChanged();
                mGridView.setVisibility(View.VISIBLE);
            }else{
                mGridView.setVisibility(View.GONE);
            }

            // The label adds the yuan suffix, and the tag keeps the bare bonus value.
            exchangeAmountTv.setText(amountData + "元");
            exchangeAmountTv.setTag(amountData);

            // The rule text uses light markup turned into HTML. "[" and "]" wrap red text, and
            // CRLF becomes a line break because the replacement "<\\br>" yields "<br>". For
            // example "Min [10]\r\nNext day" becomes "Min <font color=#E40000>10</font><br>Next
            // day".
            ruleData = ruleData.replaceAll("\\[", "<font color=#E40000>");
            ruleData = ruleData.replaceAll("\\]", "</font>");
            ruleData = ruleData.replaceAll("\\r\\n", "<\\br>");
            tipTv.setText(Html.fromHtml(ruleData));
        } catch (Exception e){
            // Any JSON error stops the update at that point; views changed before the error keep
            // their new state.
            e.printStackTrace();
        }
    }

    @Override
    public void exchangeSuccess() {
        // Posted to the UI thread so it works on whatever thread the exchange callback runs. The
        // loading dialog is dismissed first. The profile screen is then told to refresh through
        // the "refreshMineData" event, after which this dialog and the floating main UI are
        // closed.
        mActivity.runOnUiThread(() -> {
            UiManager.getInstance().dismissLoadingDialog();
            toastMessage("兑换成功");
            // 刷新个人信息界面红包信息
            HgEventBus.get().with("refreshMineData").post(null);
            // 关闭兑换界面
            mPresenter.onDetached();
            // 关闭悬浮窗
            UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
        });
    }

    @Override
    protected int initDialogWidth() {
        // Same orientation-based widths as the detail dialog: 400 dp in landscape, 340 dp
        // otherwise.
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            return DimensionsUtils.dp2px(400);
        }
        return DimensionsUtils.dp2px(340);
    }
}
