/*
 * Each log call checks the IRLogInit service at that moment, captures its config and common info,
 * and queues the post on one worker thread, so events go out one at a time in the order they were
 * logged. The worker stamps the event with the app id, cuid, uid and device ids, then posts it as
 * Gson JSON to the log URL. Any failure is printed and that event is dropped.
 */
package com.syronix.rlog.logger;

import com.dradenor.router.ServiceFactory;
import com.google.gson.Gson;
import com.homework.device.cuid.CuidProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends remote-log events while the app's IRLogInit has the log switched on: each event gets the
 * app's and user's facts and is posted as JSON to the log address, off the calling thread.
 */
public final class AppEventLogger {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single thread keeps posts in call order and off the caller's thread.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> new Thread(r, "RLog"));
    private static final Gson GSON = new Gson();
    private static OkHttpClient client;

    private AppEventLogger() {
    }

    public static boolean isEnabled() {
        return RLogConfig.isEnabled();
    }

    public static void log(BaseEvent event) {
        if (event == null) {
            return;
        }
        // The service is looked up on each call, so switching the log off affects later events,
        // while events already queued are still sent.
        IRLogInit init = ServiceFactory.getService(IRLogInit.class);
        if (init == null || !init.isEnabled()) {
            return;
        }
        RLogConfig config = init.getConfig();
        RLogCommonInfo info = init.getCommonInfo();
        // Config and info are captured on the caller's thread, but the event object itself is
        // filled in later on the worker.
        EXECUTOR.execute(() -> post(config, info, event));
    }

    private static void post(RLogConfig config, RLogCommonInfo info, BaseEvent event) {
        try {
            event.setAppID(config.getAppId());
            event.setCuid(CuidProvider.getCuid(config.getContext()));
            event.setUid(info.getUid());
            event.setDid(info.getDeviceId());
            event.setAdid(info.getADid());
            // For a "dot" event this gives the log URL followed by "?logType=dot&t=" and the
            // current time in milliseconds.
            String url = info.getLogUrl() + "?logType=" + event.getLogType() + "&t=" + System.currentTimeMillis();
            Request request = new Request.Builder().url(url).post(RequestBody.create(GSON.toJson(event), JSON)).build();
            // try-with-resources closes the response so that its connection is released even
            // though the body is never read.
            try (Response ignored = client().newCall(request).execute()) {
                // Only the delivery matters; the answer carries nothing for the app.
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily on first use and then reused for every later post.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
