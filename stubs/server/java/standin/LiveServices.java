// A stand-in for the channel's activity server (exchange, bindings, live red packets, anchors' rewards), run on loopback
// by the tests and the start; not part of the program.
package standin;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in's answers for the red-packet exchange, the WeChat and Alipay bindings, the live
 * room's red packets and the anchors' rewards (the channel's activity services). Bindings, anchors
 * and live packets are kept per account; the balances are the activity's ({@link ActivityServices}).
 * WeChat itself is outside: a binding made on WeChat's side is {@link #wechatBind}, called by a test
 * or by the start's "server" step.
 */
public class LiveServices {

    /** The amounts that can be exchanged, the smallest one only once (the first exchange). */
    static final List<String> QUOTA = Arrays.asList("0.3", "1", "5", "10", "20");
    /** The kinds of packets that can be exchanged (ActivityServices.KINDS' keys); the index there is the rewardType. */
    static final List<String> EXCHANGE_KINDS = Arrays.asList("level", "pay", "lt", "carve");
    /** The anchor's reward types: 1 a typed count (lucky packets), 2 count/amount gears; their countdowns in minutes. */
    static final Map<Integer, List<Integer>> TIMES = Map.of(1, Arrays.asList(15, 30, 45, 60), 2, Arrays.asList(5, 10, 15, 20));
    static final BigDecimal AVG = new BigDecimal("0.1");
    static final int RATIO = 5;

    /** One live red packet that an anchor sent. */
    static class Grant {
        int id;
        String anchor, name;
        long endTime;
        BigDecimal total = BigDecimal.ZERO;
        /** The shares not taken yet, and the gains: {username, money, get_time}. */
        final List<BigDecimal> shares = new ArrayList<>();
        final List<JSONObject> gains = new ArrayList<>();
        int num;
    }

    private final StandInServer server;
    private final Random random = new Random();
    /** WeChat bindings: account to nickname; Alipay bindings: account to Alipay account. */
    public final Map<String, String> wechat = new HashMap<>();
    public final Map<String, String> alipay = new HashMap<>();
    /** The bind codes handed out (code to account), each good for one binding on WeChat's side. */
    private final Map<String, String> bindCodes = new HashMap<>();
    public final Set<String> anchors = new HashSet<>();
    /** The amounts each account exchanged. */
    private final Map<String, List<String>> exchanged = new HashMap<>();
    private final List<Grant> grants = new ArrayList<>();

    LiveServices(StandInServer server) {
        this.server = server;
        // an anchor account that exists on the channel before the app's first run, with its balance to send;
        // of its own uid range, so that the accounts the app makes keep theirs
        ChannelServices.Account anchor = new ChannelServices.Account("300000", "anchor01");
        anchor.passwordMd5 = ChannelServices.md5("pass1234");
        server.channel.accounts.put(anchor.name, anchor);
        anchors.add("anchor01");
        try {
            server.activity.player("anchor01").balance = new BigDecimal(System.getProperty("standin.anchorBalance", "100"));
        } catch (StandInServer.Refused e) {
            throw new IllegalStateException(e);
        }
    }

    void register(Map<String, StandInServer.Service> services) {
        put(services, "sdk.activity.getBindCode", call -> {
            String name = call.get("username");
            server.channel.account(name);
            String code = String.format("%06d", random.nextInt(1000000));
            bindCodes.values().remove(name);
            bindCodes.put(code, name);
            return new JSONObject().put("code", code);
        });
        put(services, "sdk.activity.bindZfb", call -> {
            String name = call.get("username"), account = call.get("zfbAccount");
            server.channel.account(name);
            if (account == null || !account.matches("1[3-9]\\d{9}|[\\w.]+@[\\w.]+")) throw new StandInServer.Refused("请输入正确的支付宝账号");
            if (wechat.containsKey(name)) throw new StandInServer.Refused("微信、支付宝,仅能绑定一种方式");
            alipay.put(name, account);
            return "";
        });
        put(services, "sdk.activity.exchange", this::exchange);
        put(services, "sdk.activity.exchange_liver", this::exchange);
        put(services, "sdk.activity.wdDetail_liver", call -> new JSONObject().put("wdList", new JSONArray(server.activity.player(call.get("username")).details)));
        put(services, "sdk.activity.sendRewardV2", this::send);
        put(services, "sdk.activity.getLiverRewardList", this::list);
        put(services, "sdk.activity.gainReward", this::gain);
        put(services, "sdk.activity.getGainRewardDetail", call -> {
            String name = call.get("username");
            server.channel.account(name);
            List<JSONObject> mine = new ArrayList<>();
            for (Grant g : grants) {
                for (JSONObject x : g.gains) {
                    if (x.getString("username").equals(name)) {
                        mine.add(0, new JSONObject().put("name", g.anchor + "的红包").put("money", x.getString("money")).put("get_time", x.getLong("get_time")).put("status", "已入账"));
                    }
                }
            }
            int num = Integer.parseInt(call.get("num")), page = Integer.parseInt(call.get("page"));
            return new JSONObject().put("list", new JSONArray(mine.subList(Math.min(mine.size(), (page - 1) * num), Math.min(mine.size(), page * num))));
        });
        put(services, "sdk.activity.geRewardGainLog", call -> {
            String name = call.get("username");
            server.channel.account(name);
            Grant g = grant(call.get("grantId"));
            BigDecimal received = BigDecimal.ZERO, self = BigDecimal.ZERO;
            for (JSONObject x : g.gains) {
                received = received.add(new BigDecimal(x.getString("money")));
                if (x.getString("username").equals(name)) self = new BigDecimal(x.getString("money"));
            }
            return new JSONObject().put("totalNum", g.num).put("receivedNum", g.gains.size()).put("totalMoney", g.total).put("receivedMoney", received)
                    .put("selfGainMoney", self).put("grantList", new JSONArray(g.gains)).put("liverConfig", new JSONObject().put("nickName", g.anchor).put("profile", ""));
        });
        // the account's page gets its bindings, what it can exchange and, for an anchor, its reward settings
        StandInServer.Service my = services.get("sdk.activity.my");
        services.put("sdk.activity.my", call -> {
            JSONObject answer = (JSONObject) my.answer(call);
            synchronized (this) {
                String name = call.get("username");
                answer.put("vBind", wechat.containsKey(name) ? 1 : 0).put("nickName", wechat.getOrDefault(name, "")).put("avatar", "")
                        .put("zBind", alipay.containsKey(name) ? 1 : 0).put("zfbAccount", alipay.getOrDefault(name, ""))
                        .put("ruleList", rules(name).toString()).put("liverConfig", anchorConfig(name).toString());
                JSONObject config = new JSONObject(answer.getString("config"));
                answer.put("config", config.put("bindStep", "1. 复制下方绑定码\n2. 打开微信，关注公众号“5aw手游”（点击可复制并跳转）\n3. 在公众号中发送绑定码，完成绑定")
                        .put("wechatPublicAccount", "5aw手游").toString());
            }
            return answer;
        });
        // the login answers say whether the account is an anchor
        for (String login : Arrays.asList("sdk.user.login", "sdk.user.mobileSmsLogin", "sdk.user.mobileTokenLogin", "sdk.user.mobileOneKeyLogin")) {
            StandInServer.Service service = services.get(login);
            if (service != null) services.put(login, call -> {
                JSONObject answer = (JSONObject) service.answer(call);
                return answer.put("is_anchor", anchors.contains(answer.optString("user_name")) ? 1 : 0);
            });
        }
    }

    /** Registers a service as the channel's (its sign checked), one call at a time. */
    private void put(Map<String, StandInServer.Service> services, String name, StandInServer.Service answer) {
        server.channel.put(services, name, call -> {
            synchronized (this) {
                return answer.answer(call);
            }
        });
    }

    /** WeChat's side: the account that got this bind code is bound to the WeChat user with this nickname. */
    public synchronized void wechatBind(String code, String nickName) throws StandInServer.Refused {
        String name = bindCodes.remove(code);
        if (name == null) throw new StandInServer.Refused("绑定码无效");
        if (alipay.containsKey(name)) throw new StandInServer.Refused("微信、支付宝,仅能绑定一种方式");
        wechat.put(name, nickName);
        server.note("wechat bound " + name + " to " + nickName);
    }

    /** The live packet's countdown ends now (in place of waiting its minutes). */
    public synchronized void open(String grantId) throws StandInServer.Refused {
        grant(grantId).endTime = now();
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The exchange settings of each kind: the account's balance, the amounts, the first one and the rule. */
    private JSONObject rules(String name) throws Exception {
        BigDecimal balance = server.activity.player(name).balance;
        JSONObject rules = new JSONObject();
        for (String kind : EXCHANGE_KINDS) {
            rules.put(kind, new JSONObject().put("bonus", balance.toPlainString()).put("quota", new JSONArray(QUOTA).toString()).put("onceWd", QUOTA.get(0))
                    .put("rewardType", ActivityServices.KINDS.indexOf(kind))
                    .put("wdRule", "1. 兑换金额不能超过可兑换金额[" + balance.toPlainString() + "元]\r\n2. [" + QUOTA.get(0) + "元]仅可兑换一次\r\n3. 兑换后1-3个工作日内到账"));
        }
        return rules;
    }

    private Object exchange(StandInServer.Call call) throws Exception {
        String name = call.get("username"), amount = call.get("amount");
        ActivityServices.Player p = server.activity.player(name);
        if (!QUOTA.contains(amount) || !EXCHANGE_KINDS.contains(ActivityServices.KINDS.get(Integer.parseInt(call.get("rewardType"))))) {
            throw new StandInServer.Refused("兑换金额错误");
        }
        if (!wechat.containsKey(name) && !alipay.containsKey(name)) throw new StandInServer.Refused("请先绑定微信或者支付宝");
        if (server.channel.account(name).idCard.isEmpty()) throw new StandInServer.Refused("用户尚未实名,请先进行实名认证");
        List<String> done = exchanged.computeIfAbsent(name, k -> new ArrayList<>());
        if (amount.equals(QUOTA.get(0)) && done.contains(amount)) throw new StandInServer.Refused("NotReachTarget:" + QUOTA.get(0) + "元仅可兑换一次，请选择其他金额");
        if (p.balance.compareTo(new BigDecimal(amount)) < 0) {
            throw new StandInServer.Refused("NotReachTarget:您的可兑换金额为" + p.balance.toPlainString() + "元，未达到" + amount + "元的兑换条件");
        }
        p.balance = p.balance.subtract(new BigDecimal(amount));
        done.add(amount);
        p.details.add(new JSONObject().put("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())).put("amount", amount)
                .put("status", 0).put("message", "兑换到" + (wechat.containsKey(name) ? "微信" : "支付宝")));
        return "";
    }

    /** An anchor's reward settings: off for a player; for an anchor the most lucky packets its balance pays. */
    private JSONObject anchorConfig(String name) throws Exception {
        String rule = "1. 主播开播时发放直播间红包\n2. 倒计时结束后即可开抢，每人每个红包限领一次\n3. 领取的红包计入可兑换金额";
        if (!anchors.contains(name)) return new JSONObject().put("state", 0).put("rule", rule);
        BigDecimal balance = server.activity.player(name).balance;
        int max = 0;
        while (cost(max + 1).compareTo(balance) <= 0) max++;
        JSONArray gears = new JSONArray();
        String[][] g = {{"10", "1"}, {"10", "5"}, {"20", "10"}};
        for (int i = 0; i < g.length; i++) {
            if (new BigDecimal(g[i][1]).compareTo(balance) <= 0) gears.put(new JSONObject().put("id", i + 1).put("num", Integer.parseInt(g[i][0])).put("amount", g[i][1]));
        }
        JSONArray types = new JSONArray().put(new JSONObject().put("reward_type", 1).put("name", "拼手气红包").put("rewardMaxNum", max).put("ratio", RATIO).put("avg", AVG));
        if (gears.length() > 0) types.put(new JSONObject().put("reward_type", 2).put("name", "定额红包").put("rewardGear", gears));
        return new JSONObject().put("state", 1).put("rule", rule).put("rewardTypeConfig", types);
    }

    /** The lucky packets among n: none below 20, 2 up to 200, then one in a hundred. */
    private static int lucky(int n) {
        return n < 20 ? 0 : n <= 200 ? 2 : n / 100;
    }

    /** What n lucky packets cost: the basic ones the average, the lucky ones the average times the ratio. */
    private static BigDecimal cost(int n) {
        int lucky = lucky(n);
        return AVG.multiply(BigDecimal.valueOf(n - lucky)).add(AVG.multiply(BigDecimal.valueOf((long) lucky * RATIO)));
    }

    private Object send(StandInServer.Call call) throws Exception {
        reward(call.get("username"), call.get("liverRewardType"), call.get("num"), call.get("ttl"), call.get("gearId"));
        return "";
    }

    /** An anchor sends a live red packet of type 1 (from another phone: a test or the start's "server" step); returns its id. */
    public synchronized int reward(String name, String rewardType, String count, String minutes) throws Exception {
        return reward(name, rewardType, count, minutes, null);
    }

    /** An anchor sends a live red packet (type 2: of the gear with this id); returns its id. */
    public synchronized int reward(String name, String rewardType, String count, String minutes, String gearId) throws Exception {
        ActivityServices.Player p = server.activity.player(name);
        if (!anchors.contains(name)) throw new StandInServer.Refused("您还不是主播");
        int type = Integer.parseInt(rewardType), num = Integer.parseInt(count), ttl = Integer.parseInt(minutes);
        if (!TIMES.containsKey(type) || !TIMES.get(type).contains(ttl)) throw new StandInServer.Refused("红包时间错误");
        Grant g = new Grant();
        if (type == 1) {
            if (num < 1) throw new StandInServer.Refused("红包个数输入值最小为:1个.");
            g.total = cost(num);
            for (int i = 0; i < num; i++) g.shares.add(i < lucky(num) ? AVG.multiply(BigDecimal.valueOf(RATIO)) : AVG);
            Collections.shuffle(g.shares, random);
            g.name = "拼手气红包";
        } else {
            JSONArray gears = anchorConfig(name).getJSONArray("rewardTypeConfig").getJSONObject(1).getJSONArray("rewardGear");
            JSONObject gear = null;
            for (int i = 0; i < gears.length(); i++) if (String.valueOf(gears.getJSONObject(i).getInt("id")).equals(gearId)) gear = gears.getJSONObject(i);
            if (gear == null || gear.getInt("num") != num) throw new StandInServer.Refused("红包档位错误");
            g.total = new BigDecimal(gear.getString("amount"));
            BigDecimal each = g.total.divide(BigDecimal.valueOf(num), 2, RoundingMode.DOWN);
            for (int i = 0; i < num; i++) g.shares.add(i < num - 1 ? each : g.total.subtract(each.multiply(BigDecimal.valueOf(num - 1))));
            g.name = "定额红包";
        }
        if (g.total.compareTo(p.balance) > 0) throw new StandInServer.Refused("余额不足，请调整");
        p.balance = p.balance.subtract(g.total);
        g.id = grants.size() + 1;
        g.anchor = name;
        g.num = num;
        g.endTime = now() + ttl * 60L;
        grants.add(g);
        server.note("live packet " + g.id + " sent by " + name + ": " + num + " for " + g.total.toPlainString() + " opens in " + ttl + "min");
        return g.id;
    }

    private Object list(StandInServer.Call call) throws Exception {
        String name = call.get("username");
        server.channel.account(name);
        JSONArray list = new JSONArray();
        for (int i = grants.size() - 1; i >= 0; i--) {
            Grant g = grants.get(i);
            boolean done = g.shares.isEmpty() || g.gains.stream().anyMatch(x -> x.optString("username").equals(name));
            list.put(new JSONObject().put("id", g.id).put("status", done ? 1 : 0).put("profile", "").put("nickName", g.anchor).put("name", g.name).put("endTime", g.endTime));
        }
        return new JSONObject().put("rewardList", list);
    }

    private Object gain(StandInServer.Call call) throws Exception {
        return gain(call.get("username"), call.get("grantId"));
    }

    /** An account claims a share of a live packet (from the app, or another player's phone: a test or the start's "server" step). */
    public synchronized JSONObject gain(String name, String grantId) throws Exception {
        ActivityServices.Player p = server.activity.player(name);
        Grant g = grant(grantId);
        if (!wechat.containsKey(name) && !alipay.containsKey(name)) throw new StandInServer.Refused("请先绑定微信或者支付宝");
        if (now() < g.endTime) throw new StandInServer.Refused("倒计时结束才能领取");
        if (g.gains.stream().anyMatch(x -> x.optString("username").equals(name))) throw new StandInServer.Refused("已经领取过了该红包");
        if (g.shares.isEmpty()) return new JSONObject().put("gainState", 1);
        BigDecimal money = g.shares.remove(0);
        g.gains.add(new JSONObject().put("username", name).put("money", money.toPlainString()).put("get_time", now()));
        p.balance = p.balance.add(money);
        return new JSONObject().put("gainState", 0).put("money", money.toPlainString());
    }

    private Grant grant(String id) throws StandInServer.Refused {
        for (Grant g : grants) if (String.valueOf(g.id).equals(id)) return g;
        throw new StandInServer.Refused("红包不存在");
    }
}
