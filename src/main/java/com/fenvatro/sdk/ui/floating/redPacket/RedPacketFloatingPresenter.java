/*
 * Backs the red packet floating window: each method reads the logged-in account and, where needed,
 * the current role data from ChannelManager, sends one ApiManager request and parses the JSON
 * reply with org.json and Gson. The parsed results go to whichever frame was passed in. The only
 * state shared across calls lives in ChannelManager: the account, the role extra data, and the red
 * packet config that getRegBagList stores there. The claim calls send role fields that
 * getRegBagList checks for null before it fills a packet list, so a packet list normally loads
 * before any claim is made.
 */
package com.fenvatro.sdk.ui.floating.redPacket;

import android.app.Activity;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.manager.ApiManager;
import com.fenvatro.sdk.manager.ChannelManager;
import com.fenvatro.sdk.manager.UiManager;
import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketInfo;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorPacketModel;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveAnchorGainDetailModel;
import com.fenvatro.sdk.models.redPacket.live.gain.LiveUserGainDetailModel;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.GiftFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.gift.root.GiftRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.gain.user.LiveGainUserDetailFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.root.MineRootFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.PacketFrame;
import com.fenvatro.sdk.ui.floating.redPacket.frame.packet.root.PacketRootFrame;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields of its own, so one presenter instance can serve several frames. Results go to
 * the frame given as an argument, not to mView. The mActivity inherited from the base class is
 * used only to open the post-claim popups.
 */
public class RedPacketFloatingPresenter extends PBasePresneter<RedPacketFloatingContract.View> implements RedPacketFloatingContract.Presenter {
    /**
     * Hands the activity and contract view to the base presenter, which keeps the activity that is
     * later read as mActivity.
     */
    public RedPacketFloatingPresenter(Activity mActivity, RedPacketFloatingContract.View mView) {
        super(mActivity, mView);
    }

