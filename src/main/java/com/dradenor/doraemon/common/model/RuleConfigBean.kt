/*
 * A Gson-mapped, Java-serializable model of a rule configuration: a root bean holds a list of Rule
 * objects, and each Rule nests lists of Cd and F records. Every property carries a @SerializedName
 * equal to its Kotlin name, so renaming a property keeps its JSON key.
 */
package com.dradenor.doraemon.common.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by reflection and ignores Kotlin nullability, so a missing JSON key can leave
 * these non-null properties null. Java serialization of this root needs every nested class to be
 * Serializable too.
 */
data class RuleConfigBean(
    @SerializedName("fields") val fields: List<String>,
    @SerializedName("id") val id: String,
    @SerializedName("projectName") val projectName: String,
    @SerializedName("rules") val rules: List<Rule>,
) : Serializable {
    /**
     * Besides the cds and fs lists, a Rule holds one Boolean (ig) and plain strings.
     */
    data class Rule(
        @SerializedName("cds") val cds: List<Cd>,
        @SerializedName("eid") val eid: String,
        @SerializedName("et") val et: String,
        @SerializedName("fs") val fs: List<F>,
        @SerializedName("ig") val ig: Boolean,
        @SerializedName("ln") val ln: String,
        @SerializedName("lnc") val lnc: String,
        @SerializedName("act") val act: String,
        @SerializedName("ps") val ps: List<String>,
    ) : Serializable {
        /**
         * Each Cd pairs the string c with exactly one S and one Tar.
         */
        data class Cd(
            @SerializedName("c") val c: String,
            @SerializedName("s") val s: S,
            @SerializedName("tar") val tar: Tar
        ) : Serializable {
            data class S(
                @SerializedName("t") val t: String,
                @SerializedName("v") val v: String
            ) : Serializable

            /**
             * Tar has the same fields as Fr, but each declares its own K, so values cannot be
             * passed between the two without copying.
             */
            data class Tar(
                @SerializedName("ks") val ks: List<K>,
                @SerializedName("ty") val ty: Int,
                @SerializedName("lb") val lb: Int,
                @SerializedName("et") val et: String,
                @SerializedName("eid") val eid: String,
                @SerializedName("u") val u: String
            ): Serializable {
                data class K(
                    @SerializedName("t") val t: String,
                    @SerializedName("v") val v: String
                ): Serializable
            }
        }

        /**
         * Each F holds one Fr plus two plain strings.
         */
        data class F(
            @SerializedName("fr") val fr: Fr,
            @SerializedName("to") val to: String,
            @SerializedName("tf") val tf: String
        ) : Serializable {
            data class Fr(
                @SerializedName("ks") val ks: List<K>,
                @SerializedName("ty") val ty: Int,
                @SerializedName("lb") val lb: Int,
                @SerializedName("et") val et: String,
                @SerializedName("eid") val eid: String,
                @SerializedName("u") val u: String
            ) : Serializable {
                /**
                 * This K has the same shape as Tar.K but is a separate type.
                 */
                data class K(
                    @SerializedName("t") val t: String,
                    @SerializedName("v") val v: String
                ) : Serializable
            }
        }
    }
}
