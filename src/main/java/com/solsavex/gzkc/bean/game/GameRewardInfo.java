/*
 * An immutable value set once by the constructor. ScrollRewardAdapter shows avatarRes as an image
 * resource id, nickname unchanged, and amount with 元 appended.
 */
package com.solsavex.gzkc.bean.game;

/**
 * One entry of the home screen's reward strip.
 */
public class GameRewardInfo {
    private final String nickname;
    private final String amount;
    private final int avatarRes;

    public GameRewardInfo(String nickname, String amount, int avatarRes) {
        this.nickname = nickname;
        this.amount = amount;
        this.avatarRes = avatarRes;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAmount() {
        return amount;
    }

    public int getAvatarRes() {
        return avatarRes;
    }
}
