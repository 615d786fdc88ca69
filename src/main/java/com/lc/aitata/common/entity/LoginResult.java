/*
 * Holds a login response: a status code and, in data, the user's id, uuid, uuid_password, name and
 * avatar, all as strings. Every field keeps Java's default until its setter runs, so status reads
 * 0 and getData returns null when nothing was set.
 */
package com.lc.aitata.common.entity;

import com.lc.aitata.base.BaseResult;

/** 登录结果：status 1成功 2密码错误 3账号禁用 4手机号不存在 */
public class LoginResult extends BaseResult {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All five values are plain strings with no checks, and each getter returns exactly what its
     * setter stored.
     */
    public static class DataBean {
        private String user_id;
        private String uuid;
        private String uuid_password;
        private String user_name;
        private String user_avatar;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid_password() {
            return uuid_password;
        }

        public void setUuid_password(String uuid_password) {
            this.uuid_password = uuid_password;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }
    }
}