    @Override
    public void getMineInfo(MineRootFrame view) {
        // The account is used without a null check. The name and mobile rows are filled
        // synchronously, before the request, so they stay on screen even if the request or the
        // parsing fails.
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        // 设置用户名
        view.setUserName(account.getUserName());
        // The first argument is true only when no phone is bound; in that case a fixed prompt text
        // replaces the number.
        if (account.isBindMobile()) {
            view.setMobileInfo(false, account.getMobile());
        } else {
            view.setMobileInfo(true, "请点击绑定手机");
        }
        // The request is keyed by uid plus user name. Every later view update happens inside the
        // callback.
        ApiManager.getInstance().getMineInfo(account.getUid(), account.getUserName(), new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The rule list is kept as a raw string and handed unparsed to
                    // showExchangeConfigData. A missing key gives an empty string.
                    String exchangeRule = object.optString("ruleList", "");
                    // The binding and payout fields are top-level keys in the reply, not part of
                    // config, so they are copied onto the parsed object afterwards. Defaults are
                    // "0.0" for bonus, 0 for the flags and empty strings for the text fields. If
                    // config is absent, optString gives an empty string, Gson returns null and the
                    // first setter throws.
                    MineConfig mineConfig = new Gson().fromJson(object.optString("config"), MineConfig.class);
                    // 总红包金额
                    mineConfig.setTotalAmount(object.optString("bonus", "0.0"));
                    mineConfig.setIsBindingWechat(object.optInt("vBind", 0));
                    mineConfig.setWeChatPortrait(object.optString("avatar", ""));
                    mineConfig.setWeChatNickName(object.optString("nickName", ""));
                    mineConfig.setIsBindingAlipay(object.optInt("zBind", 0));
                    mineConfig.setAliPayAccount(object.optString("zfbAccount", ""));
                    mineConfig.setIsHideCustomerServiceOnline(object.optInt("banService", 0));

                    // When liverConfig is missing, the empty string parses to null, and
                    // showSendReward receives null.
                    AnchorConfig anchorConfig = new Gson().fromJson(object.optString("liverConfig"), AnchorConfig.class);
                    Logger.debug("AnchorConfig : " + anchorConfig);
                    // The three view updates run in a fixed order, and only after every field has
                    // been parsed and set.
                    view.updateMineConfig(mineConfig);
                    view.showExchangeConfigData(exchangeRule);
                    view.showSendReward(anchorConfig);
                } catch (Exception e) {
                    // A parse failure is only printed. The frame receives none of the three
                    // updates and shows no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String msg) {
                // Only a failed request is reported to the user, using the server's message.
                view.toastMessage(msg);
            }
        });
    }

    @Override
    public void getGiftList(GiftFrame view, int requestType) {
        // requestType is passed through unchanged, and the same frame handles every type.
        ApiManager.getInstance().getGiftList(requestType, new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Each array element is read back as a JSON string and parsed into its own
                    // GiftInfo, so list order follows the server's array.
                    List<GiftInfo> dataList = new ArrayList<>();
                    JSONObject object = new JSONObject(data);
                    // getJSONArray and getInt throw when list or count is missing. The exception
                    // is printed and the view gets the empty frame.
                    JSONArray dataArray = object.getJSONArray("list");

                    for (int i = 0; i < dataArray.length(); i++) {
                        String json = dataArray.getString(i);
                        GiftInfo giftData = new Gson().fromJson(json, GiftInfo.class);
                        dataList.add(giftData);
                    }

                    Logger.debug("Data List : " + dataList);
                    // count is the total number of items across all pages, not the size of this
                    // page.
                    int count = object.getInt("count");
                    // 每页10条数据，向上取整得到总页数
                    int maxPage = 1;
                    if (count >= 10) {
                        maxPage = (count + 9) / 10;
                    }
                    Logger.debug("max Page : " + maxPage);
                    view.showGift(dataList, maxPage);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Parse failures and request failures both end on the empty frame, and neither
                    // shows a message.
                    view.showEmptyFrame();
                }
            }

            @Override
            public void onFailed(String msg) {
                view.showEmptyFrame();
            }
        });
    }

    @Override
    public void getGiftCode(GiftRootFrame view, GiftInfo info) {
        // The frame's loading state is raised before the request, and the success path clears it
        // first.
        view.showLoading("正在领取");
        ApiManager.getInstance().getGiftCode(ChannelManager.getInstance().getCurrentLoginAccount().getUserName(), info.getGiftId(), new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                view.hideLoading();
                try {
                    // The global loading dialog is dismissed as well as the frame's own loading
                    // view.
                    UiManager.getInstance().dismissLoadingDialog();
                    JSONObject object = new JSONObject(data);
                    // The code is written into the caller's GiftInfo, and that same object goes to
                    // showGiftCode. A reply without cdk throws, and the exception text is toasted.
                    info.setCode(object.getString("cdk"));
                    view.showGiftCode(info);
                } catch (Exception e) {
                    view.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                // A failed request toasts the message without clearing the loading state.
                view.toastMessage(msg);
            }
        });
    }

    @Override
    public void getRegBagList(PacketFrame view) {
        // Null extra data means no role has been reported, and the else branch handles that
        // without sending a request.
        FawUserExtraData mExtraData = ChannelManager.getInstance().getCurrentUserExtraData();
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        if (mExtraData != null) {
            // Server, role id, role level and role creation time go with the request, so the reply
            // is specific to that role.
            ApiManager.getInstance().getRegBagList(account.getUid(), account.getUserName(), mExtraData.getServerId(), mExtraData.getRoleId(), mExtraData.getRoleLevel(), mExtraData.getRoleCreateTime(), new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject object = new JSONObject(data);
                        // config and liverReward are read with getString, so a missing key throws
                        // and the catch shows the empty frame.
                        RedPacketConfig config = new Gson().fromJson(object.getString("config"), RedPacketConfig.class);
                        Logger.debug("RedPacketConfig : " + config);
                        // 将参数赋值到全局
                        ChannelManager.getInstance().setRedPacketConfig(config);

                        AnchorPacketModel anchorRedPacket = new Gson().fromJson(object.getString("liverReward"), AnchorPacketModel.class);
                        Logger.debug("AnchorRedPacket : " + anchorRedPacket);
                        // 获取游戏内ServerID与服务器返回过来的进行比对，如果有值，表示参与活动
                        String serverId = mExtraData.getServerId();
                        Logger.debug("ServerId : " + serverId);
                        // 红包活动服务器
                        String activityServerList = config.getActivityServer();

                        List<String> serverList = new ArrayList<>();
                        // Turns a JSON-looking list into plain ids. For example, ["1","2"] splits
                        // into [\"1\" and \"2\"], and stripping brackets and quotes gives 1 and 2.
                        // Spaces are not trimmed, so an entry written with a leading space would
                        // not match.
                        String[] split = activityServerList.split(",");
                        Logger.debug("split : " + Arrays.toString(split));
                        for (String str : split) {
                            serverList.add(str.replace("[", "").replaceAll("]", "").replaceAll("\"", ""));
                        }

                        Logger.debug("serverList : " + serverList);
                        // A plain string comparison: the role's server id must equal one of the
                        // stripped entries exactly.
                        if (serverList.contains(serverId)) {
                            // 新手红包列表
                            List<RedPacketInfo> newRewardList = new ArrayList<>();
                            // newReward is a single object wrapped in a one-item list. The other
                            // categories are arrays, and each key is optional, so a missing key
                            // gives an empty list.
                            if (object.has("newReward")) {
                                String newJson = object.getString("newReward");
                                RedPacketInfo newRedPacketInfo = new Gson().fromJson(newJson, RedPacketInfo.class);
                                newRewardList.add(newRedPacketInfo);
                            }
                            Logger.debug("新手红包列表 : " + newRewardList);

                            // 等级红包列表
                            List<RedPacketInfo> levelRedPacketList = new ArrayList<>();
                            if (object.has("level")) {
                                JSONArray array = object.getJSONArray("level");
                                for (int i = 0; i < array.length(); i++) {
                                    String levelJson = array.getString(i);
                                    RedPacketInfo redPacketInfo = new Gson().fromJson(levelJson, RedPacketInfo.class);
                                    levelRedPacketList.add(redPacketInfo);
                                }
                            }
                            Logger.debug("等级红包列表 : " + levelRedPacketList);

                            // 充值红包列表
                            List<RedPacketInfo> payRedPacketList = new ArrayList<>();
                            if (object.has("pay")) {
                                JSONArray array = object.getJSONArray("pay");
                                for (int i = 0; i < array.length(); i++) {
                                    String payJson = array.getString(i);
                                    RedPacketInfo redPacketInfo = new Gson().fromJson(payJson, RedPacketInfo.class);
                                    payRedPacketList.add(redPacketInfo);
                                }
                            }
                            Logger.debug("充值红包列表 : " + payRedPacketList);

                            // 闪电红包列表
                            List<RedPacketInfo> lightningRedPacketList = new ArrayList<>();
                            if (object.has("lt")) {
                                JSONArray array = object.getJSONArray("lt");
                                for (int i = 0; i < array.length(); i++) {
                                    String ltJson = array.getString(i);
                                    RedPacketInfo ltRedPacketInfo = new Gson().fromJson(ltJson, RedPacketInfo.class);
                                    lightningRedPacketList.add(ltRedPacketInfo);
                                }
                            }
                            Logger.debug("闪电红包列表 : " + lightningRedPacketList);

                            // 瓜分红包列表
                            List<RedPacketInfo> carveRedPacketList = new ArrayList<>();
                            if (object.has("carve")) {
                                JSONArray array = object.getJSONArray("carve");
                                for (int i = 0; i < array.length(); i++) {
                                    String carveJson = array.getString(i);
                                    RedPacketInfo carveRedPacketInfo = new Gson().fromJson(carveJson, RedPacketInfo.class);
                                    carveRedPacketList.add(carveRedPacketInfo);
                                }
                            }
                            Logger.debug("瓜分红包列表 : " + carveRedPacketList);


                            // 登录红包列表
                            List<RedPacketInfo> loginRedPacketList = new ArrayList<>();
                            if (object.has("login")) {
                                JSONArray array = object.getJSONArray("login");
                                for (int i = 0; i < array.length(); i++) {
                                    String loginJson = array.getString(i);
                                    RedPacketInfo loginRedPacketInfo = new Gson().fromJson(loginJson, RedPacketInfo.class);
                                    loginRedPacketList.add(loginRedPacketInfo);
                                }
                            }
                            Logger.debug("登录红包列表 : " + loginRedPacketList);

                            // 将数据显示到UI
                            view.setRedPacketData(config, newRewardList, levelRedPacketList, payRedPacketList, lightningRedPacketList, carveRedPacketList, loginRedPacketList);
                            // If the role is not allowed to take part, the limit page is shown.
                            // Otherwise an anchor packet, when the reply holds one, takes the
                            // place of the ordinary packet page.
                            if (config.isRroleParticipate()) {
                                // 有主播红包则优先显示
                                if (anchorRedPacket != null) {
                                    view.showAnchorPacket(anchorRedPacket);
                                } else {
                                    view.showRedPacket();
                                }
                            } else {
                                view.showPacketLimitFrame();
                            }
                        } else {
                            // The server is not in the activity list, so the empty frame is shown
                            // even though the config was stored.
                            view.showEmptyFrame();
                        }
                    } catch (Exception e) {
                        Logger.error(e);
                        // Any parse or null-data failure lands here and shows the empty frame; the
                        // error goes only to the log.
                        view.showEmptyFrame();
                    }
                }

                @Override
                public void onFailed(String msg) {
                    Logger.error(new Exception(msg));
                    // The server message is logged, not shown to the user.
                    view.showEmptyFrame();
                }
            });
        } else {
            // 执行这里面表示用户可能没有进入游戏
            view.showEmptyFrame();
        }
    }

    @Override
    public void receiveRedPacket(PacketRootFrame view, int position, RedPacketInfo packetInfo) {
        // extraData is used here without a null check. Packets reach this method from a list that
        // getRegBagList fills only when extra data exists.
        FawUserExtraData extraData = ChannelManager.getInstance().getCurrentUserExtraData();
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        view.showLoading("正在领取...");
        // Sends the same request as receiveCarveRedPacket, with the packet's type and id plus the
        // full role and server details.
        ApiManager.getInstance().receiveRegBag(account.getUid(), account.getUserName(), packetInfo.getPacketType(), packetInfo.getPacketId(), extraData.getServerId(), extraData.getServerName(), extraData.getRoleId(), extraData.getRoleLevel(), extraData.getRoleName(), extraData.getRoleCreateTime(), new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                Logger.debug("Receiver RedPacket Data : " + data);
                try {
                    JSONObject object = new JSONObject(data);
                    // 奖品信息
                    String award = object.getString("award");
                    // The award and the claimed state (1) are set on the same object before the
                    // frame is told, so it can redraw the row at position.
                    packetInfo.setPacketAward(award);
                    // 领取成功设置为已领取
                    packetInfo.setPacketState(1);
                    view.receiveRedPacketSuccess(position, packetInfo);

                    // 1：需要弹出提示
                    int showWindow = object.optInt("showWindow", 0);
                    if (showWindow == 1) {
                        // The popup is opened on the presenter's activity, after the row has
                        // already been updated.
                        UiManager.getInstance().showPacketLoginNotRecharge(mActivity);
                    }
                } catch (Exception e) {
                    // A reply without award throws here, and the packet is left unclaimed in the
                    // frame.
                    view.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                view.toastMessage(msg);
            }
        });
    }

    @Override
    public void receiveCarveRedPacket(PacketRootFrame view, int position, RedPacketInfo packetInfo) {
        FawUserExtraData extraData = ChannelManager.getInstance().getCurrentUserExtraData();
        UserAccount account = ChannelManager.getInstance().getCurrentLoginAccount();
        view.showLoading("正在领取...");
        ApiManager.getInstance().receiveRegBag(account.getUid(), account.getUserName(), packetInfo.getPacketType(), packetInfo.getPacketId(), extraData.getServerId(), extraData.getServerName(), extraData.getRoleId(), extraData.getRoleLevel(), extraData.getRoleName(), extraData.getRoleCreateTime(), new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                Logger.debug("Receiver Carve RedPacket Data : " + data);
                try {
                    JSONObject object = new JSONObject(data);
                    // 奖品信息
                    String award = object.getString("award");
                    packetInfo.setPacketAward(award);
                    // 领取成功设置为已领取
                    packetInfo.setPacketState(1);
                    view.receiveCarveRedPacketSuccess(position, packetInfo);

                    // 0不提示1提示
                    String showWindow = object.optString("showWindow", "0");
                    if (showWindow.equals("1")) {
                        UiManager.getInstance().showPacketLoginNotQualified(mActivity);
                    }
                } catch (Exception e) {
                    view.toastMessage(e.getMessage());
                }
            }

            @Override
            public void onFailed(String msg) {
                view.toastMessage(msg);
            }
        });
    }

    @Override
    public void getLiveRedPacketList(LiveFrame view) {
        // Only the presence of role data is checked, and the request itself carries no role
        // fields.
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            view.showLoading("正在读取红包列表");
            ApiManager.getInstance().getLiveRewardList(new IApiCallback() {
                @Override
                public void onSuccess(String data) {
                    try {
                        List<LiveRedPacketModel> redPacketList = new ArrayList<>();
                        JSONObject object = new JSONObject(data);
                        // rewardList is optional. Each element is parsed separately, and an absent
                        // or empty array ends in the "no packets" message.
                        if (object.has("rewardList")) {
                            JSONArray rewardList = object.getJSONArray("rewardList");
                            for (int i = 0; i < rewardList.length(); i++) {
                                LiveRedPacketModel redPacketModel = new Gson().fromJson(rewardList.optString(i), LiveRedPacketModel.class);
                                redPacketList.add(redPacketModel);
                            }
                        }
                        // Loading is cleared only on this path, after parsing has finished.
                        view.hideLoading();
                        if (redPacketList.size() == 0) {
                            view.showEmptyData("暂无红包可领取");
                        } else {
                            view.showLiveRePacketList(redPacketList);
                        }
                    } catch (Exception e) {
                        // A parse failure shows both the exception text and the empty message.
                        view.toastMessage(e.getMessage());
                        view.showEmptyData("暂无红包可领取");
                    }
                }

                @Override
                public void onFailed(String msg) {
                    view.toastMessage(msg);
                    view.showEmptyData("暂无红包可领取");
                }
            });
        } else {
            view.showEmptyData("请进入游戏后查看红包活动");
        }
    }

    @Override
    public void getLiveRedPacketGainDetail(LiveGainUserDetailFrame view, int requestType, int page) {
        view.showLoading("正在读取记录");
        ApiManager.getInstance().getLiveUserGainDetailList(requestType, page, new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    List<LiveUserGainDetailModel> detailModelList = new ArrayList<>();
                    JSONObject object = new JSONObject(data);
                    // A missing list key is treated like an empty list, and the empty-data view is
                    // shown.
                    if (object.has("list")) {
                        JSONArray list = object.getJSONArray("list");
                        for (int i = 0; i < list.length(); i++) {
                            LiveUserGainDetailModel detailModel = new Gson().fromJson(list.optString(i), LiveUserGainDetailModel.class);
                            detailModelList.add(detailModel);
                        }
                    }
                    view.hideLoading();
                    if (detailModelList.size() == 0) {
                        view.showEmptyData();
                    } else {
                        view.showLiveGainDetailsList(detailModelList);
                    }
                } catch (Exception e) {
                    // Loading is cleared on every outcome, including parse failures and failed
                    // requests.
                    Logger.error(e);
                    view.hideLoading();
                    view.showEmptyData();
                }
            }

            @Override
            public void onFailed(String msg) {
                Logger.error(new Exception(msg));
                view.hideLoading();
                view.showEmptyData();
            }
        });
    }

    @Override
    public void getAnchorGainDetail(LiveFrame view, LiveRedPacketModel packetModel) {
        // The whole model is passed to ApiManager, which builds the request from it.
        ApiManager.getInstance().getLiveAnchorGainDetailList(packetModel, new IApiCallback() {
            @Override
            public void onSuccess(String data) {
                // The whole reply is parsed into the model first. The liverConfig object is then
                // parsed on its own into the nested AnchorConfig type and set on the model. When
                // the key is absent, optString gives an empty string, Gson returns null and the
                // anchor is set to null.
                LiveAnchorGainDetailModel model = new Gson().fromJson(data, LiveAnchorGainDetailModel.class);
                try {
                    JSONObject object = new JSONObject(data);
                    // 主播配置
                    String liverConfig = object.optString("liverConfig");
                    model.setAnchor(new Gson().fromJson(liverConfig, LiveAnchorGainDetailModel.AnchorConfig.class));
                } catch (Exception e) {
                    // If the reply cannot be read as a JSONObject, the model is still shown, just
                    // without its anchor set.
                    e.printStackTrace();
                }
                // Runs after the try block, so the detail view opens even when the anchor parse
                // fails.
                view.showLiveAnchorDetail(model);
            }

            @Override
            public void onFailed(String msg) {
                // Only a failed request is reported, by toasting the server's message.
                view.toastMessage(msg);
            }
        });
    }

}
