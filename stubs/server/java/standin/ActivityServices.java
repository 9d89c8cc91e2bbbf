// A stand-in for the channel's activity services (the red-packet panel's server), run by StandInServer; not this program's part.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The stand-in's answers for the channel's activity services (the red-packet panel: mine, packets,
 * gifts) and the red-packet window of a new role. The activity data comes from settings (system
 * properties, see the README) or from calls a test makes ({@link #addPacket}, {@link #addGift},
 * {@link #anchorPacket}); what each account claimed, its balance and codes are kept per account.
 */
public class ActivityServices {

    /** The kinds of packets, in the reply's keys; the index is a packet's type (sent back as rewardType). */
    static final List<String> KINDS = Arrays.asList("newReward", "level", "pay", "lt", "carve", "login");

    /** What one account did in the activity. */
    public static class Player {
        /** The ids of the packets it claimed, with the amount gained. */
        public final Map<Integer, String> claimed = new LinkedHashMap<>();
        public BigDecimal balance = BigDecimal.ZERO;
        /** Its red-packet details (sdk.activity.wdDetail): {time, amount, status, message}. */
        public final List<JSONObject> details = new ArrayList<>();
        /** The gift codes it received, by gift id. */
        public final Map<String, String> codes = new HashMap<>();
        /** The role that takes part in the activity: the first one reported (sdk.game.enterGame) on an activity server. */
        public String roleId, roleName;
    }

    private final StandInServer server;
    private final Random random = new Random();
    public final Map<String, Player> players = new HashMap<>();
    /** The packets: {packetId, packetType, packetName, packetDesc, packetState, packetAward, limitDate, levelCondition, remainCount, showWindow}. */
    public final List<JSONObject> packets = new ArrayList<>();
    /** The gifts: {giftId, giftName, giftDesc}. */
    public final List<JSONObject> gifts = new ArrayList<>();
    /** The servers in the activity (-Dstandin.activityServers=s1,s2). */
    public final List<String> servers = new ArrayList<>(Arrays.asList(System.getProperty("standin.activityServers", "").split(",")));
    {
        servers.remove("");
    }
    /** An anchor's packet sent to the players ({nickName, profile, ttl, num, money}), or null; its gainList names the account asking. */
    public JSONObject anchor;
    /** The image of the window a new role gets (-Dstandin.popImg, a path is on the stand-in); none: no window. */
    public String popImg = System.getProperty("standin.popImg", "");
    /** The app adds its customer-service row to the mine grid when this is 1 (-Dstandin.banService). */
    public int banService = Integer.getInteger("standin.banService", 1);
    public String rule = System.getProperty("standin.activityRule", "1. 角色达到等级即可领取等级红包。\n2. 每个账号仅一个角色参与活动。");

    ActivityServices(StandInServer server) {
        this.server = server;
        try {
            fromSettings();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void fromSettings() throws org.json.JSONException {
        // -Dstandin.packets="kind:name:state:award[:showWindow];..." (kind: level, pay, lt, login, carve, newReward)
        for (String p : System.getProperty("standin.packets", "").split(";")) {
            String[] f = p.split(":");
            if (f.length >= 4) addPacket(f[0], f[1], Integer.parseInt(f[2]), f[3]).put("showWindow", f.length > 4 ? Integer.parseInt(f[4]) : 0);
        }
        // -Dstandin.gifts="name:desc;..."
        for (String g : System.getProperty("standin.gifts", "").split(";")) {
            String[] f = g.split(":");
            if (f.length >= 2) addGift(f[0], f[1]);
        }
    }

    /** Registers a service as the channel's (its sign checked). */
    private void put(Map<String, StandInServer.Service> services, String name, StandInServer.Service answer) {
        server.channel.put(services, name, answer);
    }

    void register(Map<String, StandInServer.Service> services) {
        put(services, "sdk.activity.my", call -> my(call));
        put(services, "sdk.activity.userGain", this::userGain);
        put(services, "sdk.activity.getReward", this::getReward);
        put(services, "sdk.activity.wdDetail", call -> new JSONObject().put("wdList", new JSONArray(player(call.get("username")).details)));
        put(services, "sdk.activity.getGiftList", call -> {
            int page = Integer.parseInt(call.get("page")), num = Integer.parseInt(call.get("num"));
            if (gifts.isEmpty()) throw new StandInServer.Refused("暂无礼包");
            return new JSONObject().put("count", gifts.size())
                    .put("list", new JSONArray(gifts.subList(Math.min(gifts.size(), (page - 1) * num), Math.min(gifts.size(), page * num))));
        });
        put(services, "sdk.activity.getCdk", call -> {
            String id = call.get("giftId");
            if (gifts.stream().noneMatch(g -> g.optString("giftId").equals(id))) throw new StandInServer.Refused("礼包不存在");
            return new JSONObject().put("cdk", player(call.get("username")).codes.computeIfAbsent(id, k -> String.format("CDK%08d", random.nextInt(100000000))));
        });
        put(services, "sdk.user.updatePwd", call -> {
            String md5 = call.get("passwd");
            if (md5 == null || md5.length() != 32) throw new StandInServer.Refused("密码错误");
            server.channel.account(call.get("username")).passwordMd5 = md5;
            return "";
        });
        // a new role ("create") gets the red-packet window when an image is set
        StandInServer.Service enterGame = services.get("sdk.game.enterGame");
        services.put("sdk.game.enterGame", call -> {
            JSONObject answer = (JSONObject) enterGame.answer(call);
            Player p = player(call.get("userName"));
            if (p.roleId == null && servers.contains(call.get("serverId"))) {
                p.roleId = call.get("roleID");
                p.roleName = call.get("roleName");
            }
            // -Dstandin.anchorPacket="nick:seconds:amount": an anchor sends a packet that opens this long after a role enters
            String[] a = System.getProperty("standin.anchorPacket", "").split(":");
            if (a.length == 3 && anchor == null) anchorPacket(a[0], Integer.parseInt(a[1]), a[2]);
            String base = "http://127.0.0.1:" + StandInServer.PORT;
            if ("create".equals(call.get("event")) && !popImg.isEmpty()) answer.put("windowStatus", 1).put("popImg", popImg.startsWith("/") ? base + popImg : popImg);
            return answer;
        });
    }

    /** Adds a packet of this kind and state (0 not reached, 2 can be claimed, 3 expired, 4 run out); returns it. */
    public synchronized JSONObject addPacket(String kind, String name, int state, String award) throws org.json.JSONException {
        if (!KINDS.contains(kind)) throw new IllegalArgumentException("kind " + kind);
        JSONObject p = new JSONObject().put("packetId", packets.size() + 1).put("packetType", KINDS.indexOf(kind)).put("packetName", name)
                .put("packetDesc", "完成[" + name + "]任务可领取").put("packetState", state).put("packetAward", award).put("packetRewardType", 1)
                .put("limitDate", "0").put("levelCondition", String.valueOf(10 * (packets.size() + 1))).put("remainCount", 10).put("showWindow", 0);
        packets.add(p);
        return p;
    }

    /** Adds a gift to the list; returns it. */
    public synchronized JSONObject addGift(String name, String desc) throws org.json.JSONException {
        JSONObject g = new JSONObject().put("giftId", "g" + (gifts.size() + 1)).put("giftName", name).put("giftDesc", desc);
        gifts.add(g);
        return g;
    }

    /** An anchor sends a packet that opens in this many seconds. */
    public synchronized void anchorPacket(String nickName, int seconds, String amount) throws org.json.JSONException {
        long ttl = System.currentTimeMillis() / 1000 + seconds;
        anchor = new JSONObject().put("nickName", nickName).put("profile", "").put("ttl", ttl).put("num", "1").put("money", amount);
    }

    public synchronized Player player(String name) throws StandInServer.Refused {
        server.channel.account(name);
        return players.computeIfAbsent(name, k -> new Player());
    }

    /** The account's page: its balance and whether the role asked about is the one taking part. */
    private synchronized Object my(StandInServer.Call call) throws Exception {
        Player p = player(call.get("username"));
        return new JSONObject().put("config", new JSONObject().put("roleParticipate", takesPart(p, call.get("roleId")) ? 1 : 0)
                        .put("participateRoleName", p.roleName == null ? "" : p.roleName).put("showWeChatBind", 1).put("showAlipayBind", 1).toString())
                .put("bonus", p.balance.toPlainString()).put("vBind", 0).put("zBind", 0).put("banService", banService).put("ruleList", "")
                .put("liverConfig", new JSONObject().put("state", 0).put("rule", "").put("rewardTypeConfig", new JSONArray()).toString());
    }

    /** Any role takes part until the account has one on an activity server; then only that one. */
    private static boolean takesPart(Player p, String roleId) {
        return p.roleId == null || p.roleId.equals(roleId);
    }

    private synchronized Object userGain(StandInServer.Call call) throws Exception {
        Player p = player(call.get("username"));
        JSONObject answer = new JSONObject();
        BigDecimal pool = BigDecimal.ZERO;
        for (JSONObject packet : packets) {
            JSONObject mine = new JSONObject(packet.toString());
            String kind = KINDS.get(packet.getInt("packetType"));
            if (p.claimed.containsKey(packet.getInt("packetId"))) mine.put("packetState", 1).put("packetAward", p.claimed.get(packet.getInt("packetId")));
            if (kind.equals("newReward")) answer.put(kind, mine);
            else answer.put(kind, answer.optJSONArray(kind) == null ? new JSONArray().put(mine) : answer.getJSONArray(kind).put(mine));
            if (kind.equals("login")) pool = pool.add(new BigDecimal(packet.getString("packetAward")));
        }
        String base = "http://127.0.0.1:" + StandInServer.PORT;
        answer.put("config", new JSONObject().put("activityServer", new JSONArray(servers).toString())
                .put("roleParticipate", takesPart(p, call.get("roleId")) ? 1 : 0).put("participateRoleName", p.roleName == null ? "" : p.roleName)
                .put("activityRule", rule).put("showCarveRedPacket", answer.has("carve") ? 1 : 0).put("showReChargeRedPacket", answer.has("pay") ? 1 : 0)
                .put("showLightingRedPacket", answer.has("lt") ? 1 : 0).put("showLoginRedPacket", answer.has("login") ? 1 : 0)
                .put("loginBonusPoolAmount", pool.toPlainString()).put("loginReachStandard", 1)
                .put("shareGameCode", base + "/game/share.png").put("shareGameLink", base + "/game/index.html").toString());
        answer.put("liverReward", anchor == null ? JSONObject.NULL : new JSONObject(anchor.toString()).put("gainList", new JSONArray().put(new JSONObject()
                .put("username", call.get("username")).put("money", anchor.getString("money")).put("get_time", anchor.getLong("ttl"))).toString()).toString());
        return answer;
    }

    private synchronized Object getReward(StandInServer.Call call) throws Exception {
        Player p = player(call.get("username"));
        int id = Integer.parseInt(call.get("rewardId"));
        JSONObject packet = packets.stream().filter(x -> x.optInt("packetId") == id).findFirst().orElse(null);
        if (packet == null || packet.getInt("packetType") != Integer.parseInt(call.get("rewardType"))) throw new StandInServer.Refused("红包不存在");
        if (p.claimed.containsKey(id)) throw new StandInServer.Refused("已经领取过了该红包");
        if (packet.getInt("packetState") != 2) throw new StandInServer.Refused("未达到领取条件");
        String award = packet.getString("packetAward");
        p.claimed.put(id, award);
        p.balance = p.balance.add(new BigDecimal(award));
        p.details.add(new JSONObject().put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("amount", award)
                .put("status", 1).put("message", packet.getString("packetName")));
        return new JSONObject().put("award", award).put("showWindow", packet.optInt("showWindow"));
    }
}
