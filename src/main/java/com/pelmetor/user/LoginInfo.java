package com.pelmetor.user;

import java.io.Serializable;

/**
 * What the game passes to login: its app id and its agent (channel).
 */
public class LoginInfo implements Serializable {
    /**
     * appid is fixed at construction. Only the agent can change afterwards.
     */
    private int appid;
    private String agent;

    public LoginInfo(int appid, String agent) {
        this.appid = appid;
        this.agent = agent;
    }

    public int getAppid() {
        return appid;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }
}
