/*
 * Carries a text-to-speech request and its reply. Input holds the session id, the JSON text array,
 * the voice, source, audio type and encrypt flag. getParams gives these six as a map, and toString
 * writes the same six as a query in a fixed order. The reply is read into encryptDataJson, whose
 * voiceItems list holds each spoken item with its audioType and whichever of audioUrl or
 * audioBase64 carries the sound.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Speech synthesis of translated text: one voice item a sentence, its audio as a URL or, for
 * audioType 1, inline as Base64.
 */
public class Toolcenter_search_tts implements Serializable {

    public static class EncryptDataJson implements Serializable {
        /**
         * Starts as an empty list, not null, so a reply without items still gives something to
         * iterate.
         */
        public List<VoiceItemsItem> voiceItems = new ArrayList<>();
    }

    public static class VoiceItemsItem implements Serializable {
        public int audioType = 0;
        public String audioUrl = "";
        public String audioBase64 = "";
    }

    /**
     * Created up front so a fresh instance never holds null here.
     */
    public EncryptDataJson encryptDataJson = new EncryptDataJson();

    public static class Input extends InputBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String sid;
        /** JSON array of the texts to speak. */
        public String text;
        public String voice;
        public String source;
        public int audioType;
        public int encrypt;

        private Input(String sid, String text, String voice, String source, int audioType, int encrypt) {
            this.__aClass = Toolcenter_search_tts.class;
            this.__url = "/toolcenter/search/tts";
            this.__pid = "toolcenter";
            this.__method = 1;
            this.sid = sid;
            this.text = text;
            this.voice = voice;
            this.source = source;
            this.audioType = audioType;
            this.encrypt = encrypt;
        }

        public static Input buildInput(String sid, String text, String voice, String source, int audioType, int encrypt) {
            // The two ints are boxed for the argument array, and their types are given as
            // Integer.TYPE so a patch can match the primitive signature.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{sid, text, voice, source, new Integer(audioType), new Integer(encrypt)}, null, changeQuickRedirect, true, 18580, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE}, Input.class);
            if (result.isSupported) {
                return (Input) result.result;
            }
            return new Input(sid, text, voice, source, audioType, encrypt);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18581, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("sid", sid);
            params.put("text", text);
            params.put("voice", voice);
            params.put("source", source);
            // audioType and encrypt go into the map as boxed Integers, not strings.
            params.put("audioType", audioType);
            params.put("encrypt", encrypt);
            return params;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18582, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder request_url = new StringBuilder();
            // This starts the URL with the host for __pid and the path up to "sid=". Each
            // appendEncodedPart after it gets one value and the key prefix that follows, so the
            // query runs sid, text, voice, source, then audioType.
            StringHelper.appendEncoded(this.__pid, "/toolcenter/search/tts?&sid=", request_url);
            PreferenceHelper.appendEncodedPart(this.sid, "&text=", request_url);
            PreferenceHelper.appendEncodedPart(this.text, "&voice=", request_url);
            PreferenceHelper.appendEncodedPart(this.voice, "&source=", request_url);
            PreferenceHelper.appendEncodedPart(this.source, "&audioType=", request_url);
            // The two ints are appended as plain digits without encoding, since digits hold no
            // reserved characters.
            request_url.append(this.audioType);
            request_url.append("&encrypt=");
            request_url.append(this.encrypt);
            return request_url.toString();
        }
    }
}
