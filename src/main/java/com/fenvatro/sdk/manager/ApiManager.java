/*
 * Turns SDK account, payment, role-report and reward actions into named server commands sent
 * through one ChannelHttpManger. init must run first: it builds the HTTP manager and reads the API
 * host that every request method uses. Each request method fills a fresh parameter map, sends it
 * with a command name, and passes the reply to initCommandHttpCallback. That helper either forces
 * a logout through ChannelManager or hands the data to the caller's callback. Transport failures
 * go straight to the callback's onFailed. Many methods read the logged-in account and the current
 * role data from ChannelManager.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.fenvatro.sdk.interfaces.callback.IApiCallback;
import com.fenvatro.sdk.interfaces.callback.IPacketExchangeCallback;
import com.fenvatro.sdk.models.account.UserAccount;
import com.fenvatro.sdk.models.extraData.FawUserExtraData;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorReward;
import com.fenvatro.sdk.models.redPacket.anchor.AnchorRewardGear;
import com.fenvatro.sdk.models.redPacket.live.LiveRedPacketModel;
import com.zennerel.extension.common.utils.Md5Util;
import com.zennerel.extension.net.interfaces.IHttpCallback;
import com.zennerel.extension.net.manager.ChannelHttpManger;
import com.zennerel.extension.net.models.HttpCode;
import com.zennerel.extension.payment.models.OrderInfo;

import java.util.HashMap;

/**
 * Process-wide singleton. Every request method depends on state set by init, so callers get the
 * shared instance from getInstance and initialize it once before sending anything.
 */
public class ApiManager {
    /**
     * Declared volatile so the double-checked locking in getInstance never lets another thread see
     * a reference to a half-constructed ApiManager.
     */
    private volatile static ApiManager instance;
    /**
     * Created in init; every request method calls request on it, so any call made before init hits
     * a null reference.
     */
    private ChannelHttpManger mChannelHttpManger;
    /**
     * Kept from init because implGetPayInfo later needs it to look up the channel id and the
     * implementation SDK name.
     */
    private Activity mActivity;
    /**
     * Shared request-parameter map. Each request method replaces it with a new HashMap before
     * filling it, so keys from an earlier command do not carry over into the next one.
     */
    private HashMap<String, String> mDataMap;
    /**
     * Read from ChannelManager's domain config in init and passed as the host of every request,
     * separate from the requestHost given to the HTTP manager's constructor.
     */
    private String apiHost;

    private ApiManager() {
    }

