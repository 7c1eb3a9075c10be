/*
 * Gathers a set of environment flags from local checks and relays a report request to a remote RPC
 * service, blocking the caller until a reply arrives or a timeout passes. collectEnvironmentFlags
 * runs file-existence probes, decoded-string checks, a line scan of one file, local port bind
 * probes and then addProcessFlags, putting a string into a JSONArray for each hit. reportData
 * copies a ReportRequest into a DataReportRequest, starts a ReportTask on a new thread, polls the
 * static ReportService.lastResult until it is non-null, then maps that reply back into a
 * ReportResult.
 */
package com.baidu.homework.activity.init;

import android.text.TextUtils;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

import model.ReportRequest;
import model.ReportResult;
import app.util.PathResolver;
import reporter.DataReporter;
import rpc.ReportService;
import rpc.ReportTask;
import text.TextDecoder;
import app.grade.StringUtils;

public final class EnvironmentChecker implements DataReporter {
    public static EnvironmentChecker instance = null;
    /**
     * Read by reportData without a null check, so it has to be assigned before the first report is
     * sent.
     */
    public static ReportService reportService = null;
    public static long lastReportTime = 0;

    /**
     * A Throwable anywhere stops the remaining checks but still returns the array with the flags
     * added so far, so a partial list is possible.
     */
    public static JSONArray collectEnvironmentFlags() {
        JSONArray flags = null;
        try {
            flags = new JSONArray();
            
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            if (fileExists(PathResolver.resolve(""))) flags.put("");
            
            String firstProperty = PathResolver.resolve("");
            boolean hasFirstProperty = false;
            // Decoding failures are swallowed and count the same as an empty result, so the flag
            // is simply left out.
            try {
                hasFirstProperty = !TextUtils.isEmpty(TextDecoder.decode(firstProperty));
            } catch (Throwable ignored) {}
            if (hasFirstProperty) flags.put("");
            
            String secondProperty = PathResolver.resolve("");
            boolean hasSecondProperty = false;
            try {
                hasSecondProperty = !TextUtils.isEmpty(TextDecoder.decode(secondProperty));
            } catch (Throwable ignored) {}
            if (hasSecondProperty) flags.put("");
            
            String thirdProperty = PathResolver.resolve("");
            boolean hasThirdProperty = false;
            try {
                hasThirdProperty = !TextUtils.isEmpty(TextDecoder.decode(thirdProperty));
            } catch (Throwable ignored) {}
            if (hasThirdProperty) flags.put("");
            
            boolean foundPattern = false;
            String pattern = PathResolver.resolve("");
            BufferedReader reader = null;
            try {
                // Stops at the first line containing the pattern; a missing or unreadable file
                // leaves foundPattern false.
                reader = new BufferedReader(new FileReader(PathResolver.resolve("")));
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.contains(pattern)) {
                        foundPattern = true;
                        break;
                    }
                }
                reader.close();
            } catch (Throwable ignored) {
            } finally {
                // On the found path the reader was already closed inside the try, so only the
                // other paths close it here.
                if (!foundPattern && reader != null) {
                    try { 
                        reader.close(); 
                    } catch (Throwable ignored) {}
                }
            }
            if (foundPattern) flags.put("");
            
            // Each probe binds and then releases the port; 27042 and 27043 each add two flags when
            // busy.
            if (isPortInUse(23946)) {
                flags.put("");
            }
            if (isPortInUse(27042)) {
                flags.put("");
                flags.put("");
            }
            if (isPortInUse(27043)) {
                flags.put("");
                flags.put("");
            }
            
