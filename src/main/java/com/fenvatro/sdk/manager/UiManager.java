/*
 * Keeps one process-wide registry of the SDK's dialogs. For each dialog kind, a field holds the
 * latest instance. Each show method posts work to the given Activity's UI thread that closes the
 * held instance if it is still showing, builds a new one from the arguments and shows it.
 * dismissUi closes a handful of these kinds chosen by an operation code, while the loading dialog
 * is shown and hidden directly on the caller's thread. The onActivity* methods forward the host
 * Activity's lifecycle events and results to four dialogs that accept them, and for three of those
 * they also hide the floating view through FloatViewManager.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.content.Intent;

import com.fenvatro.sdk.models.GiftInfo;
import com.fenvatro.sdk.models.operation.BindingPhoneOperationType;
import com.fenvatro.sdk.models.operation.RealNameOperationType;
import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.fenvatro.sdk.models.redPacket.RedPacketConfig;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorConfig;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.account.login.AccountLoginDialog;
import com.fenvatro.sdk.ui.account.logout.AccountLogoutDialog;
import com.fenvatro.sdk.ui.account.logout.tip.AccountLogoutTipDialog;
import com.fenvatro.sdk.ui.account.official.OfficialDialog;
import com.fenvatro.sdk.ui.account.switchover.SwitchAccountDialog;
import com.fenvatro.sdk.ui.alipay.binding.AliPayBindingDialog;
import com.fenvatro.sdk.ui.alipay.binding.tip.AliPayBindingTipDialog;
import com.fenvatro.sdk.ui.anchor.send.AnchorSendDialog;
import com.fenvatro.sdk.ui.anchor.tip.AnchorBindingTipDialog;
import com.fenvatro.sdk.ui.auto.AutoLoginDialog;
import com.fenvatro.sdk.ui.exit.ExitGameDialog;
import com.fenvatro.sdk.ui.floating.hide.tip.FloatingHideTipDialog;
import com.fenvatro.sdk.ui.floating.normal.NormalFloatingDialog;
import com.fenvatro.sdk.ui.floating.normal.web.FloatingWebDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingDialog;
import com.fenvatro.sdk.ui.floating.redPacket.RedPacketFloatingPresenter;
import com.fenvatro.sdk.ui.floating.redPacket.frame.mine.live.LiveFrame;
import com.fenvatro.sdk.ui.gift.GiftDialog;
import com.fenvatro.sdk.ui.opening.OpeningDialog;
import com.fenvatro.sdk.ui.opening.img.OpeningImageDialog;
import com.fenvatro.sdk.ui.packet.detail.PacketDetailDialog;
import com.fenvatro.sdk.ui.packet.exchange.PacketExchangeDialog;
import com.fenvatro.sdk.ui.packet.exchange.notReachTarget.PacketExchangeNotReachTargetDialog;
import com.fenvatro.sdk.ui.packet.live.empty.PacketLiveGainEmptyDialog;
import com.fenvatro.sdk.ui.packet.live.gain.PacketLiveGainDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notQualified.PacketLoginNotQualifiedDialog;
import com.fenvatro.sdk.ui.packet.login.tip.notRecharge.PacketLoginNotRechargeDialog;
import com.fenvatro.sdk.ui.pass.forget.ForgetPassDialog;
import com.fenvatro.sdk.ui.pass.reset.normal.ResetPassDialog;
import com.fenvatro.sdk.ui.pass.reset.redPacket.RedPacketResetPassDialog;
import com.fenvatro.sdk.ui.pay.PayDialog;
import com.fenvatro.sdk.ui.phone.auth.PhoneSDKAuthDialog;
import com.fenvatro.sdk.ui.phone.binding.normal.BindingPhoneDialog;
import com.fenvatro.sdk.ui.phone.binding.redPacket.RedPacketBindingPhoneDialog;
import com.fenvatro.sdk.ui.phone.login.PhoneLoginDialog;
import com.fenvatro.sdk.ui.phone.login.sms.SmsCodeDialog;
import com.fenvatro.sdk.ui.realname.normal.RealNameDialog;
import com.fenvatro.sdk.ui.realname.redPacket.confirm.RealNameConfirmDialog;
import com.fenvatro.sdk.ui.rule.RuleDialog;
import com.fenvatro.sdk.ui.services.contact.ContactUsDialog;
import com.fenvatro.sdk.ui.services.online.normal.ServiceOnlineDialog;
import com.fenvatro.sdk.ui.services.online.redPacket.RedPacketServiceOnlineDialog;
import com.fenvatro.sdk.ui.share.game.ShareGameDialog;
import com.fenvatro.sdk.ui.treaty.tip.TreatyTipDialog;
import com.fenvatro.sdk.ui.wechat.redPacket.binding.WeChatBindingDialog;
import com.fenvatro.sdk.ui.wechat.redPacket.check.WeChatCheckDialog;
import com.fenvatro.sdk.utils.Logger;
import com.google.gson.Gson;
import com.zennerel.extension.common.manager.SimulatorManager;
import com.zennerel.extension.common.ui.loading.PLoadingDialog;
import com.zennerel.extension.payment.models.OrderInfo;
import com.zennerel.extension.phoneauth.aliyun.AliyunPhoneAuth;

import org.json.JSONObject;

/**
 * Singleton with a private constructor that holds no Activity of its own; an Activity comes in
 * with each call, so dialogs built against different Activities over time all share the same
 * fields.
 */
public class UiManager {
    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully constructed
     * object; without it another thread could see a non-null reference before the constructor has
     * finished.
     */
    private static volatile UiManager instance;

