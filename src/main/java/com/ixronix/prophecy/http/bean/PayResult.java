/*
 * Reads the result map that Alipay's PayTask.payV2 returns: resultStatus ("9000" = paid) and the
 * result text.
 */
package com.ixronix.prophecy.http.bean;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
