/*
 * Holds the user's profile reply: DataBean's status flags, the login user id, the mobile number
 * and the WeChat nickname, each read through a getter. Nothing here sets the fields, so each value
 * is whatever filled the object, or Java's defaults (false, 0 and null) if it was never set.
 */
package com.solsavex.gzkc.bean;

public class Me extends BaseData<Me.DataBean> {

    public static class DataBean {
        private boolean game_status;
        private boolean new_three_cash_status;
        private boolean new_or_old;
        private int login_user_id;
        private String login_user_mobile;
        private boolean is_bind_wechat;
        private String wechat_nick_name;

        public boolean isGame_status() {
            return game_status;
        }

        public boolean isNew_three_cash_status() {
            return new_three_cash_status;
        }

        public boolean isNew_or_old() {
            return new_or_old;
        }

        public int getLogin_user_id() {
            return login_user_id;
        }

        public String getLogin_user_mobile() {
            return login_user_mobile;
        }

        public boolean isIs_bind_wechat() {
            return is_bind_wechat;
        }

        public String getWechat_nick_name() {
            return wechat_nick_name;
        }
    }
}
