/*
 * Carries the login reply. DataBean holds the token, user id and user type, which
 * GameSplashActivity passes on to AppPrefs.login or to the real-name callback. Alert holds one
 * point string. Fields have getters only, and nothing in the class sets them.
 */
package com.solsavex.gzkc.bean;

import java.io.Serializable;

public class LoginBean extends BaseData<LoginBean.DataBean> {

    public static class DataBean implements Serializable {
        private String token;
        private String user_id;
        private int user_type;
        private boolean is_new_user;
        private Alert alert;

        public String getToken() {
            return token;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getUser_type() {
            return user_type;
        }

        public boolean isIs_new_user() {
            return is_new_user;
        }

        public Alert getAlert() {
            return alert;
        }
    }

    public static class Alert implements Serializable {
        private String point;

        public String getPoint() {
            return point;
        }
    }
}