    /**
     * Lazy creation with double-checked locking. The unsynchronized first check keeps later calls
     * lock-free, and the second check inside the lock stops two threads that both saw null from
     * each creating an instance.
     */
    public static ApiManager getInstance() {
        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any request method. It keeps the activity, builds the HTTP manager with the
     * hosts and the current channel id, attaches the event-tracking session id, and resolves
     * apiHost. Calling it again replaces all of these, so later requests use the new values.
     */
    public void init(Activity activity, String requestHost, String picHost, String sessionId) {
        mActivity = activity;
        // The channel id is resolved once here and fixed into the HTTP manager, so changing the
        // channel later takes another init call.
        final String currentChannelId = ChannelManager.getInstance().getChannelId(mActivity);
        // The last argument is a fixed version string literal handed to the HTTP manager together
        // with both hosts and the channel id.
        mChannelHttpManger = new ChannelHttpManger(activity, requestHost, picHost, currentChannelId, "5.4.1");
        mChannelHttpManger.setEventTrackSessionId(sessionId);
        // If the config has no API_HOST entry, apiHost takes whatever getDomainConfig returns, and
        // every later request carries that value as its host.
        apiHost = ChannelManager.getInstance().getDomainConfig("API_HOST");
    }

    /**
     * Common success-path handler for every request. A REQUEST_CALLBACK_ERROR code is treated as a
     * server rejection of the session, and any other code counts as success and forwards the raw
     * data string. Callers get no onFailed in that rejection case.
     */
    private void initCommandHttpCallback(final IApiCallback iApiCallback, final HttpCode resultCode, final String message, final String data) {
        // On this branch the caller's callback gets neither onSuccess nor onFailed, so UI waiting
        // on the request must also react to the forced logout.
        if (resultCode == HttpCode.REQUEST_CALLBACK_ERROR) {
            // Session rejected by the server: force a logout on the main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                ChannelManager.getInstance().forceLogoutCurrentAccount(message);
            });
        } else {
            // Raw response data is passed through unparsed; each caller decodes it for its own
            // command.
            iApiCallback.onSuccess(data);
        }
    }

    /**
     * Sends sdk.game.switchState with no parameters beyond whatever the HTTP manager adds itself.
     */
    public void switchState(final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Like every request method here, onSuccess goes through initCommandHttpCallback so a
        // session rejection is handled in one place.
        mChannelHttpManger.request(apiHost, "sdk.game.switchState", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                // Transport or HTTP failure: only the message reaches the caller, and the HttpCode
                // is dropped.
                callback.onFailed(message);
            }
        });
    }

    /**
     * Reports SDK initialization to the server with three forms of the channel taken from
     * ChannelManager's channel info: decrypted, still-encrypted, and the old channel value.
     */
    public void activeAppReport(final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // getChannelInfo is dereferenced directly, so channel info must already be loaded in
        // ChannelManager before this runs.
        mDataMap.put("decryptChannel", ChannelManager.getInstance().getChannelInfo().getDecryptionChannelId());
        mDataMap.put("unDecryptChannel", ChannelManager.getInstance().getChannelInfo().getEncryptionChannel());
        mDataMap.put("oldChannel", ChannelManager.getInstance().getChannelInfo().getU8OldChannel());
        mChannelHttpManger.request(apiHost, "sdk.game.initsdk", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Account/password login. The password is sent only as its MD5 digest under the passwd key,
     * never in plain text.
     */
    public void login(final String username, final String password, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        // Register and both reset methods hash the same way, so a stored digest matches however
        // the password was set.
        mDataMap.put("passwd", Md5Util.getMd5String(password));
        mChannelHttpManger.request(apiHost, "sdk.user.login", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Sends a carrier-issued phone access code for one-step mobile login. Note that the accessCode
     * argument goes under the token key.
     */
    public void requestVerifyPhoneAuthToken(final String accessCode, final String carrier, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("carrier", carrier);
        mDataMap.put("token", accessCode);
        mChannelHttpManger.request(apiHost, "sdk.user.mobileOneKeyLogin", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Logs in with a previously issued phone token. The same phone number is sent twice, as
     * username and as mobile.
     */
    public void phoneTokenLogin(final String phoneNumber, final String token, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", phoneNumber);
        mDataMap.put("mobile", phoneNumber);
        mDataMap.put("token", token);
        mChannelHttpManger.request(apiHost, "sdk.user.mobileTokenLogin", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * SMS-code login. Unlike phoneTokenLogin, username and mobile come from two separate
     * arguments, so they may differ.
     */
    public void phoneSmsLogin(final String phoneNumber, final String mobile, final String verifyCode, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", phoneNumber);
        mDataMap.put("mobile", mobile);
        mDataMap.put("code", verifyCode);
        mChannelHttpManger.request(apiHost, "sdk.user.mobileSmsLogin", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Registers an account with the same username and MD5 passwd fields that login sends.
     */
    public void register(final String account, final String password, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", account);
        mDataMap.put("passwd", Md5Util.getMd5String(password));
        mChannelHttpManger.request(apiHost, "sdk.user.reg", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Requests an SMS code through sdk.user.code. The overload below takes an event and uses a
     * different command.
     */
    public void sendSmsCode(final String username, final String phoneNum, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // A null username is left out of the map rather than sent as null.
        if (username != null) {
            mDataMap.put("username", username);
        }
        mDataMap.put("mobile", phoneNum);
        // The session id is attached only while an account is logged in, so this also works from
        // pre-login screens.
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(apiHost, "sdk.user.code", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Event-tagged variant that sends sdk.user.checkMobileSendSms. Apart from the added event key,
     * the parameters match the three-argument overload.
     */
    public void sendSmsCode(final String username, final String phoneNum, final String event, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        if (username != null) {
            mDataMap.put("username", username);
        }
        mDataMap.put("mobile", phoneNum);
        mDataMap.put("event", event);
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        // The event value is passed through unchanged; checkSmsCode below always uses resetPwd for
        // its own event.
        mChannelHttpManger.request(apiHost, "sdk.user.checkMobileSendSms", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Checks that an SMS code matches the phone number, always in the password-reset flow.
     */
    public void checkSmsCode(final String verifyPhone, final String verifyCode, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("mobile", verifyPhone);
        mDataMap.put("code", verifyCode);
        // Fixed event, so this check fits only SMS codes that were requested for password reset.
        mDataMap.put("event", "resetPwd");
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(apiHost, "sdk.user.checkSmsMatchMobile", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Resets a password by phone, proving it with a token rather than a username. The new password
     * is MD5-hashed before sending.
     */
    public void resetAccountPassByMobile(final String token, final String mobile, final String newPass, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("token", token);
        mDataMap.put("mobile", mobile);
        mDataMap.put("passwd", Md5Util.getMd5String(newPass));
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(apiHost, "sdk.user.resetPwd", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Changes the password of a named account through sdk.user.updatePwd, unlike
     * resetAccountPassByMobile, which uses a token and phone number.
     */
    public void resetAccountPass(final String username, final String newPass, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mDataMap.put("passwd", Md5Util.getMd5String(newPass));
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(apiHost, "sdk.user.updatePwd", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Binds a phone number to an account using an SMS code; sid is added only while someone is
     * logged in.
     */
    public void bindMobilePhone(final String username, final String mobile, final String code, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mDataMap.put("mobile", mobile);
        mDataMap.put("code", code);
        if (ChannelManager.getInstance().getCurrentLoginAccount() != null) {
            mDataMap.put("sid", ChannelManager.getInstance().getCurrentLoginAccount().getSid());
        }
        mChannelHttpManger.request(apiHost, "sdk.user.bindMobile", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Reports a role lifecycle event. Every event type uses the same sdk.game.enterGame command
     * and is told apart only by the event key.
     */
    public void reportGameInfo(FawUserExtraData userExtraData, IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Requires a logged-in account, since uid and userName are read from
        // getCurrentLoginAccount without a null check.
        mDataMap.put("uid", ChannelManager.getInstance().getCurrentLoginAccount().getUid());
        mDataMap.put("roleName", userExtraData.getRoleName());
        mDataMap.put("userName", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("roleID", userExtraData.getRoleId());
        mDataMap.put("roleLevel", userExtraData.getRoleLevel());
        mDataMap.put("serverId", userExtraData.getServerId());
        mDataMap.put("serverName", userExtraData.getServerName());
        mDataMap.put("payLevel", userExtraData.getRechargeLevel());
        // A null role creation time becomes an empty string; the other role fields are passed
        // through as given.
        mDataMap.put("roleCreateTime", userExtraData.getRoleCreateTime() == null ? "" : userExtraData.getRoleCreateTime());
        mDataMap.put("extends", userExtraData.getExtension());

        // Maps the extra-data type to the server's event name, for example CreateRole becomes
        // create and ExitGame becomes leaveGame.
        switch (userExtraData.getType()) {
            case LevelUp:
                mDataMap.put("event", "levelUp");
                break;
            case ExitGame:
                mDataMap.put("event", "leaveGame");
                break;
            case EnterGame:
                mDataMap.put("event", "enterGame");
                break;
            case CreateRole:
                mDataMap.put("event", "create");
                break;
            case SelectServer:
                mDataMap.put("event", "selectServer");
                break;
            // Any other type sends the request with no event key at all.
            default:
                break;
        }

        // The command name stays the same whatever the event, so a level-up also goes to
        // sdk.game.enterGame.
        mChannelHttpManger.request(apiHost, "sdk.game.enterGame", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Asks for the payment state for the logged-in user and the order price; a logged-in account
     * is required.
     */
    public void getPayState(final OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("price", orderInfo.getPrice());
        mChannelHttpManger.request(apiHost, "sdk.pay.getPayState", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Creates a server order for the chosen payment channel. Besides the user name, it copies the
     * role, server, product and game-side order fields from the OrderInfo.
     */
    public void getOrderInfo(final String payChannel, final OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("price", orderInfo.getPrice());
        mDataMap.put("payChannel", payChannel);
        mDataMap.put("serverName", orderInfo.getServerName());
        mDataMap.put("serverId", orderInfo.getServerId());
        mDataMap.put("roleName", orderInfo.getRoleName());
        mDataMap.put("roleID", orderInfo.getRoleId());
        mDataMap.put("roleLevel", orderInfo.getRoleLevel());
        mDataMap.put("goodsName", orderInfo.getProductName());
        mDataMap.put("goodsID", orderInfo.getProductId());
        mDataMap.put("cpOrder", orderInfo.getCpOrderId());
        mDataMap.put("extends", orderInfo.getExtension());
        mChannelHttpManger.request(apiHost, "sdk.pay.getAppOrder", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Asks for the result of an existing order by order id and the order's own payment channel
     * value.
     */
    public void checkPayResult(final OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("order_id", orderInfo.getOrderId());
        // OrderInfo must carry a payment channel, because getPayChannel is dereferenced directly.
        mDataMap.put("channel", orderInfo.getPayChannel().getValue());
        mChannelHttpManger.request(apiHost, "sdk.pay.query", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);

            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Sends the channel-side payment return for an order. Unlike checkPayResult, the channel comes
     * from ChannelManager's channel id, not from the order.
     */
    public void implGetPayInfo(OrderInfo orderInfo, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("order_id", orderInfo.getOrderId());
        // Uses the activity kept from init, so init must have run.
        mDataMap.put("channel", ChannelManager.getInstance().getChannelId(mActivity));
        // The extra sdkchannel key is added only for two recognized implementation SDK names; any
        // other name sends order_id and channel alone. getImplSdkName must not return null here.
        if (ChannelConfigs.getImplSdkName(mActivity).equals("KuaiShou")) {
            mDataMap.put("sdkchannel", "kschannel");
        }
        if (ChannelConfigs.getImplSdkName(mActivity).equals("Tt")) {
            mDataMap.put("sdkchannel", "ttchannel");
        }
        mChannelHttpManger.request(apiHost, "sdk.pay.channelReturn", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Sends the user's real name and ID card number for real-name verification, with no hashing.
     */
    public void realNameUser(final String username, final String realName, final String idCard, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mDataMap.put("realName", realName);
        mDataMap.put("idCard", idCard);
        mChannelHttpManger.request(apiHost, "sdk.user.realName", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Sends sdk.realName.timing for a username; the reply's meaning is left to the caller.
     */
    public void realNameTiming(final String username, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mChannelHttpManger.request(apiHost, "sdk.realName.timing", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Fetches the user's activity summary. The sid argument is sent under the username key, and
     * uid goes in its own key.
     */
    public void getMineInfo(final String uid, final String sid, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // Key and value differ in name on purpose: getRegBagList and getGiftCode also send sid as
        // username.
        mDataMap.put("username", sid);
        mDataMap.put("uid", uid);
        // Role fields are added only once role data has been reported; before that the request
        // carries just username and uid.
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            mDataMap.put("serverId", ChannelManager.getInstance().getCurrentUserExtraData().getServerId());
            mDataMap.put("roleId", ChannelManager.getInstance().getCurrentUserExtraData().getRoleId());
            mDataMap.put("roleName", ChannelManager.getInstance().getCurrentUserExtraData().getRoleName());
            mDataMap.put("roleLevel", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
        }
        mChannelHttpManger.request(apiHost, "sdk.activity.my", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Requests a bind code for linking an external account to the given username.
     */
    public void getWeChatBindCode(final String username, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mChannelHttpManger.request(apiHost, "sdk.activity.getBindCode", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Binds a payout account to the logged-in user; a logged-in account is required.
     */
    public void bindingAlipay(final String zfbAccount, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", ChannelManager.getInstance().getCurrentLoginAccount().getUserName());
        mDataMap.put("zfbAccount", zfbAccount);
        mChannelHttpManger.request(apiHost, "sdk.activity.bindZfb", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Fetches the reward detail list. The command depends on whether the logged-in account is an
     * anchor.
     */
    public void redPacketDetails(final IApiCallback callback) {
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", userAccount.getUserName());
        String url = "sdk.activity.wdDetail";
        // Anchor accounts go to the _liver variant of the command, for example
        // sdk.activity.wdDetail becomes sdk.activity.wdDetail_liver.
        if (userAccount.isAnchor()) {
            url = "sdk.activity.wdDetail_liver";
        }
        mChannelHttpManger.request(apiHost, url, mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Exchanges an amount for a reward, with the role context taken from the arguments rather than
     * from ChannelManager. Failures are split between a user-facing notice and a plain failure.
     */
    public void exChangeAmount(final String exChangeNum, final String serverId, final String serverName,
                               final String roleId, final String roleLevel, final String name,
                               final String createTime, final int type, final IPacketExchangeCallback callback) {
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("amount", exChangeNum);
        mDataMap.put("username", userAccount.getUserName());
        mDataMap.put("createTime", createTime);
        mDataMap.put("roleName", name);
        mDataMap.put("roleId", roleId);
        mDataMap.put("serverId", serverId);
        mDataMap.put("serverName", serverName);
        mDataMap.put("roleLevel", roleLevel);
        // The int type is sent as its decimal string, for example 2 becomes "2".
        mDataMap.put("rewardType", String.valueOf(type));
        mDataMap.put("uid", userAccount.getUid());
        String url = "sdk.activity.exchange";
        // Anchor accounts use sdk.activity.exchange_liver, the same split as in redPacketDetails.
        if (userAccount.isAnchor()) {
            url = "sdk.activity.exchange_liver";
        }
        mChannelHttpManger.request(apiHost, url, mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                // IPacketExchangeCallback is passed where an IApiCallback is expected, so it is a
                // subtype and gets the same success and forced-logout handling.
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            // Only this failure path checks for a null callback before use.
            @Override
            public void onFailed(HttpCode resultCode, String message) {
                if (callback != null) {
                    // A message that starts with NotReachTarget goes to onShowMessage with the tag
                    // removed, for example "NotReachTarget:Need level 20" becomes "Need level 20".
                    // replace removes every occurrence, and a message without the colon passes
                    // through unchanged.
                    if (message.startsWith("NotReachTarget")) {
                        message = message.replace("NotReachTarget:", "");
                        callback.onShowMessage(message);
                    } else {
                        callback.onFailed(message);
                    }
                }
            }
        });
    }

    /**
     * Sends an anchor reward: count, ttl and reward type are always sent, and the gear id only
     * when a gear is chosen.
     */
    public void sendReward(final String username, final String num, final String ttl, final AnchorReward anchorReward, final AnchorRewardGear anchorRewardGear, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mDataMap.put("num", num);
        mDataMap.put("ttl", ttl);
        // anchorReward is required, since its id is read directly; anchorRewardGear may be null.
        mDataMap.put("liverRewardType", String.valueOf(anchorReward.getId()));
        // With no gear chosen, the gearId key is left out instead of being sent empty.
        if (anchorRewardGear != null) {
            mDataMap.put("gearId", String.valueOf(anchorRewardGear.getId()));
        }
        mChannelHttpManger.request(apiHost, "sdk.activity.sendRewardV2", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Lists live rewards for the logged-in user, adding role context once role data has been
     * reported.
     */
    public void getLiveRewardList(final IApiCallback callback) {
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", userAccount.getUserName());
        mDataMap.put("uid", userAccount.getUid());
        // Before any role report, only username and uid are sent.
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            mDataMap.put("roleId", ChannelManager.getInstance().getCurrentUserExtraData().getRoleId());
            mDataMap.put("serverId", ChannelManager.getInstance().getCurrentUserExtraData().getServerId());
            mDataMap.put("roleLevel", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
            mDataMap.put("roleCreateTime", ChannelManager.getInstance().getCurrentUserExtraData().getRoleCreateTime());
        }
        mChannelHttpManger.request(apiHost, "sdk.activity.getLiverRewardList", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Pages through the user's live reward gains: pageNum goes out as num and page as page, both
     * as decimal strings.
     */
    public void getLiveUserGainDetailList(final int pageNum, final int page, final IApiCallback callback) {
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", userAccount.getUserName());
        // Same num and page keys as getGiftList, which fixes num at 10 instead of taking it from
        // the caller.
        mDataMap.put("num", String.valueOf(pageNum));
        mDataMap.put("page", String.valueOf(page));
        mChannelHttpManger.request(apiHost, "sdk.activity.getGainRewardDetail", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Fetches the gain log for one live reward grant, identified by the model's id sent as
     * grantId.
     */
    public void getLiveAnchorGainDetailList(final LiveRedPacketModel liveRedPacketModel, final IApiCallback callback) {
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("username", userAccount.getUserName());
        mDataMap.put("grantId", String.valueOf(liveRedPacketModel.getId()));
        mChannelHttpManger.request(apiHost, "sdk.activity.geRewardGainLog", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Claims a live reward grant for the logged-in user. The grant id comes from the model, and
     * the role fields come from the current extra data when it exists.
     */
    public void gainAnchorPacket(final LiveRedPacketModel liveRedPacketModel, final IApiCallback callback) {
        UserAccount userAccount = ChannelManager.getInstance().getCurrentLoginAccount();
        mDataMap = new HashMap<>();
        mDataMap.put("uid", userAccount.getUid());
        mDataMap.put("username", userAccount.getUserName());
        mDataMap.put("grantId", String.valueOf(liveRedPacketModel.getId()));
        // Without reported role data the claim carries only uid, username and grantId.
        if (ChannelManager.getInstance().getCurrentUserExtraData() != null) {
            mDataMap.put("roleId", ChannelManager.getInstance().getCurrentUserExtraData().getRoleId());
            mDataMap.put("roleName", ChannelManager.getInstance().getCurrentUserExtraData().getRoleName());
            mDataMap.put("roleLevel", ChannelManager.getInstance().getCurrentUserExtraData().getRoleLevel());
            mDataMap.put("roleCreateTime", ChannelManager.getInstance().getCurrentUserExtraData().getRoleCreateTime());
            mDataMap.put("serverId", ChannelManager.getInstance().getCurrentUserExtraData().getServerId());
            mDataMap.put("serverName", ChannelManager.getInstance().getCurrentUserExtraData().getServerName());
        }

        mChannelHttpManger.request(apiHost, "sdk.activity.gainReward", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Lists registration rewards for a role given entirely by arguments; the sid argument is sent
     * as username.
     */
    public void getRegBagList(final String uid, final String sid, final String serverId, final String roleId, final String level, final String createTime, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        // As in getMineInfo, the session id fills the username key.
        mDataMap.put("username", sid);
        mDataMap.put("roleId", roleId);
        mDataMap.put("createTime", createTime);
        mDataMap.put("roleLevel", level);
        mDataMap.put("serverId", serverId);
        mDataMap.put("uid", uid);
        mChannelHttpManger.request(apiHost, "sdk.activity.userGain", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Claims one registration reward. rType and activityId are sent as decimal strings under
     * rewardType and rewardId.
     */
    public void receiveRegBag(final String uid, final String username, final int rType, final int activityId, final String serverId, final String serverName, final String roleId, final String roleLevel, final String roleName, final String roleCreateTime, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", username);
        mDataMap.put("rewardType", String.valueOf(rType));
        mDataMap.put("rewardId", String.valueOf(activityId));
        mDataMap.put("createTime", roleCreateTime);
        mDataMap.put("roleId", roleId);
        mDataMap.put("roleLevel", roleLevel);
        mDataMap.put("roleName", roleName);
        mDataMap.put("serverId", serverId);
        mDataMap.put("serverName", serverName);
        mDataMap.put("uid", uid);
        mChannelHttpManger.request(apiHost, "sdk.activity.getReward", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Fetches one page of the gift list with a fixed page size.
     */
    public void getGiftList(final int page, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("page", String.valueOf(page));
        // The page size is always the literal 10; callers control only the page number.
        mDataMap.put("num", "10");
        mChannelHttpManger.request(apiHost, "sdk.activity.getGiftList", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }

    /**
     * Requests a gift code for a gift id, sending the sid argument under the username key.
     */
    public void getGiftCode(final String sid, final String giftId, final IApiCallback callback) {
        mDataMap = new HashMap<>();
        mDataMap.put("username", sid);
        mDataMap.put("giftId", giftId);
        mChannelHttpManger.request(apiHost, "sdk.activity.getCdk", mDataMap, new IHttpCallback() {
            @Override
            public void onSuccess(HttpCode resultCode, String message, String data) {
                initCommandHttpCallback(callback, resultCode, message, data);
            }

            @Override
            public void onFailed(HttpCode resultCode, String message) {
                callback.onFailed(message);
            }
        });
    }
}
