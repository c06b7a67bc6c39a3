/*
 * Public-field login result that Gson fills from JSON. Keys in mixed styles, such as "Uid",
 * "username" and "is_bund_mobile", map onto Java-style field names.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class CidLoginDao {
	@SerializedName("Timestamp")
	public String	timestamp;
	@SerializedName("Uid")
	public String	uid;
	@SerializedName("username")
	public String	userName;
	@SerializedName("smsToken")
	public String	smsToken;
	@SerializedName("UserType")
	public int		userType;
	@SerializedName("pwd")
	public String	pwd;
	@SerializedName("EncryptToken")
	public String	encryptToken;
	/**
	 * Stays false when "is_bund_mobile" is absent, because Gson keeps the initializer value.
	 */
	@SerializedName("is_bund_mobile")
	public boolean bundMobile = false;


	/**
	 * Labels smsToken as "token" and bundMobile as "bund_mobile".
	 */
	@Override
	public String toString() {
		return "CidLoginDao{" +
				"timestamp='" + timestamp + '\'' +
				", uid='" + uid + '\'' +
				", userName='" + userName + '\'' +
				", token='" + smsToken + '\'' +
				", userType=" + userType +
				", bund_mobile=" + bundMobile +
				", encryptToken='" + encryptToken + '\'' +
				", pwd='" + pwd + '\'' +
				'}';
	}
}
