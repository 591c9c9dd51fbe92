/*
 * Every endpoint method funnels into post. On the caller's thread, post captures the callback's
 * generic type, the base URL and the current session token, then queues the request on one shared
 * background thread. Requests therefore go out one at a time, in call order. The body is parsed
 * with Gson into the captured type. Every outcome (parsed result, non-200 HTTP status or
 * exception) is posted to the callback on the main looper. Endpoints differ only in path and form
 * fields.
 */
package app.prefs;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.solsavex.gzkc.R;
import com.solsavex.gzkc.ShuaApplication;
import com.solsavex.gzkc.bean.ActiveConfigInfo;
import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.ConfigInfo;
import com.solsavex.gzkc.bean.HomeBubbleReward;
import com.solsavex.gzkc.bean.HomeConfig;
import com.solsavex.gzkc.bean.LoginBean;
import com.solsavex.gzkc.bean.Me;
import com.solsavex.gzkc.bean.TaskCenterInfo;
import com.solsavex.gzkc.bean.WalletInfo;
import com.solsavex.gzkc.bean.WithdrawData;
import com.solsavex.gzkc.bean.game.GameHomeTopConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's HTTP client for its server (address: the api_base_url string). Each call posts a
 * form on a background thread with the session token in the Authorization header, parses the JSON
 * answer into the callback's type and delivers it on the main thread.
 */
public class ApiService {
    private static ApiService instance;
    /**
     * One thread for all requests, so a slow request delays every later one. Each request can wait
     * up to the 10-second connect and read timeouts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static synchronized ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    public void login(String deviceId, DataCallback<LoginBean> callback) {
        post("user/login", callback, "device_id", deviceId);
    }

    public void getUserInfo(DataCallback<Me> callback) {
        post("user/info", callback);
    }

    public void submitRealNameAuth(String realName, String idCard, DataCallback<BaseData<String>> callback) {
        post("user/real_name", callback, "real_name", realName, "id_card", idCard);
    }

    public void getConfig(DataCallback<BaseData<ConfigInfo>> callback) {
        post("app/config", callback);
    }

    public void rewardLogin(DataCallback<BaseData<String>> callback) {
        post("reward/login", callback);
    }

    public void getSuperConfig(String rewardToken, DataCallback<BaseData<ActiveConfigInfo>> callback) {
        post("super/config", callback, "reward_token", rewardToken);
    }

    public void getWalletInfo(DataCallback<BaseData<WalletInfo>> callback) {
        post("wallet/info", callback);
    }

    public void withdrawAll(DataCallback<BaseData<WithdrawData>> callback) {
        post("wallet/withdraw_all", callback);
    }

    public void getGameTopConfig(DataCallback<BaseData<GameHomeTopConfig>> callback) {
        post("game/top_config", callback);
    }

    public void getGameRewardLimit(DataCallback<BaseData<TaskCenterInfo>> callback) {
        post("game/reward_limit", callback);
    }

    public void getHomeConfig(DataCallback<BaseData<HomeConfig>> callback) {
        post("home/config", callback);
    }

    public void getTaskCenterInfo(DataCallback<BaseData<TaskCenterInfo>> callback) {
        post("task/center", callback);
    }

    public void getSuperBeanTask(DataCallback<BaseData<TaskCenterInfo>> callback) {
        post("task/super_bean", callback);
    }

    public void getRandomRedPacketInfo(DataCallback<BaseData<TaskCenterInfo>> callback) {
        post("task/random_red_packet", callback);
    }

    /**
     * ui_flow travels as the text "1" or "0".
     */
    public void submitVideoReward(String taskToken, String oaid, String code, boolean isUiFlow, DataCallback<BaseData<HomeBubbleReward>> callback) {
        post("reward/video", callback, "task_token", taskToken, "oaid", oaid, "code", code, "ui_flow", isUiFlow ? "1" : "0");
    }

    public void submitAdReward(String taskToken, String oaid, String code, String extra, DataCallback<BaseData<HomeBubbleReward>> callback) {
        post("reward/ad", callback, "task_token", taskToken, "oaid", oaid, "code", code, "extra", extra);
    }

    /**
     * params alternate name and value. A trailing name without a value is skipped by the loop
     * bound.
     */
    private <T> void post(String path, DataCallback<T> callback, String... params) {
        // Reads T from the callback's generic superclass, so callbacks are written as new
        // DataCallback<BaseData<X>>() {}. A subclass that extends DataCallback without a type
        // argument throws ClassCastException here, on the caller's thread, before anything is
        // queued.
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Base URL and path are joined with no separator, so the base string must end with "/" for
        // paths like "user/info".
        String url = ShuaApplication.getContext().getString(R.string.api_base_url) + path;
        // The token is captured now. A request queued before a login finishes still sends the
        // token as it was at call time.
        String token = ShuaApplication.sessionToken;
        executor.execute(() -> {
            try {
                StringBuilder form = new StringBuilder();
                // Example: params ("a", "1", "b", null) give a=1&b=. Null values become empty, and
                // only values are URL-encoded, not names.
                for (int i = 0; i + 1 < params.length; i += 2) {
                    form.append(i == 0 ? "" : "&").append(params[i]).append('=')
                            .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                // Without a token, the Authorization header is sent empty.
                connection.setRequestProperty("Authorization", token == null ? "" : token);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Any status other than 200, including other 2xx codes, goes to onError with the
                // HTTP code and reason phrase. The body is not parsed in that case.
                int httpCode = connection.getResponseCode();
                if (httpCode != HttpURLConnection.HTTP_OK) {
                    String message = connection.getResponseMessage();
                    mainHandler.post(() -> callback.onError(httpCode, message));
                    return;
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // read returns -1 at end of stream. The > 0 test also stops on a zero-byte
                    // read.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                // An empty body parses to null, which is passed on as the result.
                T result = gson.fromJson(body.toString("UTF-8"), type);
                // Goes through onResponse, not onSuccess, so a subclass can intercept the answer.
                mainHandler.post(() -> callback.onResponse(result));
            } catch (Exception e) {
                // Network, HTTP-setup and parse failures all report code -1. A null exception
                // message arrives as the text "null".
                mainHandler.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }
        });
    }
}
