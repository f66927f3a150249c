/*
 * Read-only holder of a user's extension record and a list of role records. Every field has a
 * getter but no setter, so each value stays at its default (null or 0) unless something writes the
 * private field directly.
 */
package com.example.huayitms.bean;

import java.util.List;

public class UserBean {

    private UserExtDTO userExt;
    /**
     * Nothing here initialises the list, so it may be null when read.
     */
    private List<RolesDTO> roles;

    public UserExtDTO getUserExt() {
        return userExt;
    }

    public List<RolesDTO> getRoles() {
        return roles;
    }

    public static class UserExtDTO {

        private String nickName;
        private String avator;
        private String phone;
        private int sex;
        private String wechat;
        private int wechatPublic;

        public String getNickName() {
            return nickName;
        }

        public String getAvator() {
            return avator;
        }

        public String getPhone() {
            return phone;
        }

        public int getSex() {
            return sex;
        }

        public String getWechat() {
            return wechat;
        }

        public int getWechatPublic() {
            return wechatPublic;
        }
    }

    public static class RolesDTO {

        private String roleNameCN;

        public String getRoleNameCN() {
            return roleNameCN;
        }
    }
}
