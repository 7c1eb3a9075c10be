/*
 * Holds the settings for one configurable display element, read from JSON whose short keys Gson
 * maps onto readable property names through @SerializedName. The settings cover a button (text,
 * colours, shape, image and size), a title and body text with its styling, close behaviour,
 * margins and embedded lists of sku and grade entries. Most properties are read-only, but the
 * grade-button flag, grade text, button image fields and margins are declared var, so they can be
 * changed after parsing.
 */
package com.dradenor.imp.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Several parameters have no default, so the class has no no-argument constructor. Gson therefore
 * builds instances without running the constructor, and the defaults shown apply only when the
 * class is constructed from Kotlin code. Java serialization of an instance succeeds only if the
 * list elements are serializable as well.
 */
data class Description(

    @SerializedName("bt")
    val btntext: String? = "",
    @SerializedName("bpt")
    val btnPriceText: String? = "",
    @SerializedName("sgb")
    var isShowGradeBtn: Boolean? = false,
    @SerializedName("gt")
    var gradeDefaultText: String? = "",
    @SerializedName("bbc")
    val btnbgColor: String? = "",
    @SerializedName("btt")
    val btntype: Int? = 0,
    @SerializedName("biu")
    var btnImageUrl: String? = "",
    @SerializedName("biw")
    var btnImageWidth: Float? = 0f,
    @SerializedName("bih")
    var btnImageHeight: Float? = 0f,
    @SerializedName("sb")
    val slideBottom: Int? = 0,
    @SerializedName("pct")
    val payChannelType: Int? = 0,
    @SerializedName("sct")
    val scPathType: Int? = 0,
    @SerializedName("dpt")
    val delayPathType: Int? = 0,
    @SerializedName("ra")
    val resultAd: Boolean? = false,
    @SerializedName("sd")
    val skuDataV1: List<NewSkuDaum>?,
    @SerializedName("bg")
    val bgColor: String?,
    @SerializedName("rn")
    val rowNum: Int?,
    @SerializedName("i")
    val imageUrl: String?,
    @SerializedName("iId")
    val imageId: String?,
    @SerializedName("cs")
    val colorSetting: ArrayList<String>,
    @SerializedName("gl")
    val gradeList: List<GradeItem>,
    @SerializedName("bs")
    val btnShape: Int?,
    @SerializedName("scn")
    val showColumn: Int?,
    @SerializedName("fs")
    val fontSize: Int?,
    @SerializedName("sId")
    val skuId: String?,
    @SerializedName("st")
    val showType: String?,
    @SerializedName("pti")
    val priceTitle: String?,
    @SerializedName("sc")
    val saleChannel: Int?,
    @SerializedName("sti")
    val sellTextInput: String?,
    @SerializedName("tc")
    val titleColor: String?,
    @SerializedName("tit")
    val title: String?,
    @SerializedName("tf")
    val titleFs: Int?,
    @SerializedName("p")
    val position: String?,
    @SerializedName("tr")
    val trigger: Int?,
    @SerializedName("scm")
    val showClose: Boolean?,
    @SerializedName("cm")
    val closeOnClickModal: Int?,
    @SerializedName("cp")
    val closePos: String?,
    @SerializedName("btc")
    val btnTextColor: String? = "",
    @SerializedName("ia")
    val isAnimation: Boolean? = false,
    @SerializedName("te")
    val text: String? = "",
    @SerializedName("cr")
    val color: String? = "",
    @SerializedName("ib")
    val isBold: Int?,
    @SerializedName("ta")
    val textAlign: String? = "",
    @SerializedName("lh")
    val lineHeight: Float?,
    @SerializedName("mx")
    var marginX: Float? = 0f,
    @SerializedName("my")
    var marginY: Float? = 0f
) : Serializable
