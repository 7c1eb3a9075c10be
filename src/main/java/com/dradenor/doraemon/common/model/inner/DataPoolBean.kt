/*
 * Describes a JSON document as Gson-mapped Kotlin data classes: a list of dp entries plus one gl
 * object. Each @SerializedName gives the exact JSON key, so a Kotlin property name can differ from
 * its key, as with "btn-2" or a key holding slashes and a colon. Parsing walks down from
 * DataPoolBean to Dp to Events to the per-key lists of records, and reads Gl alongside as flat
 * strings. No logic or shared state lives here; the classes only hold what a Gson call fills in.
 */
package com.dradenor.doraemon.common.model.inner

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by reflection, so a key absent from the JSON can leave a property
 * null even though its Kotlin type is non-null. Callers reading dp or gl should not rely on the
 * declared types alone.
 */
data class DataPoolBean(
    @SerializedName("dp")
    val dp: List<Dp>,
    @SerializedName("gl")
    val gl: Gl,
) {
    data class Dp(
        @SerializedName("contexts")
        val contexts: Contexts,
        @SerializedName("et")
        val et: Long,
        @SerializedName("events")
        val events: Events,
        @SerializedName("networks")
        val networks: Networks,
        @SerializedName("pid")
        val pid: String,
        @SerializedName("st")
        val st: Long,
    ) {
        /**
         * Contexts and Networks declare no fields, so Gson reads their JSON objects but keeps none
         * of their contents. Any property that must be kept has to be added here with its key.
         */
        class Contexts()

        class Networks()

        /**
         * Events fixes the event kinds to three keys, and a kind under any other key in the JSON
         * is skipped.
         */
        data class Events(
            @SerializedName("click")
            val click: Click,
            @SerializedName("pageIn")
            val pageIn: PageIn,
            @SerializedName("pageOut")
            val pageOut: PageOut,
        ) {
            /**
             * Click keeps one list per declared button key, so other button keys are dropped. For
             * {"btn-2":[{...},{...}]}, btn2 holds two Btn2 and btn3 stays unset.
             */
            data class Click(
                @SerializedName("btn-2")
                val btn2: List<Btn2>,
                @SerializedName("btn-3")
                val btn3: List<Btn3>,
            ) {
                /**
                 * Btn2, Btn3 and both ZybNativebbb records share the same five keys but are
                 * separate types, so a change to one record shape must be repeated in the others.
                 */
                data class Btn2(
                    @SerializedName("ext")
                    val ext: Ext,
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("pid")
                    val pid: String,
                    @SerializedName("t")
                    val t: Long,
                    @SerializedName("ty")
                    val ty: String,
                ) {
                    class Ext()
                }

                data class Btn3(
                    @SerializedName("ext")
                    val ext: Ext,
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("pid")
                    val pid: String,
                    @SerializedName("t")
                    val t: Long,
                    @SerializedName("ty")
                    val ty: String,
                ) {
                    class Ext()
                }
            }

            /**
             * Gson matches this whole string literally as one JSON key, not as a path.
             */
            data class PageIn(
                @SerializedName("zyb://native/bbb")
                val zybNativebbb: List<ZybNativebbb>,
            ) {
                data class ZybNativebbb(
                    @SerializedName("ext")
                    val ext: Ext,
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("pid")
                    val pid: String,
                    @SerializedName("t")
                    val t: Long,
                    @SerializedName("ty")
                    val ty: String,
                ) {
                    class Ext()
                }
            }

            data class PageOut(
                @SerializedName("zyb://native/bbb")
                val zybNativebbb: List<ZybNativebbb>,
            ) {
                data class ZybNativebbb(
                    @SerializedName("ext")
                    val ext: Ext,
                    @SerializedName("id")
                    val id: String,
                    @SerializedName("pid")
                    val pid: String,
                    @SerializedName("t")
                    val t: Long,
                    @SerializedName("ty")
                    val ty: String,
                ) {
                    class Ext()
                }
            }
        }
    }

    /**
     * Gl maps every key to a String. A JSON number or boolean here is read as its text, while a
     * nested object or array makes the parse fail.
     */
    data class Gl(
        @SerializedName("aid")
        val aid: String,
        @SerializedName("av")
        val av: String,
        @SerializedName("channel")
        val channel: String,
        @SerializedName("fr")
        val fr: String,
        @SerializedName("i")
        val i: String,
        @SerializedName("ip")
        val ip: String,
        @SerializedName("l")
        val l: String,
        @SerializedName("mc")
        val mc: String,
        @SerializedName("op")
        val op: String,
        @SerializedName("paid")
        val paid: String,
        @SerializedName("plat")
        val plat: String,
        @SerializedName("s")
        val s: String,
        @SerializedName("sdkVersion")
        val sdkVersion: String,
        @SerializedName("sv")
        val sv: String,
        @SerializedName("un")
        val un: String,
    )
}
