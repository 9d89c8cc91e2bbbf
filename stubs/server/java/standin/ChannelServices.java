package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The stand-in's answers for the Channel services (the 5aw channel, form POST, signed with the app's
 * key) and the event upload. Accounts, passwords, phone codes, real names, role data and events are
 * kept in memory.
 */
public class ChannelServices {

    /** The apps the channel knows: app id to app key (the app's meta-data ChannelAppId / ChannelAppKey). */
    static final Map<String, String> APPS = Map.of("5aw1024", "5aw-channel-app-key");

    /** One channel account. */
    static class Account {
        final String uid;
        final String name;
        String passwordMd5 = "";
        String mobile = "";
        String realName = "";
        String idCard = "";
        int adult;
        /** When the current session began and ends (ms). */
        long loginAt;
        long sessionEnd = Long.MAX_VALUE;

        Account(String uid, String name) {
            this.uid = uid;
            this.name = name;
        }
    }

    private final StandInServer server;
    private final Random random = new Random();
    final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    /** The accounts made here (uids 100000 up). */
    private int created;
    /** The role reports (sdk.game.enterGame), in order. */
    public final List<JSONObject> roles = new ArrayList<>();
    /** The events uploaded (sdk.game.event), in order. */
    public final List<JSONObject> events = new ArrayList<>();
    /** "1": the channel's pay goes to the pay apps (in-app), else to H5 pay pages; the start may set -Dstandin.payState=2. */
    public String payState = System.getProperty("standin.payState", "1");
    /** The channel's orders by order_id, and the game orders paid ({@link #markPaid}). */
    public final Map<String, JSONObject> orders = new HashMap<>();
    private final Set<String> paid = new HashSet<>();
    /** Accounts being deleted (the login answer's is_logouting); the start may set -Dstandin.deleting=player01,... */
    public final Set<String> deleting = new HashSet<>(List.of(System.getProperty("standin.deleting", "").split(",")));
    /** Minutes of play a session may last; when set, accounts get real_name_type 4 and the minute play-time check (-Dstandin.playLimit=N). */
    public Integer playLimit = Integer.getInteger("standin.playLimit");
    /** Seconds a session lasts before the server ends it (-Dstandin.sessionSeconds=N); unset: until the next login. */
    public Integer sessionSeconds = Integer.getInteger("standin.sessionSeconds");
    /** Password-reset tokens (sdk.user.checkSmsMatchMobile) to their account, and the one-click tokens used. */
    private final Map<String, String> resetTokens = new HashMap<>();
    private final Set<String> usedTokens = new HashSet<>();

    ChannelServices(StandInServer server) {
        this.server = server;
        // an account that exists on the channel before the app's first run (account login in the start)
        addAccount("player01", "pass1234");
        // one whose phone is bound (forgotten password), of an older uid range
        Account bound = new Account("200000", "player02");
        bound.passwordMd5 = md5("pass5678");
        bound.mobile = "13600004444";
        accounts.put(bound.name, bound);
    }

