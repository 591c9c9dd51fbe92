/*
 * Shows the base reward and a "翻倍 x times" label, and stays open on confirm so the caller can show
 * the outcome. onCreate sets a new btn_confirm listener after GamePopup's, replacing
 * close-then-notify with notify only; btn_close keeps the base behaviour. The caller then calls
 * showDoubleResult on success or resetState to go back.
 */
package com.solsavex.gzkc.gameui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsavex.gzkc.R;

/**
 * 翻倍奖励弹窗：确认去看翻倍视频，弹窗留着等结果（showDoubleResult），关闭收下原奖励
 */
public class GameDoublePopup extends GamePopup {
    private final int point;
    private final int times;
    private TextView tvPoint;
    private View btnConfirm;

    public GameDoublePopup(Context context, int point, int times) {
        // point is passed to the base as null so it leaves tv_point alone; this class fills
        // tv_point from its own int.
        super(context, R.layout.popup_game_double, null);
        this.point = point;
        this.times = times;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvPoint = findViewById(R.id.tv_point);
        btnConfirm = findViewById(R.id.btn_confirm);
        ((TextView) findViewById(R.id.tv_times)).setText("翻倍 x" + times);
        resetState();
        btnConfirm.setOnClickListener(v -> listener.onConfirm());
    }

    // 翻倍到账：显示结果，翻倍按钮已用掉
    public void showDoubleResult(int count) {
        // For example, count 200 shows +200, and hiding the button prevents a second double.
        tvPoint.setText("+" + count);
        btnConfirm.setVisibility(View.GONE);
    }

    // 翻倍失败：回到原来的奖励
    public void resetState() {
        tvPoint.setText("+" + point);
        btnConfirm.setVisibility(View.VISIBLE);
    }
}
