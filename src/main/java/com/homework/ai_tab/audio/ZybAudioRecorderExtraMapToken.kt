/*
 * Gson type token for reading JSON objects into a HashMap<String, Any>.
 */
package com.homework.ai_tab.audio

import com.google.gson.reflect.TypeToken

import java.util.HashMap

class ZybAudioRecorderExtraMapToken() : TypeToken<HashMap<String, Any>>() {

}