            // Runs last, so its flags come after all the ones above in the array.
            addProcessFlags(flags);
        } catch (Throwable ignored) {}
        
        return flags;
    }

    /**
     * Adds up to four flags from a line-by-line scan of one file, and returns without changes when
     * that file does not exist.
     */
    public static void addProcessFlags(JSONArray flags) {
        BufferedReader reader = null;
        try {
            File sourceFile = new File(PathResolver.resolve(""));
            if (!sourceFile.exists()) {
                return;
            }
            
            reader = new BufferedReader(new FileReader(sourceFile));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains(PathResolver.resolve(""))) {
                    // Each put is guarded by a substring test on the array's whole serialized JSON
                    // text, which is rebuilt for every check on every line.
                    if (!flags.toString().contains("")) {
                        flags.put("");
                    }
                }
                if (line.contains(PathResolver.resolve(""))) {
                    if (!flags.toString().contains("")) {
                        flags.put("");
                    }
                }
                if (line.contains(PathResolver.resolve(""))) {
                    if (!flags.toString().contains("")) {
                        flags.put("");
                    }
                }
                if (line.contains(PathResolver.resolve(""))) {
                    if (!flags.toString().contains("")) {
                        flags.put("");
                    }
                }
            }
        } catch (Throwable ignored) {
        } finally {
            // Closes the reader on every path that opened it, including after exceptions swallowed
            // above.
            if (reader != null) {
                try { 
                    reader.close(); 
                } catch (IOException e) {}
            }
        }
    }

    // A port counts as in use when binding to it fails with a BindException.
    public static boolean isPortInUse(int port) {
        ServerSocket serverSocket = null;
        try {
            InetAddress address = InetAddress.getByName("");
            InetSocketAddress socketAddress = new InetSocketAddress(address, port);
            serverSocket = new ServerSocket();
            serverSocket.bind(socketAddress);
        } catch (BindException e) {
            return true;
        } catch (Throwable e) {
            return false;
        } finally {
            // Releases the socket whether or not binding worked, so the probe does not keep the
            // port afterwards.
            if (serverSocket != null) {
                try { 
                    serverSocket.close(); 
                } catch (Throwable ignored) {}
            }
        }
        return false;
    }

    /**
     * Any Throwable from File, such as a SecurityException, counts as a missing file.
     */
    public static boolean fileExists(String path) {
        try {
            File file = new File(path);
            return file.exists();
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public ReportResult reportData(ReportRequest request) throws InterruptedException {
        DataReportRequest reportRequest = new DataReportRequest();
        // A null request yields a null RPC request, which skips the call and makes the method
        // return null.
        if (request == null) {
            reportRequest = null;
        } else {
            reportRequest.os = request.os;
            reportRequest.rpcVersion = request.rpcVersion;
            reportRequest.bizType = "";
            // Four request values go into bizData under fixed keys; the other fields are copied
            // directly.
            reportRequest.bizData = new HashMap<String, String>();
            reportRequest.bizData.put("", request.firstBizValue);
            reportRequest.bizData.put("", request.secondBizValue);
            reportRequest.bizData.put("", request.thirdBizValue);
            reportRequest.bizData.put("", request.fourthBizValue);
            reportRequest.deviceData = request.deviceData;
        }
        
        ReportService service = EnvironmentChecker.reportService;
        DataReportResult rpcResult;
        if (reportRequest == null) {
            rpcResult = null;
        } else {
            // When the service has no dataReportService no thread is started, and the result is
            // whatever ReportService.lastResult already holds.
            if (service.dataReportService != null) {
                // Cleared before the thread starts so the polling loop waits for this call's reply
                // rather than reading an earlier one.
                ReportService.lastResult = null;
                new Thread(new ReportTask(service, reportRequest)).start();
                // Poll every 50 ms, for up to 300 s, until the RPC thread has stored a result.
                for (int i = 300000; ReportService.lastResult == null && i >= 0; i -= 50) {
                    Thread.sleep(50L);
                }
            }
            // If polling runs out, after at most 6001 sleeps of 50 ms, this is still null and the
            // method returns null.
            rpcResult = ReportService.lastResult;
        }
        ReportResult result = new ReportResult();
        result.success = false;
        result.resultCode = "";
        result.extraValue = "";
        
        // The defaults set above are discarded here; callers get null rather than a failed result.
        if (rpcResult == null) {
            return null;
        }

        result.success = rpcResult.success;
        result.resultCode = rpcResult.resultCode;
        Map<String, String> resultData = rpcResult.resultData;
        if (resultData != null) {
            result.firstValue = resultData.get("");
            result.secondValue = resultData.get("");
            result.thirdValue = resultData.get("");
            result.fourthValue = resultData.get("");
            result.fifthValue = resultData.get("");
            result.reservedValue = "";
            String codes = resultData.get("");
            // Picks the characters at index 0 and 2: for codes "xyz", firstCode is "x" and
            // secondCode is "z"; for "xy" only firstCode is set.
            if (StringUtils.isNotBlank(codes)) {
                if (codes.length() >= 1) {
                    result.firstCode = codes.charAt(0) + "";
                }
                if (codes.length() >= 3) {
                    result.secondCode = codes.charAt(2) + "";
                }
            }
            // extraValue keeps its default unless the key is present, and then takes the mapped
            // value even when that is null.
            if (resultData.containsKey("")) {
                result.extraValue = resultData.get("");
            }
        }
        return result;
    }
}
