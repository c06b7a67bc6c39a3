/*
 * Adds userName to the CidUser fields, so Gson writes it with them in CidLoginHelper's file.
 */
package com.dordavex.rh.utils.cidlogin;

import com.pelmetor.user.CidUser;

/**
 * CID 用户记录，另带用户名
 */
public class CidLoginUser extends CidUser {
    public String userName;
}
