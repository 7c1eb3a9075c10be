// Stand-in for the Alipay SDK (com.alipay, not served by any registry): a device report
// result.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportResult {
    public boolean success;
    public String resultCode;
    public Map<String, String> resultData;
}
