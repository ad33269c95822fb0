/*
 * Holds two amounts as primitive doubles. An absent value reads as 0.0, the same as a real zero
 * balance.
 */
package com.torretro.cx_ckd.model.vo.result;

import com.torretro.cx_ckd.base.data.BaseRespose;

public class InvoiceMoneyResultBean extends BaseRespose {

    private double balance;
    private double invoiceBalance;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getInvoiceBalance() {
        return invoiceBalance;
    }

    public void setInvoiceBalance(double invoiceBalance) {
        this.invoiceBalance = invoiceBalance;
    }
}
