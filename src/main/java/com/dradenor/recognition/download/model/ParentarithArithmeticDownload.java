/*
 * Response model and request description for the handwriting model download info. Input only fills
 * InputBase's fields with the response class, the endpoint path, a product id and a method code,
 * and adds no parameters.
 */
package com.dradenor.recognition.download.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The newest handwriting models: the math model (version, path, md5) and the Chinese one
 * (ywOnlineModel), each an archive to download from path.
 */
public class ParentarithArithmeticDownload implements Serializable {

    public static class YwOnlineModel implements Serializable {
        /**
         * Empty-string defaults, and a nested model created up front, give readers non-null values
         * until something assigns them.
         */
        public String version = "";
        public String path = "";
        public String md5 = "";
    }

    public String version = "";
    public String path = "";
    public String md5 = "";
    public YwOnlineModel ywOnlineModel = new YwOnlineModel();

    public static class Input extends InputBase {
        /**
         * Private, so requests come only from buildInput.
         */
        private Input() {
            this.__aClass = ParentarithArithmeticDownload.class;
            this.__url = "/parentarith/arithmetic/download";
            this.__pid = "zybksfxx";
            this.__method = 1;
        }

        public static Input buildInput() {
            return new Input();
        }

        @Override
        public Map<String, Object> getParams() {
            return new HashMap<>();
        }

        @Override
        public String toString() {
            return "/parentarith/arithmetic/download?";
        }
    }
}
