package com.mqaw.sdk.entity;

/**
 * Stand-in for the channel SDK's order, which is not served: what the game sells in one pay.
 */
public class OrderInfo {
    private String goodsID;
    private String goodsName;
    private double amount;
    private int count;
    private String cpOrderID;

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCpOrderID(String cpOrderID) {
        this.cpOrderID = cpOrderID;
    }

    @Override
    public String toString() {
        return "goodsID=" + goodsID + " goodsName=" + goodsName + " amount=" + amount
                + " count=" + count + " cpOrderID=" + cpOrderID;
    }
}