    /**
     * Each dialog field starts null and is only ever reassigned by its show method. Nothing here
     * sets it back to null, so after a dismissal it still points at the closed dialog, which is
     * why every use checks isShowing as well as null.
     */
    private FloatingHideTipDialog mFloatingHideTipDialog;
    private PayDialog mPayDialog;
    private NormalFloatingDialog mFloatViewDialog;
    private FloatingWebDialog mFloatViewWebDialog;
    private OpeningDialog mOpeningDialog;
    private AutoLoginDialog mAutoLoginDialog;
    private PhoneSDKAuthDialog mPhoneSDKAuthDialog;
    private PhoneLoginDialog mPhoneLoginDialog;
    private SmsCodeDialog mSmsCodeDialog;
    private AccountLoginDialog mAccountLoginDialog;
    private ForgetPassDialog mForgetPassDialog;
    /**
     * Customer service dialog; one of the four dialogs that receive the host Activity's resume,
     * pause, destroy and result callbacks below.
     */
    private ServiceOnlineDialog serviceOnlineDialog;
    private GiftDialog mGiftDialog;
    private OpeningImageDialog mOpeningImageDialog;
    private RealNameDialog mRealNameDialog;
    private RealNameConfirmDialog mRealNameConfirmDialog;
    /**
     * The normal and red packet phone binding dialogs are tracked in separate fields, so showing
     * one variant never closes the other.
     */
    private BindingPhoneDialog mBindingPhoneDialog;
    private RedPacketBindingPhoneDialog mRedPacketBindingPhoneDialog;
    private ShareGameDialog mShareGameDialog;
    private RuleDialog mRuleDialog;
    private ContactUsDialog mContactUsDialog;
    /**
     * Red packet floating panel; besides being replaced by showRedPacketFloating, it can be closed
     * from outside through dismissUi with RedPacketFloatMain.
     */
    private RedPacketFloatingDialog mRedPacketFloatingDialog;
    private PacketLoginNotQualifiedDialog mPacketLoginNotQualifiedDialog;
    private PacketLoginNotRechargeDialog mPacketLoginNotRechargeDialog;
    private PacketLiveGainDialog mPacketLiveGainDialog;
    private PacketLiveGainEmptyDialog mPacketLiveGainEmptyDialog;
    private PacketExchangeDialog mPacketExchangeDialog;
    private AliPayBindingDialog mAliPayBindingDialog;
    private AliPayBindingTipDialog mAliPayBindingTipDialog;
    private PacketExchangeNotReachTargetDialog mPacketExchangeNotReachTargetDialog;

    private WeChatCheckDialog mWeChatCheckDialog;
    private WeChatBindingDialog mWeChatBindingDialog;

    private AnchorSendDialog mAnchorSendDialog;
    private AnchorBindingTipDialog mAnchorBindingTipDialog;

    /**
     * Account logout dialog; it receives forwarded lifecycle events and can be closed through
     * dismissUi, but unlike the other forwarded dialogs its events never hide the floating view.
     */
    private AccountLogoutDialog mAccountLogoutDialog;
    private AccountLogoutTipDialog mAccountLogoutTipDialog;
    /**
     * Red packet customer service dialog, kept apart from the normal one, so both can be showing
     * at once and both receive forwarded lifecycle events.
     */
    private RedPacketServiceOnlineDialog redPacketServiceOnlineDialog;

    private ResetPassDialog mResetPassDialog;
    private RedPacketResetPassDialog mRedPacketResetPassDialog;

    /**
     * Loading dialog from the extension library; it is the only field read and written here
     * without posting to the UI thread.
     */
    private PLoadingDialog mLoadingDialog;

    private ExitGameDialog mExitGameDialog;
    private TreatyTipDialog mTreatyTipDialog;
    private OfficialDialog mOfficialDialog;
    private SwitchAccountDialog mSwitchAccountDialog;
    private PacketDetailDialog mPacketDetailDialog;

    /**
     * Private so the only instance comes from getInstance.
     */
    private UiManager() {
    }

    /**
     * Lazily creates the single instance on first use. Example: two threads calling at once may
     * both see null at the outer check, but only the first to enter the synchronized block
     * constructs it; the second then sees a non-null value at the inner check and returns the same
     * object.
     */
    public static UiManager getInstance() {
        if (instance == null) {
            synchronized (UiManager.class) {
                // Re-checked under the lock because another thread may have created the instance
                // between the unsynchronized check and acquiring the monitor.
                if (instance == null) {
                    instance = new UiManager();
                }
            }
        }

        return instance;
    }

