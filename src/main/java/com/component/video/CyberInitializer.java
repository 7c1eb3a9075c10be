/*
 * Keeps one process-wide initializer that starts the player SDK installation and tells registered
 * callbacks the outcome. install returns early when o1_2.f(n0_2.e) is already true. Otherwise it
 * stores a new SdkContext in n0_2.b, picks a client id, and hands j.a a k_2.a_2 holding an
 * InstallListener and the static parameters. InstallListener later sets the shared installed flag
 * and drains the callbacks list, while addCallback either answers at once or queues. The static
 * accessors let InstallListener reach this private state.
 */
package com.component.video;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.cyberplayer.sdk.j;
import com.baidu.cyberplayer.sdk.k_2;
import com.baidu.cyberplayer.sdk.n0_2;
import com.baidu.cyberplayer.sdk.o1_2;
import com.baidu.mobads.container.util.IDManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class CyberInitializer {

    private static final CyberInitializer INSTANCE = new CyberInitializer();

    /**
     * Set by InstallListener on success and on error alike, so it means installation finished, not
     * that it succeeded.
     */
    private final AtomicBoolean installed = new AtomicBoolean(false);
    /**
     * Copy-on-write so InstallListener can iterate while addCallback adds; an entry is removed by
     * whichever side answers it.
     */
    private final CopyOnWriteArrayList<InstallCallback> callbacks = new CopyOnWriteArrayList<>();

    public static AtomicBoolean getInstalledFlag(CyberInitializer initializer) {
        return initializer.installed;
    }

    public static CopyOnWriteArrayList<InstallCallback> getCallbacks(CyberInitializer initializer) {
        return initializer.callbacks;
    }

    public static CyberInitializer getInstance() {
        return INSTANCE;
    }

    public void addCallback(InstallCallback callback) {
        if (callback == null) {
            return;
        }
        // Once installed, the callback runs on the caller's thread and is never queued; its
        // argument comes from o1_2.f(n0_2.e), not from the flag.
        if (installed.get()) {
            callback.onInstalled(o1_2.f(n0_2.e));
        } else {
            callbacks.add(callback);
            // Re-checks after adding, because the listener may have set the flag and drained the
            // list between the first check and the add. Only one side's remove succeeds, so the
            // callback runs exactly once.
            if (installed.get() && callbacks.remove(callback)) {
                callback.onInstalled(o1_2.f(n0_2.e));
            }
        }
    }

    public void install(Context context) {
        try {
            if (o1_2.f(n0_2.e)) {
                return;
            }
            // An empty or null id falls back to DEFAULT_CLIENT_ID, the same rule
            // DefaultGlobalOptions.getClientId applies.
            String clientId = IDManager.getInstance().a(context);
            if (TextUtils.isEmpty(clientId)) {
                clientId = DefaultGlobalOptions.DEFAULT_CLIENT_ID;
            }
            // n0_2.b is assigned before options are read; SdkContext does not override
            // getCyberGlobalOptions, so the options come from o4.a_2.
            o4.c_2 options = (n0_2.b = new SdkContext(context)).getCyberGlobalOptions();
            if (options != null) {
                int mLogLevel = options.getCyberLogLevel();
                // Only levels above 1 are copied, so levels 0 and 1 leave c_2.a unchanged.
                if (mLogLevel > 1) {
                    com.baidu.cyberplayer.sdk.c_2.a = mLogLevel;
                }
            }

            // Insertion-ordered map that receives the entries of params and is passed on as the
            // bundle's b field.
            LinkedHashMap<String, String> staticParams = new LinkedHashMap<>();
            HashMap<String, String> params = new HashMap<>();
            params.put("cyber_log_turn_on", "1");
            if (params.size() != 0) {
                staticParams.putAll(params);
            }

            InstallListener installListener = new InstallListener(this);
            k_2.a_2 enages = new k_2.a_2<>();
            enages.c = installListener;
            enages.b = staticParams;
            enages.a = Integer.MIN_VALUE;
            // Results reach callbacks only through the InstallListener stored in the bundle, not
            // through this call.
            j.a(context, 1, clientId, enages);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static class PlayConfigProvider implements o4.h_2 {

        private PlayConfigProvider() {
        }

        @Override
        public String getConfigContent() {
            // Fixed JSON whose .rules send the extensions m3u8 and flv to the flv group, and
            // everything else, through empty conditions, to the default group.
            return "{\"enable_player_policy\":0,\"enable_player_config_downloader_cfg_item\":\"1\",\"need_full_path\":\"1\",\"throughput_io_sample_type\":\"4\",\"enable_buffer_control_in_downloader\":\"0\",\"support_range_request\":\"0\",\"need_hide_cache\":\"1\",\"downloader_priority_schedule_mode\":\"2\",\"downloader_cfg_item\":{\"reconnect_cfg\":{\"total_timeout\":80000,\"pre_render_total_timeout\":5000000,\"enable_4xx_rec\":1,\"4xx_rec_num\":30},\"retry_cfg\":{\"total_timeout\":10000}},\".groups\":{\"default\":{\"exp_host_support_pcdn\":\"1\",\"need_full_path\":\"0\",\"throughput_io_sample_type\":\"0\",\"enable_buffer_control_in_downloader\":\"1\",\"support_range_request\":\"1\",\"need_hide_cache\":\"1\",\"download_file_size_verify_mode\":\"2\",\"downloader_priority_schedule_mode\":\"1\",\"downloader_cfg_item\":{\"reconnect_cfg\":{\"total_timeout\":80000,\"pre_render_total_timeout\":5000000,\"enable_4xx_rec\":1,\"4xx_rec_num\":30},\"retry_cfg\":{\"total_timeout\":10000}},\"start_play_buffer_cfg\":{\"enable_buffering_fast_check\":1,\"high_water_mark_in_bytes\":2048000},\"video_bind_4g_mode\":\"1\",\"enable_s2h\":\"1\",\"exp_extractor_use_downloader_mp4\":\"0\"},\"flv\":{\"sample_queue_size\":\"9\",\"enable_http_403_reconnect\":\"1\",\"enable_http_404_reconnect\":\"0\",\"tcp_rw_timeout\":\"20000\",\"throughput_io_sample_type\":\"1\",\"downloader_cfg_item\":{\"reconnect_cfg\":{\"total_timeout\":1000,\"pre_render_total_timeout\":1000,\"disc_start_wait_total_t\":1000,\"disc_start_wait_disc_t\":900,\"disc_max_wait_time\":1000,\"default_rec_timeout\":10,\"enable_4xx_rec\":1,\"4xx_rec_num\":3,\"timeout_cache_thr\":200,\"disc_max_total_timeout\":3000,\"downgrade_force_ffmpeg\":1},\"retry_cfg\":{\"total_timeout\":5000,\"max_read_timeout_count\":2000,\"enable_check_wait_read\":1,\"enable_read_timeout_count\":1,\"wait_total_timeout\":2000,\"wait_max_time_thres\":2000,\"enable_ios_discon_read_to\":1,\"check_net_changed_time\":3000,\"check_net_recovery_time\":0,\"stop_retry_max_net_chg_time\":3000,\"stop_retry_net_chg_time_delta\":3000,\"stop_retry_max_disc_time\":0}}}},\".rules\":[{\".conditions\":{\"extension\":\"m3u8;flv\"},\".group\":\"flv\"},{\".conditions\":{},\".group\":\"default\"}]}";
        }

        @Override
        public String getConfigFileName() {
            return "";
        }
    }


    /**
     * Receives true after an install success and false after an install error.
     */
    public interface InstallCallback {
        void onInstalled(boolean installed);
    }

    /**
     * Stored in n0_2.b during install; it overrides only the app context and the play config of
     * o4.a_2.
     */
    public static class SdkContext extends o4.a_2 {

        private final Context context;

        public SdkContext(Context context) {
            this.context = context;
        }


        @Override
        public Context getAppContext() {
            // Hands out the application context rather than the one given, and null when
            // constructed with null.
            return context != null ? context.getApplicationContext() : null;
        }


        @Override
        public o4.h_2 getCyberPlayConfig() {
            return new PlayConfigProvider();
        }
    }

}
