/*
 * Holds one line of a coin account history: a name, an int direction flag, an amount and a
 * creation time in milliseconds. The values of symbol are not defined here, and money is a double
 * with no sign rule of its own.
 */
package com.torretro.cx_ckd.model.vo.oldBean;

/**
 * 出行币明细
 */
public class MyVirtualBean2 {

    private String name;
    private int symbol;// 收支
    private double money;
    private long createDate;// 毫秒

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSymbol() {
        return symbol;
    }

    public void setSymbol(int symbol) {
        this.symbol = symbol;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
