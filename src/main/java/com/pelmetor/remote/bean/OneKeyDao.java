/*
 * Holds account details that Gson reads from the keys "UserName", "Uid", "Passwd" and "Regcount",
 * exposed through getters and setters. regcount is an int and reads 0 when absent.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class OneKeyDao
{
	@SerializedName("UserName")
	String	userName;
	@SerializedName("Uid")
	String	uid;
	@SerializedName("Passwd")
	String	passwd;
	@SerializedName("Regcount")
	int 	regcount;

	public String getUserName() {
		return userName;
	}

	public void setRegcount(int regcount) {
		this.regcount = regcount;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public int getRegcount() {
		return regcount;
	}

	/**
	 * Puts regcount in quotes like the strings, e.g. regcount='3'.
	 */
	@Override
	public String toString()
	{
		return "OneKeyDao{"+"userName='"+userName+'\''+", uid='"+uid+'\''+", passwd='"+passwd+'\''+", regcount='"+regcount+'\'' +'}';
	}
}