    void register(Map<String, StandInServer.Service> services) {
        put(services, "sdk.game.switchState", call -> new JSONObject().put("sdkName", "5aw").put("company", "5aw")
                .put("onlyPhoneLogin", 0).put("showSdkLogo", 1).put("customerServiceWeChatAccount", "5aw手游平台")
                .put("qrCodeUrl", "http://127.0.0.1:" + StandInServer.PORT + "/official/qr.png")
                .put("customerServiceWebSite", "127.0.0.1:" + StandInServer.PORT + "/service").put("customerServicePhoneNumber", "4000005555")
                .put("showOnlineService", 1).put("showOtherWayFindPass", 1));
        put(services, "sdk.game.initsdk", call -> "");
        put(services, "sdk.user.checkMobileSendSms", this::sendCode);
        put(services, "sdk.user.mobileSmsLogin", this::smsLogin);
        put(services, "sdk.user.login", this::login);
        put(services, "sdk.user.mobileOneKeyLogin", this::oneKeyLogin);
        put(services, "sdk.user.mobileTokenLogin", this::tokenLogin);
        put(services, "sdk.user.checkSmsMatchMobile", this::checkSmsMatchMobile);
        put(services, "sdk.user.resetPwd", this::resetPassword);
        put(services, "sdk.realName.timing", this::timing);
        put(services, "sdk.user.bindMobile", this::bindMobile);
        put(services, "sdk.user.realName", this::realName);
        put(services, "sdk.game.enterGame", this::enterGame);
        put(services, "sdk.game.event", this::uploadEvents);
        put(services, "sdk.pay.getPayState", call -> {
            inSession(call.get("username"));
            String[] channels = "1".equals(payState) ? new String[]{"wechat", "alipay"} : new String[]{"ipaynow_wechat_h5", "tengtran_alipay_h5"};
            return new JSONObject().put("payState", payState).put("payChannel", new JSONObject().put(channels[0], "微信支付").put(channels[1], "支付宝"));
        });
        put(services, "sdk.pay.getAppOrder", this::order);
        put(services, "sdk.pay.query", call -> {
            JSONObject order = orders.get(call.get("order_id"));
            if (order == null) throw new StandInServer.Refused("订单不存在");
            if (!paid.contains(order.optString("cpOrder"))) throw new StandInServer.Refused("订单未支付");
            return new JSONObject().put("order_id", call.get("order_id")).put("status", 1);
        });
    }

    /** Adds a channel account with this password. */
    public synchronized void addAccount(String name, String password) {
        Account account = new Account(String.valueOf(100000 + created++), name);
        account.passwordMd5 = md5(password);
        accounts.put(name, account);
    }

    /** Ends the account's session: its next call is refused with status 401. */
    public synchronized void endSession(String name) {
        accounts.get(name).sessionEnd = System.currentTimeMillis();
    }

    /** Marks the orders of this game order paid, here and on the SDK's server (the pay platform's notice). */
    public synchronized void markPaid(String cpOrder) {
        paid.add(cpOrder);
        server.merge.markPaid(cpOrder);
    }

    /** The last code sent to this phone number, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Registers a service; it refuses a request of an unknown app or with a bad sign. */
    void put(Map<String, StandInServer.Service> services, String name, StandInServer.Service answer) {
        services.put(name, call -> {
            if (call.fields.containsKey("sign")) checkSign(call);
            else checkHeaderSign(call);
            synchronized (this) {
                return answer.answer(call);
            }
        });
    }

    /** The SDK's form (the event upload, net HttpManager): header sign md5(app key + body + appid). */
    private void checkHeaderSign(StandInServer.Call call) throws StandInServer.Refused {
        String appId = call.fields.get("appId");
        String key = APPS.get(appId);
        if (key == null || !md5(key + call.body + appId).equals(call.headers.getFirst(server.merge.signHeader))) {
            throw new StandInServer.Refused("签名错误");
        }
    }

