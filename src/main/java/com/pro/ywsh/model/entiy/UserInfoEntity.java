/*
 * The logged-in user as stored by greenDAO in table "tb_user_info" (see UserInfoEntityDao): uid is
 * the key, isLogin marks the current user and lastLogoutTime is set on logout.
 */
package com.pro.ywsh.model.entiy;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity(nameInDb = "tb_user_info")
public class UserInfoEntity {
    /**
     * The String key gives each user id at most one row in tb_user_info.
     */
    @Id
    private String uid;
    /**
     * token, like the profile fields below, is kept as text exactly as set, with no checking here.
     */
    private String token;
    private String phone;
    private String nickname;
    private String realname;
    private String account;
    private String sex;
    private String headimg;
    private boolean isLogin;
    /**
     * A new entity holds 0 here until setLastLogoutTime is called.
     */
    private long lastLogoutTime;

    /**
     * The parameters follow the field order; greenDAO builds entities from rows through this
     * constructor, so adding or removing a field means changing it as well.
     */
    public UserInfoEntity(String uid, String token, String phone, String nickname, String realname,
            String account, String sex, String headimg, boolean isLogin, long lastLogoutTime) {
        this.uid = uid;
        this.token = token;
        this.phone = phone;
        this.nickname = nickname;
        this.realname = realname;
        this.account = account;
        this.sex = sex;
        this.headimg = headimg;
        this.isLogin = isLogin;
        this.lastLogoutTime = lastLogoutTime;
    }

    /**
     * The empty constructor leaves every field at its default: null strings, false and 0.
     */
    public UserInfoEntity() {
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return this.realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getAccount() {
        return this.account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getHeadimg() {
        return this.headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    /**
     * The getIsLogin and setIsLogin names follow the boolean field name isLogin as written.
     */
    public boolean getIsLogin() {
        return this.isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public long getLastLogoutTime() {
        return this.lastLogoutTime;
    }

    public void setLastLogoutTime(long lastLogoutTime) {
        this.lastLogoutTime = lastLogoutTime;
    }
}
