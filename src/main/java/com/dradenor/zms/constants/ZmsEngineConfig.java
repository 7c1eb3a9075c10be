/*
 * Gathers engine start-up settings as public fields: service endpoints, role and app tags, user
 * and room identity, camera size and profile, device and app descriptors, log location, a
 * report-failure limit, frame rate and several int flags. Some defaults are copied from static
 * values in ZmsUtils and DeviceUtils when an instance is constructed. Later changes to those
 * statics therefore do not reach an existing config.
 */
package com.dradenor.zms.constants;

import com.dradenor.zms.utils.DeviceStatusUtils;
import com.dradenor.zms.utils.DeviceUtils;
import com.dradenor.zms.utils.ZmsUtils;

public class ZmsEngineConfig {
    public String apiServer = "https://media-server.example";
    public String msgHttpServer = "https://media-server.example";
    public String roleTag = "audience";
    public String appTag = "";
    public String source = "android";
    public long userId = 0;
    public int camWidth = 320;
    public int camHeight = 240;
    public ZmsEngineCameraProfile cameraProfile = ZmsEngineCameraProfile.NONE_CameraProfile;
    public String roomId = "";
    public String liveRoomId = "";
    public String lessonId = "";
    public String device = "";
    public String osVersion = "";
    public String netType = "";
    public String appVersion = "";
    public String appName = "";
    public String logPath = "/data/user/0/com.syronix.airclass/files/zmslog";
    public int maxReportFails = 5;
    public int fps = 15;
    /**
     * Booleans from ZmsUtils become 1 or 0 here, to match the int form of the flag fields.
     */
    public int use_new_sdk = ZmsUtils.use_player_branch ? 1 : 0;
    public int playback_use_new_branch_player = ZmsUtils.playback_use_new_branch_player ? 1 : 0;
    public int rtcUseDOH = 0;
    public int useSoundtouch = 0;
    public int use_new_method_getCurrentTimeStamp = 0;
    public int useHwDecode = 0; //是否启用硬解码
    public int isH265HardwareSupported = DeviceUtils.isH265HardwareSupported;
    public int isHEVCSupported = DeviceUtils.isHEVCSupported;
    public int isVP9Supported = DeviceUtils.isVP9Supported;
    public int isVP8Supported = DeviceUtils.isVP8Supported;
    public int isAV1Supported = DeviceUtils.isAV1Supported;
    public String screeResolution = ZmsUtils.screeResolution;
    public DeviceStatusUtils deviceStatus;
}
