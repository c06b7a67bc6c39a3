/*
 * Pairs a type string with a payment URL from the keys "type" and "PayUrl", both defaulting to
 * empty strings.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class TypeUrlDao {
	@SerializedName("type")
	private String type = "";
	@SerializedName("PayUrl")
	private String payUrl = "";


	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	/**
	 * Labels payUrl as url and leaves out the class name.
	 */
	@Override
	public String toString() {
		return "{" +
				"type='" + type + '\'' +
				", url='" + payUrl + '\'' +
				'}';
	}
}
