// Stand-in for the billing library (not rebuilt): the outcome of a billing call.
package com.tjhello.lib.billing.base.info;

public class BillingEasyResult {

    public boolean isSuccess;
    public String responseMsg;

    public BillingEasyResult(boolean isSuccess, String responseMsg) {
        this.isSuccess = isSuccess;
        this.responseMsg = responseMsg;
    }
}
