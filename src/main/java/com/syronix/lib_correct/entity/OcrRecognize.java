/*
 * Builds requests for the OCR recognize endpoint and holds the fields its result is read into. The
 * nested Input can only be created through buildInput, which sets the InputBase routing fields and
 * stores the request values. It then gives those values out in two forms: getParams as a map, and
 * toString as a query-style string. Both forms get the file list from filesJson, so they carry the
 * same JSON array.
 */
package com.syronix.lib_correct.entity;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OcrRecognize implements Serializable {
    /**
     * Result fields default to empty strings and zero rather than null.
     */
    public String recognizeId = "";
    public String title = "";
    public String sessionId ="";
    public String sid ="";
    public int recognizeType = 0;

    /**
     * The OCR request over the uploaded essay images: the grade, the example flag, the recognize
     * type, the files (pid and url, sent as a JSON array) and the source.
     */
    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int gradeId;
        public int isExample;
        public int type;
        public List<FilesItem> files;
        public int source;

        public static class FilesItem implements Serializable {
            public String pid;
            public String url;

            public FilesItem(String pid, String url) {
                this.pid = pid;
                this.url = url;
            }
        }

        /**
         * Private, so instances come only from buildInput. The four __ assignments fill the
         * InputBase routing fields before the request values are stored.
         */
        private Input(int gradeId, int isExample, int type, List<FilesItem> files, int source) {
            __aClass = OcrRecognize.class;
            __url = "/aiwriting/common/ocr/recognize";
            __pid = "aicorrect";
            __method = 1;
            this.gradeId = gradeId;
            this.isExample = isExample;
            this.type = type;
            this.files = files;
            this.source = source;
        }

        public static Input buildInput(int gradeId, int isExample, int type, List<FilesItem> files, int source) {
            return new Input(gradeId, isExample, type, files, source);
        }

        /**
         * Returns a JSON array string of {pid, url} objects. Null files gives "[]", and two items
         * give [{"pid":"p1","url":"u1"},{"pid":"p2","url":"u2"}]. A null pid or url leaves that
         * key out. A JSONException on put is swallowed, and the object is still appended.
         */
        private String filesJson() {
            JSONArray array = new JSONArray();
            if (files != null) {
                for (FilesItem item : files) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("pid", item.pid);
                        object.put("url", item.url);
                    } catch (org.json.JSONException ignored) {
                    }
                    array.put(object);
                }
            }
            return array.toString();
        }

        @Override
        public Map<String, Object> getParams() {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("gradeId", gradeId);
            hashMap.put("isExample", isExample);
            hashMap.put("type", type);
            // files goes in as the JSON string rather than the List, so every map value is a
            // String or an int.
            hashMap.put("files", filesJson());
            hashMap.put("source", source);
            return hashMap;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            // Lists the same five values as getParams, in the order gradeId, isExample, type,
            // files, source, after the path prefix. The files JSON is appended as it is.
            StringHelper.appendEncoded(__pid, "/aiwriting/common/ocr/recognize?&gradeId=", builder);
            return builder.append(gradeId).append("&isExample=").append(isExample).append("&type=").append(type)
                    .append("&files=").append(filesJson()).append("&source=").append(source).toString();
        }
    }
}
