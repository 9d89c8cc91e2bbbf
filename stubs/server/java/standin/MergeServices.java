package standin;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in's answers for the SDK's services (com.zennerel.sdk.manager.ApiManager over net HttpManager).
 * Each request must carry the sign that HttpManager makes: header {@link #signHeader} =
 * md5(appKey + body + appId); a request with a bad sign or an unknown app is refused.
 * The fields below are its settings (tests may change them) and what it was told.
 */
public class MergeServices {

    private static final String BASE = "http://127.0.0.1:" + StandInServer.PORT;

    /** The key of each app id: the app's meta-data ShellGameId / ShellGameKey. */
    public final Map<String, String> appKeys = new HashMap<>(Map.of("1024", "5aw-shell-game-key"));
    /** The sign's header: meta-data HeaderAuthSignKey, default AUTH6KW. */
    public String signHeader = "AUTH6KW";
    /** The channel and sub-channel the server assigns; null: the app's own (MERGE_CHANNEL, meta-data subChannelId). */
    public Integer sdkChannelId = null;
    public String subChannelId = null;
    /** "1": a new game version is out (isUpdateGame), the update is forced (isUpdate); the package's address.
     *  The start may set them: -Dstandin.isUpdateGame=1 -Dstandin.isUpdate=1. */
    public String isUpdateGame = System.getProperty("standin.isUpdateGame", "0");
    public String isUpdate = System.getProperty("standin.isUpdate", "0");
    public String updateUrl = BASE + "/download/game.apk";
    /** The ad platforms of the game: key -> {ADPlatformID, mediaParameterList (JSON text)}. */
    public JSONObject adInitParams = adPlatform("uc", "1", "{mediaAppID: 'standin-uc', mediaAppKey: 'standin-uc-key', mediaAppName: '5aw'}");
    /** The shell game's page, handed out in the login answer. */
    public String gamePage = BASE + "/game/index.html";

    public final List<JSONObject> activations = new ArrayList<>();
    /** Merge users by channel uid. */
    public final Map<String, JSONObject> users = new HashMap<>();
    /** Roles by server id and role id. */
    public final Map<String, JSONObject> roles = new HashMap<>();
    public final List<JSONObject> events = new ArrayList<>();
    public final List<JSONObject> heartbeats = new ArrayList<>();
    /** Orders by merge order id (client orders; a game server's orders may be put here). */
    public final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Set<String> paid = new HashSet<>();
    private int next = 1000;

    /** Marks an order paid (the pay platform's notice). */
    public synchronized void markPaid(String orderId) {
        paid.add(orderId);
    }

    void register(Map<String, StandInServer.Service> services) {
        add(services, "merge.channel.info", this::channelInfo);
        add(services, "merge.device.active", call -> {
            activations.add(new JSONObject(call.data.toString()).put("appId", call.fields.get("appId")));
            return new JSONObject();
        });
        add(services, "merge.user.login", this::login);
        add(services, "merge.role.submit", this::role);
        add(services, "merge.event.custom", call -> {
            events.add(call.data);
            return new JSONObject();
        });
        add(services, "merge.user.heartbeat", call -> {
            heartbeats.add(call.data);
            return new JSONObject().put("time", now());
        });
        add(services, "merge.pay.clientOrder", call -> {
            String id = "M" + next++;
            JSONObject order = new JSONObject(call.data.toString()).put("orderID", id).put("channelId", call.fields.get("channelId"));
            orders.put(id, order);
            return orderAnswer(order);
        });
        add(services, "merge.pay.serverOrder", call -> {
            JSONObject order = order(call);
            return orderAnswer(order).put("roleID", order.optString("roleId")).put("roleName", order.optString("roleName"))
                    .put("roleLevel", order.optString("roleLevel")).put("serverID", order.optString("serverId"))
                    .put("serverName", order.optString("serverName")).put("productID", order.optString("productId"))
                    .put("productName", order.optString("productName")).put("payLevel", order.optString("payLevel"))
                    .put("money", order.optString("money")).put("nums", order.optString("nums"));
        });
        add(services, "merge.pay.check", call -> {
            JSONObject order = order(call);
            if (!paid.contains(order.getString("orderID"))) throw new StandInServer.Refused("订单未支付");
            return new JSONObject().put("orderID", order.getString("orderID")).put("status", 1);
        });
        add(services, "merge.ad.params", call -> {
            JSONObject slots = new JSONObject();
            for (String key : (Iterable<String>) adInitParams::keys) {
                JSONObject platform = adInitParams.getJSONObject(key);
                slots.put(key, new JSONObject().put("adPlatformId", platform.getString("ADPlatformID"))
                        .put("mediaAppid", new JSONObject(platform.getString("mediaParameterList")).optString("mediaAppID"))
                        .put("request_id", "R" + next++).put("source_id", key + "-" + call.get("adId")));
            }
            return slots;
        });
    }

    private void add(Map<String, StandInServer.Service> services, String name, StandInServer.Service service) {
        services.put(name, call -> {
            String appId = call.fields.get("appId");
            String key = appKeys.get(appId);
            String sign = call.headers.getFirst(signHeader);
            if (key == null || sign == null || !sign.equals(md5(key + call.body + appId))) {
                throw new StandInServer.Refused("签名错误");
            }
            synchronized (this) {
                return service.answer(call);
            }
        });
    }

    private JSONObject channelInfo(StandInServer.Call call) throws Exception {
        return new JSONObject()
                .put("sdkChannelID", sdkChannelId != null ? sdkChannelId : Integer.parseInt(call.fields.get("channelId")))
                .put("subChannelId", subChannelId != null ? subChannelId : call.get("subChannelId"))
                .put("isUpdateGame", isUpdateGame)
                .put("isUpdate", isUpdate)
                .put("updateURL", base64(URLEncoder.encode(updateUrl, "UTF-8")))
                .put("adInitParams", base64(adInitParams.toString()))
                .put("adExtension", "");
    }

    /** The merge user of the channel's login data ({uid, username, token} of the channel's account). */
    private JSONObject login(StandInServer.Call call) throws Exception {
        JSONObject channel = new JSONObject(call.get("loginData"));
        String uid = channel.optString("uid");
        if (uid.isEmpty() || channel.optString("token").isEmpty()) {
            throw new StandInServer.Refused("合作商登陆验证失败");
        }
        JSONObject user = users.get(uid);
        boolean isNew = user == null;
        if (isNew) {
            String sdkUserId = String.valueOf(next++);
            user = new JSONObject().put("userID", uid).put("sdkUserID", sdkUserId).put("regTime", now())
                    .put("sdkUserName", call.fields.get("appId") + "_" + sdkUserId);
            users.put(uid, user);
        }
        return user.put("channelId", call.get("sdkChannelId")).put("username", channel.optString("username"))
                .put("token", md5(uid + channel.optString("token") + next++)).put("loginTime", now())
                .put("isReg", isNew ? 1 : 0).put("isNextDayLogin", 0).put("extension", base64(gamePage));
    }

    /** Keeps the role; its create time is the time it was first seen. */
    private JSONObject role(StandInServer.Call call) throws Exception {
        String key = call.get("serverId") + "/" + call.get("roleId");
        JSONObject old = roles.get(key);
        JSONObject role = new JSONObject(call.data.toString()).put("roleCreateTime", old != null ? old.get("roleCreateTime") : String.valueOf(now()));
        roles.put(key, role);
        return new JSONObject().put("roleCreateTime", role.get("roleCreateTime"));
    }

    private JSONObject order(StandInServer.Call call) throws StandInServer.Refused {
        JSONObject order = orders.get(call.get("mergeOrder"));
        if (order == null) throw new StandInServer.Refused("订单不存在");
        return order;
    }

    private JSONObject orderAnswer(JSONObject order) throws Exception {
        return new JSONObject()
                .put("sdkChannelID", sdkChannelId != null ? sdkChannelId : Integer.parseInt(order.optString("channelId", "0")))
                .put("subChannelId", subChannelId != null ? subChannelId : order.optString("subChannelId"))
                .put("orderID", order.getString("orderID"))
                .put("extension", new JSONObject().put("param", base64(order.optString("extension"))).toString())
                .put("usExtension", "")
                .put("notifyUrl", base64(order.optString("notifyUrl")));
    }

    private static JSONObject adPlatform(String key, String platformId, String mediaParameters) {
        try {
            return new JSONObject().put(key, new JSONObject().put("ADPlatformID", platformId)
                    .put("mediaParameterList", new JSONObject(mediaParameters).toString()));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(String text) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                out.append(String.format("%02x", b & 0xff));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
