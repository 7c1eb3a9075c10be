/*
 * Holds the stream name, app ID, token and status returned for one live room, and builds the
 * request that fetches them. Input carries a room ID: buildInput creates it, getParams sends the
 * ID as the single "roomId" parameter, and toString renders the full request address with the ID
 * URL-encoded. Every method first offers its call to PatchProxy, and an installed patch's result
 * replaces the original body.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.NetworkConfig;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RoomData implements Serializable {

    /**
     * Strings start empty and the status starts at zero, so a fresh instance holds no nulls before
     * the response fills it.
     */
    public String streamName = "";
    public String appId = "";
    public String token = "";
    public int roomStatus = 0;

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String roomId;

        /**
         * The constructor is private, so outside code gets an Input only through buildInput.
         */
        private Input(String roomId) {
            __aClass = RoomData.class;
            __url = "/liveshow/live/room/app/data";
            __pid = "imp-live";
            __method = 1;
            this.roomId = roomId;
        }

        public static Input buildInput(String roomId) {
            // When a patch is installed for this method and reports support, its result is
            // returned in place of a new Input.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{roomId}, null, changeQuickRedirect, true, 17104, new Class[]{String.class}, Input.class);
            if (proxy.isSupported) {
                return (Input) proxy.result;
            }
            return new Input(roomId);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17102, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // The map has only the room ID, and a null roomId is put as a null value.
            HashMap hashMap = new HashMap();
            hashMap.put("roomId", roomId);
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17103, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // The host comes from resolving __pid, and the path repeats __url, so a change to
            // either field must be made here too.
            return NetworkConfig.resolveAddress(__pid) + "/liveshow/live/room/app/data?&roomId=" + StringUtils.urlEncode(roomId);
        }
    }
}