    /** The channel's form: sign = md5 of the URL-encoded appid + service + sorted "k=v&..." of the data + app key. */
    private static void checkSign(StandInServer.Call call) throws StandInServer.Refused {
        String key = APPS.get(call.fields.get("appid"));
        if (key == null) throw new StandInServer.Refused("appid错误");
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Iterator<String> it = call.data.keys(); it.hasNext(); ) {
            String k = it.next();
            sorted.put(k, call.data.optString(k));
        }
        StringBuilder text = new StringBuilder(call.fields.get("appid")).append(call.service);
        String sep = "";
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            text.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        String sign = md5(URLEncoder.encode(text.append(key).toString(), StandardCharsets.UTF_8));
        if (!sign.equals(call.fields.get("sign"))) throw new StandInServer.Refused("签名错误");
    }

    private Object sendCode(StandInServer.Call call) throws Exception {
        String mobile = phone(call);
        if ("bind".equals(call.get("event"))) account(call.get("username"));
        if ("find".equals(call.get("event")) && byMobile(mobile) == null) throw new StandInServer.Refused("该手机号未绑定账号");
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(mobile, code);
        server.note("sms code " + code + " sent to " + mobile + " (" + call.get("event") + ")");
        return "";
    }

    private Object smsLogin(StandInServer.Call call) throws Exception {
        return session(mobileAccount(checkCode(call)));
    }

    /** The account bound to this phone number, or null. */
    private Account byMobile(String mobile) {
        for (Account a : accounts.values()) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    /** The account of this phone number; a new one, named by the number, on its first login. */
    private Account mobileAccount(String mobile) {
        Account account = byMobile(mobile);
        if (account == null) {
            account = new Account(String.valueOf(100000 + created++), mobile);
            account.mobile = mobile;
            accounts.put(mobile, account);
        }
        return account;
    }

    /** One-click login: the token of the phone auth stand-in is Base64 of "number:nonce", good once. */
    private Object oneKeyLogin(StandInServer.Call call) throws Exception {
        String token = String.valueOf(call.get("token"));
        String[] parts;
        try {
            parts = new String(java.util.Base64.getDecoder().decode(token), StandardCharsets.UTF_8).split(":");
        } catch (IllegalArgumentException e) {
            parts = new String[0];
        }
        if (parts.length != 2 || !parts[0].matches("1[3-9]\\d{9}") || !usedTokens.add(token)) throw new StandInServer.Refused("一键登录失败，请使用其他方式登录");
        return session(mobileAccount(parts[0]));
    }

    /** The auto-login of an account without a stored password: the token of its last login. */
    private Object tokenLogin(StandInServer.Call call) throws Exception {
        Account account = accounts.containsKey(call.get("username")) ? accounts.get(call.get("username")) : byMobile(String.valueOf(call.get("mobile")));
        if (account == null || !md5(account.uid + account.passwordMd5).equals(call.get("token"))) throw new StandInServer.Refused("登录已失效，请重新登录");
        return session(account);
    }

    private Object checkSmsMatchMobile(StandInServer.Call call) throws Exception {
        Account account = byMobile(checkCode(call));
        if (account == null) throw new StandInServer.Refused("该手机号未绑定账号");
        String token = UUID.randomUUID().toString();
        resetTokens.put(token, account.name);
        return new JSONObject().put("account", account.name).put("token", token);
    }

    private Object resetPassword(StandInServer.Call call) throws Exception {
        String name = resetTokens.remove(String.valueOf(call.get("token")));
        Account account = name == null ? null : accounts.get(name);
        if (account == null || !account.mobile.equals(call.get("mobile"))) throw new StandInServer.Refused("重置凭证无效，请重新验证");
        if (!String.valueOf(call.get("passwd")).matches("[0-9a-f]{32}")) throw new StandInServer.Refused("密码错误");
        account.passwordMd5 = call.get("passwd");
        return "";
    }

    /** The play-time check of a timed session: over the limit an adult is timed out, a minor refused. */
    private Object timing(StandInServer.Call call) throws Exception {
        Account account = inSession(call.get("username"));
        boolean over = playLimit != null && System.currentTimeMillis() - account.loginAt >= playLimit * 60000L;
        if (over && account.adult == 0) throw new StandInServer.Refused("当前非未成年人法定游戏时间，今日游戏时间已用完");
        return new JSONObject().put("login_time_out", over ? 1 : 0);
    }

    private Object login(StandInServer.Call call) throws Exception {
        Account account = accounts.get(call.get("username"));
        if (account == null || !account.passwordMd5.equals(call.get("passwd"))) throw new StandInServer.Refused("账号或密码错误");
        return session(account);
    }

    private Object bindMobile(StandInServer.Call call) throws Exception {
        Account account = account(call.get("username"));
        account.mobile = checkCode(call);
        return "";
    }

    private Object realName(StandInServer.Call call) throws Exception {
        Account account = account(call.get("username"));
        String id = call.get("idCard");
        if (id == null || !id.matches("\\d{17}[\\dXx]") || call.get("realName") == null) throw new StandInServer.Refused("身份证号码错误");
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            throw new StandInServer.Refused("身份证号码错误");
        }
        account.realName = call.get("realName");
        account.idCard = id;
        account.adult = birth.plusYears(18).isAfter(LocalDate.now()) ? 0 : 1;
        return new JSONObject().put("adult", account.adult);
    }

    private Object enterGame(StandInServer.Call call) throws Exception {
        Account account = inSession(call.get("userName"));
        if (!account.uid.equals(call.get("uid"))) throw new StandInServer.Refused("用户信息错误");
        roles.add(call.data);
        return new JSONObject().put("windowStatus", 0);
    }

    /** A new order of the account; pay data for a pay app, or the address of an H5 pay page. */
    private Object order(StandInServer.Call call) throws Exception {
        inSession(call.get("username"));
        if (!String.valueOf(call.get("price")).matches("\\d+(\\.\\d+)?")) throw new StandInServer.Refused("金额错误");
        String id = "P" + (100000 + orders.size());
        orders.put(id, new JSONObject(call.data.toString()).put("order_id", id));
        String base = "http://127.0.0.1:" + StandInServer.PORT;
        boolean app = "1".equals(payState);
        return new JSONObject().put("channel", call.get("payChannel")).put("order_id", id).put("payPlatformOrderId", "T" + id)
                .put("payData", app ? new JSONObject().put("order_id", id).put("price", call.get("price")).toString() : "")
                .put("payDataType", app ? "json" : "").put("payURL", app ? "" : base + "/pay/h5?order=" + id).put("referer", base);
    }

    private Object uploadEvents(StandInServer.Call call) throws Exception {
        JSONArray sent = new JSONArray(String.valueOf(call.get("events")));
        JSONArray ids = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            events.add(sent.getJSONObject(i));
            ids.put(sent.getJSONObject(i).get("db_id"));
        }
        return new JSONObject().put("sucIds", ids);
    }

    private String phone(StandInServer.Call call) throws StandInServer.Refused {
        String mobile = call.get("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) throw new StandInServer.Refused("手机号码错误");
        return mobile;
    }

    /** Checks the code sent to the call's phone number and uses it up; returns the number. */
    private String checkCode(StandInServer.Call call) throws StandInServer.Refused {
        String mobile = phone(call);
        if (codes.get(mobile) == null || !codes.get(mobile).equals(call.get("code"))) throw new StandInServer.Refused("验证码错误");
        codes.remove(mobile);
        return mobile;
    }

    Account account(String name) throws StandInServer.Refused {
        Account account = name == null ? null : accounts.get(name);
        if (account == null) throw new StandInServer.Refused("账号不存在");
        return account;
    }

    /** The account of a call that needs its session; an ended session is refused with status 401. */
    private Account inSession(String name) throws StandInServer.Refused {
        Account account = account(name);
        if (System.currentTimeMillis() >= account.sessionEnd) throw new StandInServer.Refused("登录已失效，请重新登录", 401);
        return account;
    }

    /** A logged-in account in the form of the login answers (a new sid each login). */
    private JSONObject session(Account a) throws Exception {
        a.loginAt = System.currentTimeMillis();
        a.sessionEnd = sessionSeconds == null ? Long.MAX_VALUE : a.loginAt + sessionSeconds * 1000L;
        return new JSONObject().put("is_logouting", deleting.contains(a.name) ? 1 : 0).put("uid", a.uid).put("user_name", a.name).put("sid", UUID.randomUUID().toString())
                .put("token", md5(a.uid + a.passwordMd5)).put("mobile", a.mobile.isEmpty() ? "" : a.mobile.substring(0, 3) + "****" + a.mobile.substring(8))
                .put("is_bind_mobile", a.mobile.isEmpty() ? 0 : 1).put("real_name", a.realName.isEmpty() ? "" : "**" + a.realName.substring(a.realName.length() - 1))
                .put("id_card", a.idCard.isEmpty() ? "" : a.idCard.substring(0, 2) + "******").put("real_name_type", playLimit == null ? 1 : 4).put("adult", a.adult)
                .put("show_red_packet", Integer.getInteger("standin.showRedPacket", 0)).put("vip_status", Integer.getInteger("standin.vipStatus", 1));
    }

    static String md5(String text) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
