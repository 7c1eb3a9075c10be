/*
 * Plain serializable data holder for a cloud configuration: a version string, native enable
 * settings for iPhone, iPad and Android, and native configs with a download string and two
 * ModelGopBean entries. The fields are public and there is no logic, so any of them can be null.
 */
package com.dradenor.voice.v1.evaluate.news.config.cloud;

import java.io.Serializable;

public class CloudConfig implements Serializable {

    public String version;
    public NativeEnableBean nativeEnable;
    public NativeConfigsBean nativeConfigs;

    public static class NativeEnableBean implements Serializable {
        public IphoneBean iphone;
        public IpadBean ipad;
        public AndroidBean android;

        public static class IphoneBean implements Serializable {
            public String apiLvl;
        }

        public static class IpadBean implements Serializable {
            public String apiLvl;
        }

        public static class AndroidBean implements Serializable {
            /**
             * Boxed Integer, so this can be null, unlike the int fields elsewhere.
             */
            public Integer memory;
            public String apiLvl;
        }
    }

    public static class NativeConfigsBean implements Serializable {
        public String download;
        public ModelGopBean enusgop;
        public ModelGopBean zhcngop;
    }
}
