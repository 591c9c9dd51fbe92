/*
 * Shows today's task progress and runs one rewarded-video task. initData fetches TaskCenterInfo
 * into tv_progress and leaves the text as laid out if the reply or its data is null. Confirm plays
 * a video with "48"; onReward submits the task token and oaid with the same "48". Only a code-200
 * reply with data sets RESULT_OK with reward_coin and finishes. Close finishes without setResult,
 * which Android reports to the caller as RESULT_CANCELED.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Intent;
import android.widget.TextView;

import app.common.core.ad.AdCallback;
import app.common.core.ad.AdManager;
import app.prefs.ApiService;
import app.prefs.DataCallback;
import app.util.ToastUtil;

import com.solsavex.gzkc.R;
import com.solsavex.gzkc.base.BaseActivity1;
import com.solsavex.gzkc.bean.BaseData;
import com.solsavex.gzkc.bean.HomeBubbleReward;
import com.solsavex.gzkc.bean.TaskCenterInfo;

/**
 * The task screen: today's progress and one video task; a paid reward returns its points as the
 * "reward_coin" extra.
 */
public class GameTaskPopAct extends BaseActivity1 {
    private TextView tv_progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_task;
    }

    @Override
    public void initView() {
        tv_progress = findViewById(R.id.tv_progress);
        findViewById(R.id.btn_confirm).setOnClickListener(v -> playVideo());
        findViewById(R.id.btn_close).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        ApiService.getInstance().getTaskCenterInfo(new DataCallback<BaseData<TaskCenterInfo>>() {
            @Override
            public void onSuccess(BaseData<TaskCenterInfo> result) {
                if (result != null && result.getData() != null) {
                    tv_progress.setText("今日任务 " + result.getData().getTimes() + "/" + result.getData().getLimit());
                }
            }
        });
    }

    private void playVideo() {
        AdManager.getInstance().showRewardVideo(this, "", "48", new AdCallback() {
            @Override
            public void onReward(String taskToken, String oaid) {
                ApiService.getInstance().submitVideoReward(taskToken, oaid, "48", false, new DataCallback<BaseData<HomeBubbleReward>>() {
                    @Override
                    public void onSuccess(BaseData<HomeBubbleReward> result) {
                        // On failure the screen stays open with a toast, so another video can be
                        // tried. The toast shows the server's message, or 领取失败 when there is no
                        // reply.
                        if (result != null && result.getCode() == 200 && result.getData() != null) {
                            // getPoint's value goes back as the reward_coin extra for the caller's
                            // onActivityResult.
                            setResult(RESULT_OK, new Intent().putExtra("reward_coin", result.getData().getPoint()));
                            finish();
                        } else {
                            ToastUtil.show(mContext, result == null ? "领取失败" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtil.show(mContext, message);
                    }
                });
            }

            // Completion, video errors and clicks are ignored, so a failed video just leaves the
            // screen as it was.
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onAdClick() {
            }
        });
    }
}
