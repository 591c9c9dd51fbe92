// Stands in for the app's backend server, which is not available here: an in-memory HTTP server
// on 127.0.0.1 that answers every call of app.prefs.ApiService from what it is sent.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppServer {
    private static final Map<Integer, AppServer> RUNNING = new HashMap<>();
    private static final Map<String, Integer> REWARDS = new LinkedHashMap<>();
    private static final Map<String, Integer> DAILY_LIMITS = Map.of("90", 30, "48", 10, "92", 10, "40", 5, "45", 5);
    private static final Map<String, Integer> COOL_SECONDS = Map.of("48", 120, "40", 60);
    private static final List<String> SESSION_PATHS = List.of("user/info", "app/config", "reward/login",
            "super/config", "wallet/info", "wallet/withdraw_all", "game/top_config", "game/reward_limit",
            "home/config", "task/center", "task/super_bean", "task/random_red_packet", "reward/video",
            "reward/ad");
    private static final int MIN_WITHDRAW = 30000;
    private static final int SUPER_VIDEOS = 3;
    /** What a double ("91") multiplies the last paid reward by. */
    private static final int DOUBLE_TIMES = 2;

    static {
        REWARDS.put("90", 1000);
        REWARDS.put("13", 500);
        REWARDS.put("48", 800);
        REWARDS.put("92", 2000);
        REWARDS.put("44", 1500);
        REWARDS.put("40", 2000);
        REWARDS.put("93", 1200);
        REWARDS.put("55", 30000);
        REWARDS.put("45", 600);
        REWARDS.put("99", 0);
    }

    /** One account, as the server keeps it. */
    public static class User {
        public int id;
        public String deviceId;
        public String token;
        public String rewardToken;
        public int points;
        public LocalDate registered = LocalDate.now();
        public int superVideos;
        public boolean superPending;
        public LocalDate day = LocalDate.now();
        public Map<String, Integer> todayCounts = new HashMap<>();
        public Map<String, Long> coolUntil = new HashMap<>();
        /** The last paid reward, which a double multiplies; null once doubled. */
        public String lastCode;
        public int lastPoints;
    }

    private final int port;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Gson gson = new Gson();
    private final List<User> users = new ArrayList<>();
    private final Set<String> usedTaskTokens = new HashSet<>();
    private int nextUserId = 10001;

    private AppServer(int port) throws IOException {
        this.port = port;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static synchronized AppServer start(int port) {
        AppServer server = RUNNING.get(port);
        if (server == null) {
            try {
                server = new AppServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
            }
            RUNNING.put(port, server);
        }
        return server;
    }

    public void stop() {
        synchronized (AppServer.class) {
            RUNNING.remove(port);
        }
        http.stop(0);
        executor.shutdown();
    }

    public synchronized User findUser(int id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> form = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        String session = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, Object> answer;
        synchronized (this) {
            answer = answer(path, session == null ? "" : session.split(" ")[0], form);
        }
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Map<String, Object> answer(String path, String token, Map<String, String> form) {
        if (path.equals("user/login")) {
            return login(form.getOrDefault("device_id", ""));
        }
        if (path.equals("user/real_name")) {
            return realName(form.getOrDefault("real_name", ""), form.getOrDefault("id_card", ""));
        }
        if (!SESSION_PATHS.contains(path)) {
            return null;
        }
        User user = null;
        for (User u : users) {
            if (u.token.equals(token)) {
                user = u;
            }
        }
        if (user == null) {
            return reply(401, false, "登录已过期，请重新登录", null);
        }
        switch (path) {
            case "user/info":
                return ok(map("login_user_id", user.id, "login_user_mobile", "", "game_status", true,
                        "new_three_cash_status", false, "new_or_old", false, "is_bind_wechat", false,
                        "wechat_nick_name", ""));
            case "app/config":
                List<Object> rewardList = new ArrayList<>();
                for (Map.Entry<String, Integer> reward : REWARDS.entrySet()) {
                    rewardList.add(map("code", reward.getKey(), "point", String.valueOf(reward.getValue())));
                }
                return ok(map("home_ad_refresh_rate", 4, "advert_video_ad_num", 1, "double_times", DOUBLE_TIMES,
                        "reward_list", rewardList));
            case "reward/login":
                if (user.rewardToken == null) {
                    user.rewardToken = UUID.randomUUID().toString();
                }
                return ok(user.rewardToken);
            case "super/config":
                if (user.rewardToken == null || !user.rewardToken.equals(form.get("reward_token"))) {
                    return reply(401, false, "登录已过期，请重新登录", null);
                }
                return ok(user.superPending ? map() : null);
            case "wallet/info":
                String yuan = String.format(Locale.ROOT, "%.2f", user.points / 100000.0);
                return ok(map("balance_point", user.points, "balance", yuan,
                        "is_today_register", user.registered.equals(LocalDate.now()), "coin_data", map("coin", yuan)));
            case "wallet/withdraw_all":
                return withdrawAll(user);
            case "game/top_config":
                int topTimes = today(user, "92");
                return ok(map("step_total", 5, "times", topTimes, "limit", 10, "status", topTimes >= 10 ? 4 : 1));
            case "game/reward_limit":
                return ok(map("limit", "30", "times", String.valueOf(today(user, "90") + today(user, "91")),
                        "game_double_count", DOUBLE_TIMES, "status", 1));
            case "home/config":
                return ok(map("is_switch", 1, "status", 1, "super_bubble_open", 1, "cool_time", "15"));
            case "task/center":
                return ok(task(user, "48", map("cool_time", coolLeft(user, "48"))));
            case "task/super_bean":
                return ok(task(user, "40", map("bean_type", 1, "cool_time", coolLeft(user, "40"))));
            case "task/random_red_packet":
                return ok(task(user, "45", map("advert_position", "45", "cool_time", 30)));
            default:
                return settle(user, form.getOrDefault("code", ""), form.getOrDefault("task_token", ""));
        }
    }

    private Map<String, Object> login(String deviceId) {
        User user = null;
        for (User u : users) {
            if (u.deviceId.equals(deviceId)) {
                user = u;
            }
        }
        boolean isNew = user == null;
        if (isNew) {
            user = new User();
            user.id = nextUserId++;
            user.deviceId = deviceId;
            user.token = UUID.randomUUID().toString();
            users.add(user);
        }
        return ok(map("token", user.token, "user_id", String.valueOf(user.id), "user_type", 1,
                "is_new_user", isNew, "alert", map("point", String.valueOf(REWARDS.get("55")))));
    }

    private Map<String, Object> realName(String name, String idCard) {
        if (name.length() < 2 || name.length() > 20 || name.matches(".*\\d.*")) {
            return reply(400, false, "姓名格式不正确", null);
        }
        if (!idCard.matches("\\d{17}[\\dX]")) {
            return reply(400, false, "身份证号格式不正确", null);
        }
        return ok("ok");
    }

    private Map<String, Object> withdrawAll(User user) {
        if (user.points < MIN_WITHDRAW) {
            return reply(400, false, "余额不足0.3元", null);
        }
        if (user.superVideos < SUPER_VIDEOS) {
            user.superPending = true;
            return reply(200, false, "观看视频后即可提现",
                    map("task_type", 2, "times", SUPER_VIDEOS, "need_times", SUPER_VIDEOS - user.superVideos));
        }
        user.points = 0;
        user.superVideos = 0;
        user.superPending = false;
        return reply(200, true, "提现成功", map("task_type", 1, "times", SUPER_VIDEOS, "need_times", 0));
    }

    /** Settles one watched video (reward/video and reward/ad); a double pays the last reward again. */
    private Map<String, Object> settle(User user, String code, String taskToken) {
        boolean isDouble = code.equals("91");
        Integer point = isDouble ? (user.lastCode == null ? null : user.lastPoints) : REWARDS.get(code);
        if (point == null) {
            return reply(400, false, isDouble ? "没有可翻倍的奖励" : "未知的奖励类型", null);
        }
        if (taskToken.isEmpty() || usedTaskTokens.contains(taskToken)) {
            return reply(400, false, "任务凭证无效或已使用", null);
        }
        int times = today(user, code);
        if (DAILY_LIMITS.containsKey(code) && times >= DAILY_LIMITS.get(code)) {
            return reply(400, false, "今日次数已用完", null);
        }
        if (coolLeft(user, code) > 0) {
            return reply(400, false, "冷却中，请稍后再试", null);
        }
        usedTaskTokens.add(taskToken);
        user.points += isDouble ? point * (DOUBLE_TIMES - 1) : point;
        user.lastCode = isDouble ? null : code;
        user.lastPoints = point;
        user.todayCounts.put(code, times + 1);
        if (COOL_SECONDS.containsKey(code)) {
            user.coolUntil.put(code, System.currentTimeMillis() + COOL_SECONDS.get(code) * 1000L);
        }
        if (code.equals("99")) {
            user.superVideos++;
        }
        return ok(map("code", code, "point", String.valueOf(isDouble ? point * DOUBLE_TIMES : point)));
    }

    /** A TaskCenterInfo for a counted reward code, plus the given fields. */
    private Map<String, Object> task(User user, String code, Map<String, Object> extra) {
        int times = today(user, code);
        int limit = DAILY_LIMITS.get(code);
        Map<String, Object> info = map("limit", String.valueOf(limit), "times", String.valueOf(times),
                "status", times >= limit ? 4 : 1);
        info.putAll(extra);
        return info;
    }

    private int today(User user, String code) {
        if (!LocalDate.now().equals(user.day)) {
            user.day = LocalDate.now();
            user.todayCounts.clear();
        }
        return user.todayCounts.getOrDefault(code, 0);
    }

    private int coolLeft(User user, String code) {
        long left = user.coolUntil.getOrDefault(code, 0L) - System.currentTimeMillis();
        return left > 0 ? (int) ((left + 999) / 1000) : 0;
    }

    private static Map<String, Object> ok(Object data) {
        return reply(200, true, "ok", data);
    }

    private static Map<String, Object> reply(int code, boolean status, String message, Object data) {
        return map("code", code, "message", message, "status", status, "data", data);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
