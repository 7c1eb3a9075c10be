// Stand-in for the Alipay SDK (com.alipay, not served by any registry): a device report
// request.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.util.Map;

public class DataReportRequest {
    public String os;
    public String rpcVersion;
    public String bizType;
    public Map<String, String> bizData;
    public String deviceData;
}