    /**
     * 按操作码关闭对应的窗口
     *
     * @param intoPoint Activity
     * @param code      操作码
     */
    public void dismissUi(Activity intoPoint, UiOperationCode code) {
        // Logged on the calling thread before the work is posted, so this line can appear before
        // the dismissal actually happens.
        Logger.debug("Dismiss Ui --> " + intoPoint + " , Code : " + code);
        // runOnUiThread runs the block at once when already on the Activity's UI thread and
        // otherwise queues it, so the switch always touches the dialogs on the UI thread.
        intoPoint.runOnUiThread(() -> {
            // Only six codes map to a dialog here; each closes its dialog only when the held
            // instance exists and is showing, and the field keeps pointing at it afterwards.
            switch (code) {
                case Pay:
                    if (mPayDialog != null && mPayDialog.isShowing()) {
                        mPayDialog.dismiss();
                    }
                    break;
                case FloatDialog:
                    if (mFloatViewDialog != null && mFloatViewDialog.isShowing()) {
                        mFloatViewDialog.dismiss();
                    }
                    break;
                case RedPacketFloatMain:
                    if (mRedPacketFloatingDialog != null && mRedPacketFloatingDialog.isShowing()) {
                        mRedPacketFloatingDialog.dismiss();
                    }
                    break;
                case FloatWeb:
                    if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
                        mFloatViewWebDialog.dismiss();
                    }
                    break;
                case Opening:
                    if (mOpeningDialog != null && mOpeningDialog.isShowing()) {
                        mOpeningDialog.dismiss();
                    }
                    break;
                case AccountLogout:
                    if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
                        mAccountLogoutDialog.dismiss();
                    }
                    break;
                // Any other operation code falls through to here and the call changes nothing.
                default:
                    break;
            }
        });
    }

    /**
     * 显示支付窗口
     *
     * @param intoPoint Activity
     * @param orderInfo 订单信息
     */
    public void showPay(Activity intoPoint, OrderInfo orderInfo) {
        // Closes a pay dialog still on screen before building the new one, so two pay dialogs from
        // this manager never stack; an instance that was already closed is simply dropped when the
        // field is overwritten.
        intoPoint.runOnUiThread(() -> {
            if (mPayDialog != null && mPayDialog.isShowing()) {
                mPayDialog.dismiss();
            }
            // A new dialog is built on every call rather than reusing the old one, so each order
            // gets a fresh dialog bound to this Activity and this OrderInfo.
            mPayDialog = new PayDialog(intoPoint, orderInfo);
            mPayDialog.show();
        });
    }

    /**
     * 显示自动登录窗口
     *
     * @param intoPoint Activity
     */
    public void showAutoLogin(Activity intoPoint) {
        // Same replace-then-show steps as the other show methods, with no input beyond the
        // Activity.
        intoPoint.runOnUiThread(() -> {
            if (mAutoLoginDialog != null && mAutoLoginDialog.isShowing()) {
                mAutoLoginDialog.dismiss();
            }
            mAutoLoginDialog = new AutoLoginDialog(intoPoint);
            mAutoLoginDialog.show();
        });
    }

    /**
     * 本机一键登录：环境可用且非模拟器时显示认证窗口，否则显示手机登录窗口
     *
     * @param intoPoint Activity
     */
    public void showPhoneAuthLoginDialog(Activity intoPoint) {
        // Both checks run on the calling thread before anything is posted, and together they
        // decide which dialog appears.
        boolean isEnvAvailable = AliyunPhoneAuth.getInstance().isEnvAvailable();
        boolean isEmulator = SimulatorManager.getInstance().isSimulator(intoPoint);
        Logger.log("PhoneSDKAuthDialog --> showPhoneAuthLoginDialog , isEnvAvailable : " + isEnvAvailable);
        Logger.log("PhoneSDKAuthDialog --> showPhoneAuthLoginDialog , isEmulator : " + isEmulator);

        // The one-tap auth dialog is chosen only when the environment reports available and the
        // device is not detected as a simulator. Example: available but running on a simulator
        // gives true && !true, which is false, so the else branch runs.
        if (isEnvAvailable && !isEmulator) {
            intoPoint.runOnUiThread(() -> {
                if (mPhoneSDKAuthDialog != null && mPhoneSDKAuthDialog.isShowing()) {
                    mPhoneSDKAuthDialog.dismiss();
                }
                mPhoneSDKAuthDialog = new PhoneSDKAuthDialog(intoPoint);
                mPhoneSDKAuthDialog.show();
            });
        } else {
            // The fallback goes through showPhoneLogin, which does its own UI-thread posting, with
            // showBackToPhoneAuth set to false.
            showPhoneLogin(intoPoint, false);
        }
    }

    /**
     * 显示手机登录窗口
     *
     * @param intoPoint           Activity
     * @param showBackToPhoneAuth 是否显示返回本机认证
     */
    public void showPhoneLogin(Activity intoPoint, boolean showBackToPhoneAuth) {
        Logger.debug("showPhoneLogin --> showBackToPhoneAuth : " + showBackToPhoneAuth);
        // Also reached from showPhoneAuthLoginDialog's fallback; the flag is passed unchanged into
        // the new dialog's constructor.
        intoPoint.runOnUiThread(() -> {
            if (mPhoneLoginDialog != null && mPhoneLoginDialog.isShowing()) {
                mPhoneLoginDialog.dismiss();
            }
            mPhoneLoginDialog = new PhoneLoginDialog(intoPoint, showBackToPhoneAuth);
            mPhoneLoginDialog.show();
        });
    }

    /**
     * 显示验证码登录窗口
     *
     * @param intoPoint   Activity
     * @param phoneNumber 手机号码
     */
    public void showPhoneSmsCode(Activity intoPoint, String phoneNumber, boolean isLoginOperationPhone) {
        // The phone number and isLoginOperationPhone flag are captured by the lambda and handed to
        // the new SmsCodeDialog; nothing here checks the number's format.
        intoPoint.runOnUiThread(() -> {
            if (mSmsCodeDialog != null && mSmsCodeDialog.isShowing()) {
                mSmsCodeDialog.dismiss();
            }
            mSmsCodeDialog = new SmsCodeDialog(intoPoint, phoneNumber, isLoginOperationPhone);
            mSmsCodeDialog.show();
        });
    }

    /**
     * 显示账号登录窗口
     *
     * @param intoPoint Activity
     */
    public void showAccountLogin(Activity intoPoint) {
        // A closed account login dialog is not reused; the field always ends up holding the dialog
        // created by the latest call.
        intoPoint.runOnUiThread(() -> {
            if (mAccountLoginDialog != null && mAccountLoginDialog.isShowing()) {
                mAccountLoginDialog.dismiss();
            }
            mAccountLoginDialog = new AccountLoginDialog(intoPoint);
            mAccountLoginDialog.show();
        });
    }

    /**
     * 显示忘记密码窗口
     *
     * @param intoPoint Activity
     */
    public void showForgetPass(Activity intoPoint) {
        // Replaces any forgot-password dialog still on screen with a new one bound to the given
        // Activity.
        intoPoint.runOnUiThread(() -> {
            if (mForgetPassDialog != null && mForgetPassDialog.isShowing()) {
                mForgetPassDialog.dismiss();
            }
            mForgetPassDialog = new ForgetPassDialog(intoPoint);
            mForgetPassDialog.show();
        });
    }

    /**
     * 展示客服窗口
     *
     * @param intoPoint Activity
     */
    public void showServiceOnline(Activity intoPoint) {
        // The instance stored here is the one the onActivity* methods forward to, so replacing it
        // moves lifecycle delivery to the new dialog.
        intoPoint.runOnUiThread(() -> {
            if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
                serviceOnlineDialog.dismiss();
            }
            serviceOnlineDialog = new ServiceOnlineDialog(intoPoint);
            serviceOnlineDialog.show();
        });
    }

    /**
     * 展示红包客服窗口
     *
     * @param intoPoint Activity
     */
    public void showRedPacketServiceOnline(Activity intoPoint) {
        // Like showServiceOnline but for the red packet variant, whose field is also read by every
        // lifecycle forwarder below.
        intoPoint.runOnUiThread(() -> {
            if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
                redPacketServiceOnlineDialog.dismiss();
            }
            redPacketServiceOnlineDialog = new RedPacketServiceOnlineDialog(intoPoint);
            redPacketServiceOnlineDialog.show();
        });
    }

    /**
     * 展示礼包窗口
     *
     * @param intoPoint Activity
     * @param gift      礼包信息
     */
    public void showGift(Activity intoPoint, GiftInfo gift) {
        // The GiftInfo is passed through as given; a null gift reaches the GiftDialog constructor
        // unchanged.
        intoPoint.runOnUiThread(() -> {
            if (mGiftDialog != null && mGiftDialog.isShowing()) {
                mGiftDialog.dismiss();
            }
            mGiftDialog = new GiftDialog(intoPoint, gift);
            mGiftDialog.show();
        });
    }

    /**
     * 展示公告窗口
     *
     * @param intoPoint Activity
     * @param announce  公告信息
     */
    public void showOpeningDialog(Activity intoPoint, String announce) {
        // The announcement dialog stored here is also the one dismissUi closes for the Opening
        // code.
        intoPoint.runOnUiThread(() -> {
            if (mOpeningDialog != null && mOpeningDialog.isShowing()) {
                mOpeningDialog.dismiss();
            }
            mOpeningDialog = new OpeningDialog(intoPoint, announce);
            mOpeningDialog.show();
        });
    }

    /**
     * 展示公告图片窗口
     *
     * @param intoPoint Activity
     * @param imgUrl    图片地址
     */
    public void showOpeningImgaeDialog(Activity intoPoint, String imgUrl) {
        // Uses its own field, separate from the text announcement, so showing an image
        // announcement leaves a text announcement on screen.
        intoPoint.runOnUiThread(() -> {
            if (mOpeningImageDialog != null && mOpeningImageDialog.isShowing()) {
                mOpeningImageDialog.dismiss();
            }
            mOpeningImageDialog = new OpeningImageDialog(intoPoint, imgUrl);
            mOpeningImageDialog.show();
        });
    }

    /**
     * 显示实名认证窗口
     *
     * @param intoPoint     Activity
     * @param position      位置
     * @param requestType   请求类型
     * @param orderInfo     订单信息
     */
    public void showRealName(Activity intoPoint, int position, RealNameOperationType requestType, OrderInfo orderInfo) {
        // Logged on the caller's thread, with the OrderInfo rendered through string concatenation.
        Logger.debug("Show Real Name Dialog --> Position : " + position + " , requestType : " + requestType + " , OrderInfo : " + orderInfo);
        intoPoint.runOnUiThread(() -> {
            try {
                if (mRealNameDialog != null && mRealNameDialog.isShowing()) {
                    mRealNameDialog.dismiss();
                }
                // Arguments are packed into one JSON string for the dialog constructor. Example:
                // position 3 yields {"position":3,"requestType":…,"orderInfo":"…"}, where
                // orderInfo is the Gson JSON text stored as a string value rather than a nested
                // object; a null orderInfo becomes the string null.
                JSONObject json = new JSONObject();
                json.put("position", position);
                json.put("requestType", requestType.getValue());
                json.put("orderInfo", new Gson().toJson(orderInfo));
                mRealNameDialog = new RealNameDialog(intoPoint, json.toString());
                mRealNameDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * 显示实名认证信息确认
     *
     * @param intoPoint Activity
     */
    public void showRealNameConfirm(Activity intoPoint) {
        // Replaces any showing confirmation dialog with a fresh one; no arguments besides the
        // Activity are passed.
        intoPoint.runOnUiThread(() -> {
            if (mRealNameConfirmDialog != null && mRealNameConfirmDialog.isShowing()) {
                mRealNameConfirmDialog.dismiss();
            }
            mRealNameConfirmDialog = new RealNameConfirmDialog(intoPoint);
            mRealNameConfirmDialog.show();
        });
    }

    /**
     * 显示绑定手机窗口
     *
     * @param intoPoint         Activity
     * @param isRedPacket       是否是红包
     * @param operationType     请求类型
     */
    public void showBindingPhone(Activity intoPoint, boolean isRedPacket, BindingPhoneOperationType operationType) {
        Logger.debug("Show Binding Phone Dialog --> isRedPacket : " + isRedPacket + " , BindingPhoneOperationType : " + operationType);
        intoPoint.runOnUiThread(() -> {
            // The flag chooses both the field and the dialog class. Both branches send the same
            // JSON and catch their own exceptions.
            if (isRedPacket) {
                try {
                    if (mRedPacketBindingPhoneDialog != null && mRedPacketBindingPhoneDialog.isShowing()) {
                        mRedPacketBindingPhoneDialog.dismiss();
                    }
                    // The JSON holds a single key, requestType, set from operationType.getValue().
                    // A null operationType fails at that call, and the catch below absorbs it, so
                    // no dialog appears.
                    JSONObject json = new JSONObject();
                    json.put("requestType", operationType.getValue());
                    mRedPacketBindingPhoneDialog = new RedPacketBindingPhoneDialog(intoPoint, json.toString());
                    mRedPacketBindingPhoneDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (mBindingPhoneDialog != null && mBindingPhoneDialog.isShowing()) {
                        mBindingPhoneDialog.dismiss();
                    }
                    JSONObject json = new JSONObject();
                    json.put("requestType", operationType.getValue());
                    mBindingPhoneDialog = new BindingPhoneDialog(intoPoint, json.toString());
                    mBindingPhoneDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示悬浮窗隐藏提示窗口
     *
     * @param intoPoint Activity
     */
    public void showFloatingHideTip(Activity intoPoint) {
        // Replaces any showing hide-tip dialog; the floating view itself is not touched here.
        intoPoint.runOnUiThread(() -> {
            if (mFloatingHideTipDialog != null && mFloatingHideTipDialog.isShowing()) {
                mFloatingHideTipDialog.dismiss();
            }
            mFloatingHideTipDialog = new FloatingHideTipDialog(intoPoint);
            mFloatingHideTipDialog.show();
        });
    }

    /**
     * 显示浮层窗口
     *
     * @param intoPoint Activity
     */
    public void showNormalFloating(Activity intoPoint) {
        // The instance stored here is what dismissUi closes for the FloatDialog code.
        intoPoint.runOnUiThread(() -> {
            if (mFloatViewDialog != null && mFloatViewDialog.isShowing()) {
                mFloatViewDialog.dismiss();
            }
            mFloatViewDialog = new NormalFloatingDialog(intoPoint);
            mFloatViewDialog.show();
        });
    }

    /**
     * 显示红包浮层窗口
     *
     * @param intoPoint Activity
     */
    public void showRedPacketFloating(Activity intoPoint) {
        // Each call builds a new red packet panel, dropping the previous instance after closing it
        // if it was on screen.
        intoPoint.runOnUiThread(() -> {
            if (mRedPacketFloatingDialog != null && mRedPacketFloatingDialog.isShowing()) {
                mRedPacketFloatingDialog.dismiss();
            }
            mRedPacketFloatingDialog = new RedPacketFloatingDialog(intoPoint);
            mRedPacketFloatingDialog.show();
        });
    }

    /**
     * 显示WEB浮层窗口
     *
     * @param intoPoint Activity
     * @param extra     参数
     */
    public void showFloatWeb(Activity intoPoint, String extra, boolean isLandScape) {
        // extra and isLandScape go straight to the constructor. This instance receives the
        // forwarded lifecycle events and is what dismissUi closes for FloatWeb.
        intoPoint.runOnUiThread(() -> {
            if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
                mFloatViewWebDialog.dismiss();
            }
            mFloatViewWebDialog = new FloatingWebDialog(intoPoint, extra, isLandScape);
            mFloatViewWebDialog.show();
        });
    }

    /**
     * 分享游戏
     *
     * @param intoPoint        Activity
     * @param redPacketPlayNow 红包配置
     */
    public void showShareGame(Activity intoPoint, RedPacketConfig redPacketPlayNow) {
        // The RedPacketConfig is handed to the new share dialog as is.
        intoPoint.runOnUiThread(() -> {
            if (mShareGameDialog != null && mShareGameDialog.isShowing()) {
                mShareGameDialog.dismiss();
            }
            mShareGameDialog = new ShareGameDialog(intoPoint, redPacketPlayNow);
            mShareGameDialog.show();
        });
    }

    /**
     * 显示协议提示
     *
     * @param intoPoint Activity
     */
    public void showTreatyTip(Activity intoPoint) {
        // Replaces any showing treaty tip with a new one for this Activity.
        intoPoint.runOnUiThread(() -> {
            if (mTreatyTipDialog != null && mTreatyTipDialog.isShowing()) {
                mTreatyTipDialog.dismiss();
            }
            mTreatyTipDialog = new TreatyTipDialog(intoPoint);
            mTreatyTipDialog.show();
        });
    }

    /**
     * 规则界面
     *
     * @param intoPoint     Activity
     */
    public void showRule(Activity intoPoint, String rule) {
        // The rule text from the caller reaches the dialog unchanged.
        intoPoint.runOnUiThread(() -> {
            if (mRuleDialog != null && mRuleDialog.isShowing()) {
                mRuleDialog.dismiss();
            }
            mRuleDialog = new RuleDialog(intoPoint, rule);
            mRuleDialog.show();
        });
    }

    /**
     * 联系我们
     *
     * @param intoPoint Activity
     */
    public void showContactUs(Activity intoPoint) {
        // Replaces any showing contact dialog with a new one for this Activity.
        intoPoint.runOnUiThread(() -> {
            if (mContactUsDialog != null && mContactUsDialog.isShowing()) {
                mContactUsDialog.dismiss();
            }
            mContactUsDialog = new ContactUsDialog(intoPoint);
            mContactUsDialog.show();
        });
    }

    /**
     * 支付宝账号绑定
     *
     * @param intoPoint Activity
     */
    public void showAliPayBinding(Activity intoPoint) {
        // The Alipay binding dialog and its tip dialog use separate fields, so one does not close
        // the other.
        intoPoint.runOnUiThread(() -> {
            if (mAliPayBindingDialog != null && mAliPayBindingDialog.isShowing()) {
                mAliPayBindingDialog.dismiss();
            }
            mAliPayBindingDialog = new AliPayBindingDialog(intoPoint);
            mAliPayBindingDialog.show();
        });
    }

    /**
     * 支付宝账号绑定提示
     *
     * @param intoPoint Activity
     */
    public void showAliPayBindingTip(Activity intoPoint) {
        intoPoint.runOnUiThread(() -> {
            if (mAliPayBindingTipDialog != null && mAliPayBindingTipDialog.isShowing()) {
                mAliPayBindingTipDialog.dismiss();
            }
            mAliPayBindingTipDialog = new AliPayBindingTipDialog(intoPoint);
            mAliPayBindingTipDialog.show();
        });
    }

    /**
     * 微信账号检查
     *
     * @param intoPoint Activity
     */
    public void showWeChatCheck(Activity intoPoint) {
        // Replaces any showing WeChat check dialog with a new one for this Activity.
        intoPoint.runOnUiThread(() -> {
            if (mWeChatCheckDialog != null && mWeChatCheckDialog.isShowing()) {
                mWeChatCheckDialog.dismiss();
            }
            mWeChatCheckDialog = new WeChatCheckDialog(intoPoint);
            mWeChatCheckDialog.show();
        });
    }

    /**
     * 微信绑定
     *
     * @param intoPoint  Activity
     * @param mineConfig MineConfig
     */
    public void showWeChatBinding(Activity intoPoint, MineConfig mineConfig) {
        // The MineConfig is passed through to the binding dialog without being read here.
        intoPoint.runOnUiThread(() -> {
            if (mWeChatBindingDialog != null && mWeChatBindingDialog.isShowing()) {
                mWeChatBindingDialog.dismiss();
            }
            mWeChatBindingDialog = new WeChatBindingDialog(intoPoint, mineConfig);
            mWeChatBindingDialog.show();
        });
    }

    /**
     * 显示主播发送窗口
     *
     * @param intoPoint    Activity
     * @param anchorConfig AnchorConfig
     */
    public void showAnchorSend(Activity intoPoint, AnchorConfig anchorConfig) {
        // The AnchorConfig is passed through to the send dialog without being read here.
        intoPoint.runOnUiThread(() -> {
            if (mAnchorSendDialog != null && mAnchorSendDialog.isShowing()) {
                mAnchorSendDialog.dismiss();
            }
            mAnchorSendDialog = new AnchorSendDialog(intoPoint, anchorConfig);
            mAnchorSendDialog.show();
        });
    }

    /**
     * 主播绑定提示
     *
     * @param intoPoint  Activity
     * @param mineConfig MineConfig
     */
    public void showAnchorBindingTip(Activity intoPoint, MineConfig mineConfig) {
        // Takes a MineConfig rather than an AnchorConfig and passes it straight to the tip dialog.
        intoPoint.runOnUiThread(() -> {
            if (mAnchorBindingTipDialog != null && mAnchorBindingTipDialog.isShowing()) {
                mAnchorBindingTipDialog.dismiss();
            }
            mAnchorBindingTipDialog = new AnchorBindingTipDialog(intoPoint, mineConfig);
            mAnchorBindingTipDialog.show();
        });
    }

    /**
     * 显示设置新密码窗口
     *
     * @param intoPoint Activity
     */
    public void showResetPass(Activity intoPoint, String accessToken, String phoneNumber, String verifyCode) {
        // The access token, phone number and verify code are forwarded together to the new dialog;
        // none of them is checked here.
        intoPoint.runOnUiThread(() -> {
            if (mResetPassDialog != null && mResetPassDialog.isShowing()) {
                mResetPassDialog.dismiss();
            }
            mResetPassDialog = new ResetPassDialog(intoPoint, accessToken, phoneNumber, verifyCode);
            mResetPassDialog.show();
        });
    }

    /**
     * 显示设置新密码窗口:Red Packet
     *
     * @param intoPoint Activity
     */
    public void showRedPacketResetPass(Activity intoPoint, String account) {
        // Tracked apart from the normal reset dialog, so the two variants do not replace each
        // other.
        intoPoint.runOnUiThread(() -> {
            if (mRedPacketResetPassDialog != null && mRedPacketResetPassDialog.isShowing()) {
                mRedPacketResetPassDialog.dismiss();
            }
            mRedPacketResetPassDialog = new RedPacketResetPassDialog(intoPoint, account);
            mRedPacketResetPassDialog.show();
        });
    }

    /**
     * 显示官方窗口
     *
     * @param intoPoint Activity
     */
    public void showOfficial(Activity intoPoint) {
        // Replaces any showing official dialog with a new one for this Activity.
        intoPoint.runOnUiThread(() -> {
            if (mOfficialDialog != null && mOfficialDialog.isShowing()) {
                mOfficialDialog.dismiss();
            }
            mOfficialDialog = new OfficialDialog(intoPoint);
            mOfficialDialog.show();
        });
    }

    /**
     * 显示账号注销窗口
     *
     * @param intoPoint Activity
     */
    public void showAccountLogout(Activity intoPoint) {
        // The instance stored here is the one that lifecycle forwarding and dismissUi's
        // AccountLogout case act on.
        intoPoint.runOnUiThread(() -> {
            if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
                mAccountLogoutDialog.dismiss();
            }
            mAccountLogoutDialog = new AccountLogoutDialog(intoPoint);
            mAccountLogoutDialog.show();
        });
    }

    /**
     * 显示注销提示信息
     *
     * @param intoPoint Activity
     */
    public void showAccountLogoutTip(Activity intoPoint) {
        // Separate from the logout dialog, so the tip can appear while that dialog stays open.
        intoPoint.runOnUiThread(() -> {
            if (mAccountLogoutTipDialog != null && mAccountLogoutTipDialog.isShowing()) {
                mAccountLogoutTipDialog.dismiss();
            }
            mAccountLogoutTipDialog = new AccountLogoutTipDialog(intoPoint);
            mAccountLogoutTipDialog.show();
        });
    }

    /**
     * 切换账号窗口
     *
     * @param intoPoint Activity
     */
    public void showAccountSwitch(Activity intoPoint) {
        // Replaces any showing account switch dialog with a new one for this Activity.
        intoPoint.runOnUiThread(() -> {
            if (mSwitchAccountDialog != null && mSwitchAccountDialog.isShowing()) {
                mSwitchAccountDialog.dismiss();
            }
            mSwitchAccountDialog = new SwitchAccountDialog(intoPoint);
            mSwitchAccountDialog.show();
        });
    }

    /**
     * 退出游戏
     *
     * @param exitPoint {@link Activity}
     */
    public void showExitGame(Activity exitPoint) {
        // The Activity is named exitPoint here, but the steps are the same: close, construct,
        // show.
        exitPoint.runOnUiThread(() -> {
            if (mExitGameDialog != null && mExitGameDialog.isShowing()) {
                mExitGameDialog.dismiss();
            }
            mExitGameDialog = new ExitGameDialog(exitPoint);
            mExitGameDialog.show();
        });
    }

    /**
     * 显示红包明细窗口
     *
     * @param intoPoint Activity
     */
    public void showPacketDetails(Activity intoPoint) {
        // Replaces any showing detail dialog with a new one for this Activity.
        intoPoint.runOnUiThread(() -> {
            if (mPacketDetailDialog != null && mPacketDetailDialog.isShowing()) {
                mPacketDetailDialog.dismiss();
            }
            mPacketDetailDialog = new PacketDetailDialog(intoPoint);
            mPacketDetailDialog.show();
        });
    }

    /**
     * 展示不满足红包领取条件
     *
     * @param intoPoint Activity
     */
    public void showPacketLoginNotQualified(Activity intoPoint) {
        // The not-qualified and not-recharged tips use separate fields, so each replaces only its
        // own kind.
        intoPoint.runOnUiThread(() -> {
            if (mPacketLoginNotQualifiedDialog != null && mPacketLoginNotQualifiedDialog.isShowing()) {
                mPacketLoginNotQualifiedDialog.dismiss();
            }
            mPacketLoginNotQualifiedDialog = new PacketLoginNotQualifiedDialog(intoPoint);
            mPacketLoginNotQualifiedDialog.show();
        });
    }

    /**
     * 展示未充值提示
     *
     * @param intoPoint Activity
     */
    public void showPacketLoginNotRecharge(Activity intoPoint) {
        intoPoint.runOnUiThread(() -> {
            if (mPacketLoginNotRechargeDialog != null && mPacketLoginNotRechargeDialog.isShowing()) {
                mPacketLoginNotRechargeDialog.dismiss();
            }
            mPacketLoginNotRechargeDialog = new PacketLoginNotRechargeDialog(intoPoint);
            mPacketLoginNotRechargeDialog.show();
        });
    }

    /**
     * 显示直播红包领取界面
     *
     * @param intoPoint     Activity
     * @param floatingPresenter     RedPacketFloatingPresenter
     * @param floatView     LiveFrame
     * @param liveRedPacket LiveRedPacketModel
     */
    public void showPacketLiveGain(Activity intoPoint, RedPacketFloatingPresenter floatingPresenter, LiveFrame floatView, LiveRedPacketModel liveRedPacket) {
        // The presenter, LiveFrame and live red packet model go straight into the new dialog; the
        // manager holds them only through that dialog.
        intoPoint.runOnUiThread(() -> {
            if (mPacketLiveGainDialog != null && mPacketLiveGainDialog.isShowing()) {
                mPacketLiveGainDialog.dismiss();
            }
            mPacketLiveGainDialog = new PacketLiveGainDialog(intoPoint, floatingPresenter, floatView, liveRedPacket);
            mPacketLiveGainDialog.show();
        });
    }

    /**
     * 显示直播红包领取为空界面
     *
     * @param intoPoint     Activity
     * @param floatingPresenter     RedPacketFloatingPresenter
     * @param floatView     LiveFrame
     * @param liveRedPacket LiveRedPacketModel
     */
    public void showPacketLiveGainEmpty(Activity intoPoint, RedPacketFloatingPresenter floatingPresenter, LiveFrame floatView, LiveRedPacketModel liveRedPacket) {
        // Tracked apart from the gain dialog, so showing the empty result does not close a gain
        // dialog still on screen.
        intoPoint.runOnUiThread(() -> {
            if (mPacketLiveGainEmptyDialog != null && mPacketLiveGainEmptyDialog.isShowing()) {
                mPacketLiveGainEmptyDialog.dismiss();
            }
            mPacketLiveGainEmptyDialog = new PacketLiveGainEmptyDialog(intoPoint, floatingPresenter, floatView, liveRedPacket);
            mPacketLiveGainEmptyDialog.show();
        });
    }

    /**
     * 显示提现窗口
     *
     * @param intoPoint Activity
     */
    public void showPacketExchange(Activity intoPoint, String cash) {
        // cash arrives as a String and is passed on without parsing or range checks.
        intoPoint.runOnUiThread(() -> {
            if (mPacketExchangeDialog != null && mPacketExchangeDialog.isShowing()) {
                mPacketExchangeDialog.dismiss();
            }
            mPacketExchangeDialog = new PacketExchangeDialog(intoPoint, cash);
            mPacketExchangeDialog.show();
        });
    }

    /**
     * 显示未达提现条件窗口
     *
     * @param intoPoint Activity
     */
    public void showPacketExchangeNotReachTarget(Activity intoPoint, String cash) {
        // Like showPacketExchange, the cash string reaches the dialog untouched, and the two
        // exchange dialogs do not replace each other.
        intoPoint.runOnUiThread(() -> {
            if (mPacketExchangeNotReachTargetDialog != null && mPacketExchangeNotReachTargetDialog.isShowing()) {
                mPacketExchangeNotReachTargetDialog.dismiss();
            }
            mPacketExchangeNotReachTargetDialog = new PacketExchangeNotReachTargetDialog(intoPoint, cash);
            mPacketExchangeNotReachTargetDialog.show();
        });
    }

    /**
     * 显示加载窗口
     *
     * @param intoPoint Activity
     * @param tip       提示
     */
    public void showLoadingDialog(Activity intoPoint, String tip) {
        // Runs directly on the calling thread instead of through runOnUiThread, so callers must
        // already be on a thread that may show dialogs.
        Logger.debug("Show Loading Dialog , " + tip);
        // Errors from dismissing or showing are printed and swallowed, so a failure leaves the
        // caller running with no loading dialog.
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
            mLoadingDialog = new PLoadingDialog(intoPoint, tip);
            mLoadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏加载窗口
     */
    public void dismissLoadingDialog() {
        // Does nothing when no loading dialog was ever created or it is already closed; like
        // showLoadingDialog, it runs on the calling thread.
        Logger.debug("Dismiss Loading Dialog");
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面重新回到屏幕
     */
    public void onActivityResume() {
        Logger.debug("UiManager --> onActivityResume");
        // Forwards only to dialogs currently showing; one that exists but was closed gets no
        // event.
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityResume();
            // hideFloat is called once per matching dialog, so with two of these dialogs showing
            // it runs twice.
            FloatViewManager.getInstance().hideFloat();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityResume();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityResume();
            FloatViewManager.getInstance().hideFloat();
        }
        // The logout dialog gets the event, but the floating view is left as it is.
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityResume();
        }
    }

    /**
     * 页面失去屏幕焦点
     */
    public void onActivityPause() {
        Logger.debug("UiManager --> onActivityPause");
        // Same four dialogs, in the same order and with the same hideFloat calls, as
        // onActivityResume.
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityPause();
            FloatViewManager.getInstance().hideFloat();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityPause();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityPause();
            FloatViewManager.getInstance().hideFloat();
        }
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityPause();
        }
    }

    /**
     * 页面销毁
     */
    public void onActivityDestroy() {
        Logger.debug("UiManager --> onActivityDestroy");
        // Unlike resume, pause and result, destroy forwarding makes no hideFloat call, and the
        // dialog fields stay set afterwards.
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityDestroy();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityDestroy();
        }
        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityDestroy();
        }
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityDestroy();
        }
    }

    /**
     * 页面Result
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param result      返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        Logger.debug("UiManager --> onActivityResult , " + requestCode + " , " + resultCode + " , " + result);
        // The result is offered to every showing dialog among the four, and none of them stops the
        // others, so more than one can receive the same requestCode.
        if (serviceOnlineDialog != null && serviceOnlineDialog.isShowing()) {
            serviceOnlineDialog.onActivityResult(requestCode, resultCode, result);
            FloatViewManager.getInstance().hideFloat();
        }
        if (redPacketServiceOnlineDialog != null && redPacketServiceOnlineDialog.isShowing()) {
            redPacketServiceOnlineDialog.onActivityResult(requestCode, resultCode, result);
            FloatViewManager.getInstance().hideFloat();
        }

        if (mFloatViewWebDialog != null && mFloatViewWebDialog.isShowing()) {
            mFloatViewWebDialog.onActivityResult(requestCode, resultCode, result);
            FloatViewManager.getInstance().hideFloat();
        }
        // The logout dialog also receives the result, again without hiding the floating view.
        if (mAccountLogoutDialog != null && mAccountLogoutDialog.isShowing()) {
            mAccountLogoutDialog.onActivityResult(requestCode, resultCode, result);
        }
    }
}
