/*
 * Mutable holder for the player's role and zone data and the login uid. Each field starts as an
 * empty string rather than null, and setters store whatever they are given. RhSdk keeps one
 * instance in its gameRoleInfo field: SdkListenerImpl writes the uid, LoginNotifyRunnable reads
 * it, and adapters receive the instance for pay and role reporting.
 */
package com.dordavex.rh.entity;

/**
 * 游戏角色与区服信息，SJ_uid 为自有服务器返回的用户id
 */
public class GameRoleInfo {
    private String agent = "";
    private String balance = "";
    private String partyName = "";
    private String roleId = "";
    private String roleLevel = "";
    private String roleName = "";
    /**
     * scene_Id and agent are the two fields the jw adapter's setGameRoleInfo does not pass to the
     * SDK.
     */
    private String scene_Id = "";
    private String vip = "";
    private String zoneId = "";
    private String zoneName = "";
    /**
     * Written by SdkListenerImpl.onLoginSuccess from the reply's "uid"; empty until a server login
     * succeeds.
     */
    private String SJ_uid = "";

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getScene_Id() {
        return scene_Id;
    }

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSJ_uid() {
        return SJ_uid;
    }

    public void setSJ_uid(String SJ_uid) {
        this.SJ_uid = SJ_uid;
    }
}
