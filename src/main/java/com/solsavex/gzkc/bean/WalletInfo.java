/*
 * Read-only wallet reply: a string balance, an int balance_point, a same-day-registration flag and
 * a nested CoinData whose coin is also a string. coin_data is null when never set, so check it
 * before calling getCoin.
 */
package com.solsavex.gzkc.bean;

public class WalletInfo {
    private String balance;
    private int balance_point;
    private boolean is_today_register;
    private CoinData coin_data;

    public String getBalance() {
        return balance;
    }

    public int getBalance_point() {
        return balance_point;
    }

    public boolean isIs_today_register() {
        return is_today_register;
    }

    public CoinData getCoin_data() {
        return coin_data;
    }

    public static class CoinData {
        private String coin;

        public String getCoin() {
            return coin;
        }
    }
}
