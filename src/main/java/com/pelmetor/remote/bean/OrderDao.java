/*
 * Describes one order: its own id, the cpOrder and channelOrder references, an integer amount and
 * a currency code, each mapped to the same-named JSON key. The five-argument constructor sets
 * everything at once, and the setters allow later changes. The amount carries no unit of its own
 * and is read together with currency.
 */
package com.pelmetor.remote.bean;

import com.google.gson.annotations.SerializedName;

public class OrderDao {
    @SerializedName("order")
    private String order;
    @SerializedName("cpOrder")
    private String cpOrder;
    @SerializedName("channelOrder")
    private String channelOrder;
    @SerializedName("amount")
    private int amount;
    @SerializedName("currency")
    private String currency;

    /**
     * Takes the values in field order and validates nothing, so null strings or a negative amount
     * are stored as given.
     */
    public OrderDao(String order, String cpOrder, String channelOrder, int amount, String currency) {
        this.order = order;
        this.cpOrder = cpOrder;
        this.channelOrder = channelOrder;
        this.amount = amount;
        this.currency = currency;
    }

    public String getOrder() {
        return order;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
    }

    public int getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }


    /**
     * Quotes the strings but not amount, e.g. amount=600.
     */
    @Override
    public String toString() {
        return "OrderDao{" +
                "order='" + order + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                ", channelOrder='" + channelOrder + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
