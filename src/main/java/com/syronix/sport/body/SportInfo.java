/*
 * Holds the settings for one sport session: name and ids, ready count, body detection value,
 * camera position, orientation, a config object and a detection listener. Callers build instances
 * with the nested Builder. It starts from fixed defaults, lets chained setters override some
 * fields, and build() copies every field into a new SportInfo. The @SerializedName keys give the
 * JSON names Gson uses for the plain fields. SportInfo exposes getters but no setters.
 */
package com.syronix.sport.body;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.sport.BaseListener;
import com.syronix.sport.DetectionListener;

public class SportInfo {
    /**
     * PatchProxy reads this field when deciding whether a loaded patch replaces a method of this
     * class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @SerializedName("sport_name")
    private String sportName;
    @SerializedName("sport_type")
    private int sportType;
    @SerializedName("sport_id")
    private int sportId;
    @SerializedName("ready_count")
    private int readyCount;
    @SerializedName("body_height")
    private int bodyHeight;
    @SerializedName("camera_position")
    private int cameraPosition;
    @SerializedName("orientation")
    private int orientation;

    private BaseListener config;
    private DetectionListener listener;

    /**
     * Copies each builder field, so later setter calls on the same Builder do not change this
     * instance; config and listener are shared references.
     */
    public SportInfo(Builder builder) {
        sportName = builder.sportName;
        sportType = builder.sportType;
        sportId = builder.sportId;
        readyCount = builder.readyCount;
        bodyHeight = builder.bodyHeight;
        cameraPosition = builder.cameraPosition;
        orientation = builder.orientation;
        config = builder.config;
        listener = builder.listener;
    }

    public int getSportId() {
        return sportId;
    }

    public int getReadyCount() {
        return readyCount;
    }

    public int getCameraPosition() {
        return cameraPosition;
    }

    /** The body detection mode ("body_height"): 1 leaves the feet out of the whole-body check. */
    public int getBodyDetectMode() {
        // Builder has no setter for this field, so instances from build() carry its default 0.
        return bodyHeight;
    }

    public int getOrientation() {
        return orientation;
    }

    public BaseListener getConfig() {
        return config;
    }

    public DetectionListener getListener() {
        return listener;
    }

    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        
        /**
         * Defaults apply when a setter is not called; sportName, sportType and bodyHeight have no
         * setter, so build() passes "", 2 and 0 for them.
         */
        private String sportName = "";
        private int sportType = 2;
        private int sportId = 1;
        private int readyCount = 1;
        private int bodyHeight = 0;
        private int cameraPosition = 1;
        private int orientation = 1;

        private BaseListener config;
        private DetectionListener listener;

        /**
         * Each setter stores its value unchecked and returns this, so calls chain, e.g. new
         * Builder().setSportId(3).setReadyCount(2).build().
         */
        public Builder setSportId(int sportId) {
            this.sportId = sportId;
            return this;
        }

        public Builder setReadyCount(int readyCount) {
            this.readyCount = readyCount;
            return this;
        }

        public Builder setCameraPosition(int cameraPosition) {
            this.cameraPosition = cameraPosition;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setConfig(BaseListener config) {
            this.config = config;
            return this;
        }

        public Builder setListener(DetectionListener listener) {
            this.listener = listener;
            return this;
        }

        public SportInfo build() {
            // A loaded patch may supply the result; otherwise each call creates a fresh SportInfo,
            // so one Builder can produce several independent instances.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29363, new Class[0], SportInfo.class)    ;
            if (result.isSupported) {
                return (SportInfo) result.result;
            } else {
                return new SportInfo(this);
            }
        }
    }
}
