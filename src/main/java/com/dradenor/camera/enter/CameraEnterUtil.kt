/*
 * Builds camera strategies from mode items and converts between location ids, search types and
 * mode items. handleStrategyList instantiates each item's strategyClass by reflection and links
 * the item to it. The resulting list then feeds the lookups by location id, handleStrategyListData
 * (which writes a rotation into the shared mode items) and the search-type conversions. Location
 * ids and search types share the range 0 to 21 and differ only in that 1 and 2 swap and 3 and 4
 * swap; unknown values map to 0, and unknown search types yield a PhotoBaseModeItem. Every
 * function except the two conversion tables first defers to the patch proxy.
 */
package com.dradenor.camera.enter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.camera.entity.cameramode.WelneRixModeItem
import com.dradenor.camera.entity.cameramode.CorrectAllModeItem
import com.dradenor.camera.entity.cameramode.CorrectAllWithEssayCorrectModeItem
import com.dradenor.camera.entity.cameramode.EssayCorrectModeItem
import com.dradenor.camera.entity.cameramode.FuseModeItem
import com.dradenor.camera.entity.cameramode.ModeItem
import com.dradenor.camera.entity.cameramode.MultipleModeItem
import com.dradenor.camera.entity.cameramode.PhotoBaseModeItem
import com.dradenor.camera.entity.cameramode.PhotoMultipleBaseModeItem
import com.dradenor.camera.entity.cameramode.DraroLioAllModeItem
import com.dradenor.camera.entity.cameramode.DraroLioAllWithSearchCompositionModeItem
import com.dradenor.camera.entity.cameramode.ScanModeItem
import com.dradenor.camera.entity.cameramode.SearchAiEnglishModeItem
import com.dradenor.camera.entity.cameramode.SearchCompositionModeItem
import com.dradenor.camera.entity.cameramode.SingleModeItem
import com.dradenor.camera.entity.cameramode.TakePaperModeItem
import com.dradenor.camera.entity.cameramode.ToWordModeItem
import com.dradenor.camera.entity.cameramode.TranslateAndReadModeItem
import com.dradenor.camera.entity.cameramode.TranslateModeItem
import com.dradenor.camera.entity.cameramode.WholeModeItem
import com.dradenor.camera.entity.cameramode.WritingModeItem
import com.dradenor.camera.entity.cameramode.WrongModeItem
import com.dradenor.camera.entity.cameramode.WrongRetrainingAllModeItem
import com.dradenor.camera.strategy.cameramode.BaseCameraStrategy

/**
 * 文件描述:拍照进入模式工具类
 */
object CameraEnterUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 处理策略类列表
     */
    @JvmStatic
    fun handleStrategyList(strategyList: List<ModeItem>?): List<BaseCameraStrategy> {

        // When the patch proxy handles the call, its result is cast and returned unchanged; the
        // same early return guards the other patched functions below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(strategyList), null, changeQuickRedirect, true, 42817, arrayOf(MutableList::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<BaseCameraStrategy>
        }
        // Collects only the strategies that survive the type check below.
        val ans = arrayListOf<BaseCameraStrategy>()
        // A null input list yields an empty result rather than an error.
        strategyList?.forEach {
            // strategyClass must name a class with an accessible no-argument constructor. A
            // missing class or a failing constructor throws out of this function, and instances
            // that are not BaseCameraStrategy are dropped silently.
            val dom = Class.forName(it.strategyClass).newInstance()
            if (dom is BaseCameraStrategy) {
                // Later lookups match on modeItem.id, so a strategy without this link could not be
                // found by location id.
                dom.modeItem = it
                ans.add(dom)
            }
        }
        // Order follows the input list minus any dropped entries, so indexes here can differ from
        // indexes in strategyList.
        return ans
    }

    /**
     * 处理策略类列表数据
     */
    @JvmStatic
    fun handleStrategyListData(strategyList: List<BaseCameraStrategy>, uiRate: Int) {
        if (PatchProxy.proxy(arrayOf(strategyList, uiRate), null, changeQuickRedirect, true, 42818, arrayOf(MutableList::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        strategyList.forEach {
            // This writes into the ModeItem objects themselves, so the same items returned by
            // getModeListFromStrategyList see the new rotation.
            it.modeItem.uiRotation = uiRate
        }
    }

    /**
     * 通过策略列表获取strategy类
     */
    @JvmStatic
    fun getStrategyFromStrategyList(strategyList: List<BaseCameraStrategy>, locationId: Int): BaseCameraStrategy {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(strategyList, locationId), null, changeQuickRedirect, true, 42820, arrayOf(MutableList::class.java, Int::class.java), BaseCameraStrategy::class.java)
        if (result.isSupported) {
            return result.result as BaseCameraStrategy

        }
        // An empty list gets a fresh default strategy, since the fallback below reads index 0.
        if (strategyList.isEmpty()) {
            return BaseCameraStrategy()
        }
        // Returns the first strategy whose modeItem.id equals locationId. Example: ids [0, 2, 4]
        // with locationId 4 return the third strategy, and with locationId 3 return the first.
        return strategyList.filter { it.modeItem.id == locationId }.map { it }.take(1).getOrElse(0) {
            // Reached only when no id matched; the list is known to be non-empty here because of
            // the check above.
            return@getOrElse strategyList[0]
        }
    }

    /**
     * 通过strategyList获取locationId对应的索引
     */
    @JvmStatic
    fun getLocationFromStrategyList(strategyList: List<BaseCameraStrategy>, locationId: Int): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(strategyList, locationId), null, changeQuickRedirect, true, 42819, arrayOf<Class<*>>(MutableList::class.java, Int::class.javaPrimitiveType!!), Int::class.java)
        if (result.isSupported) {
            return result.result as Int
        }
        // indexOfFirst gives -1 when no id matches, which becomes 0 so the index agrees with the
        // first-strategy fallback of getStrategyFromStrategyList. Example: ids [0, 2, 4] give 2
        // for locationId 4 and 0 for locationId 7. An empty list also returns 0.
        return strategyList.indexOfFirst { it.modeItem.id == locationId }.run {
            if (this < 0) return 0
            return@run this
        }
    }

    /**
     * 通过strategyList获取search modes
     */
    @JvmStatic
    fun getSearchModesFromList(strategyList: List<BaseCameraStrategy>): IntArray {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(strategyList), null, changeQuickRedirect, true, 42822, arrayOf(MutableList::class.java), IntArray::class.java)
        if (result.isSupported) {
            return result.result as IntArray
        }
        // The array keeps the list's length and order, converting each id through the
        // location-to-search table, so ids [0, 1, 3] give [0, 2, 4].
        return strategyList
                .map { getSearchTypeFromLocationId(it.modeItem.id) }
                .toIntArray()
    }

    /**
     * 通过strategyList获取list mode
     */
    @JvmStatic
    fun getModeListFromStrategyList(strategyList: List<BaseCameraStrategy>): List<ModeItem> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(strategyList), null, changeQuickRedirect, true, 42816, arrayOf(MutableList::class.java), List::class.java)
        if (result.isSupported) {
            return result.result as List<ModeItem>
        }
        // The returned list is new, but its elements are the strategies' own ModeItem objects.
        return strategyList.map { it.modeItem }
    }

    /**
     * 通过 search type 获取 ModeItem
     */
    @JvmStatic
    fun getModeItemFromSearchType(searchType: Int, modeName: String?): ModeItem {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(searchType, modeName), null, changeQuickRedirect, true, 42821, arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, String::class.java), ModeItem::class.java)
        if (result.isSupported) {
            return result.result as ModeItem
        }
        // Each search type picks its ModeItem class. A null or empty modeName uses the no-argument
        // constructor, and any other name, whitespace-only included, is passed through.
        return when (searchType) {
            0 -> {
                if (modeName.isNullOrEmpty()) {
                    PhotoBaseModeItem()
                } else {
                    PhotoBaseModeItem(modeName)
                }
            }
            // Search type 1 builds a WholeModeItem; its location id is 2, per the tables below.
            1 -> {
                if (modeName.isNullOrEmpty()) {
                    WholeModeItem()
                } else {
                    WholeModeItem(modeName)
                }
            }
            2 -> {
                if (modeName.isNullOrEmpty()) {
                    SingleModeItem()
                } else {
                    SingleModeItem(modeName)
                }
            }
            // Search type 3 pairs with location id 4, the other swapped pair.
            3 -> {
                if (modeName.isNullOrEmpty()) {
                    MultipleModeItem()
                } else {
                    MultipleModeItem(modeName)
                }
            }
            4 -> {
                if (modeName.isNullOrEmpty()) {
                    ScanModeItem()
                } else {
                    ScanModeItem(modeName)
                }
            }
            5 -> {
                if (modeName.isNullOrEmpty()) {
                    FuseModeItem()
                } else {
                    FuseModeItem(modeName)
                }
            }
            6 -> {
                if (modeName.isNullOrEmpty()) {
                    WritingModeItem()
                } else {
                    WritingModeItem(modeName)
                }
            }
            7 -> {
                if (modeName.isNullOrEmpty()) {
                    TranslateModeItem()
                } else {
                    TranslateModeItem(modeName)
                }
            }
            8 -> {
                if (modeName.isNullOrEmpty()) {
                    WrongModeItem()
                } else {
                    WrongModeItem(modeName)
                }
            }
            9 -> {
                if (modeName.isNullOrEmpty()) {
                    CorrectAllModeItem()
                } else {
                    CorrectAllModeItem(modeName)
                }
            }
            10 -> {
                if (modeName.isNullOrEmpty()) {
                    DraroLioAllModeItem()
                } else {
                    DraroLioAllModeItem(modeName)
                }
            }
            11 -> {
                if (modeName.isNullOrEmpty()) {
                    WrongRetrainingAllModeItem()
                } else {
                    WrongRetrainingAllModeItem(modeName)
                }
            }
            12 -> {
                if (modeName.isNullOrEmpty()) {
                    SearchCompositionModeItem()
                } else {
                    SearchCompositionModeItem(modeName)
                }
            }
            13 -> {
                if (modeName.isNullOrEmpty()) {
                    ToWordModeItem()
                } else {
                    ToWordModeItem(modeName)
                }
            }
            14 -> {
                if (modeName.isNullOrEmpty()) {
                    TakePaperModeItem()
                } else {
                    TakePaperModeItem(modeName)
                }
            }
            15 -> {
                if (modeName.isNullOrEmpty()) {
                    TranslateAndReadModeItem()
                } else {
                    TranslateAndReadModeItem(modeName)
                }
            }
            16 -> {
                if (modeName.isNullOrEmpty()) {
                    EssayCorrectModeItem()
                } else {
                    EssayCorrectModeItem(modeName)
                }
            }
            17 -> {
                if (modeName.isNullOrEmpty()) {
                    SearchAiEnglishModeItem()
                } else {
                    SearchAiEnglishModeItem(modeName)
                }
            }
            18 -> {
                if (modeName.isNullOrEmpty()) {
                    PhotoMultipleBaseModeItem()
                } else {
                    PhotoMultipleBaseModeItem(modeName)
                }
            }
            19 -> {
                if (modeName.isNullOrEmpty()) {
                    CorrectAllWithEssayCorrectModeItem()
                } else {
                    CorrectAllWithEssayCorrectModeItem(modeName)
                }

            }
            20 -> {
                if (modeName.isNullOrEmpty()) {
                    DraroLioAllWithSearchCompositionModeItem()
                } else {
                    DraroLioAllWithSearchCompositionModeItem(modeName)
                }

            }
            21 -> {
                if (modeName.isNullOrEmpty()) {
                    WelneRixModeItem()
                } else {
                    WelneRixModeItem(modeName)
                }
            }
            else -> {
                // Search types outside 0 to 21, such as -1 or 22, fall back to the same
                // PhotoBaseModeItem as type 0.
                if (modeName.isNullOrEmpty()) {
                    PhotoBaseModeItem()
                } else {
                    PhotoBaseModeItem(modeName)
                }
            }
        }
    }

    /**
     * 通过 location id 获取 search mode
     */
    @JvmStatic
    fun getSearchTypeFromLocationId(locationId: Int): Int {
        // Identity for 0 and for 5 to 21; the only changes are the swaps of 1 with 2 and of 3 with
        // 4.
        return when (locationId) {
            0 -> {
                0
            }
            1 -> {
                // Example: location 1 gives search type 2, and getModeItemFromSearchType then
                // builds a SingleModeItem for it.
                2
            }
            2 -> {
                1
            }
            3 -> {
                4
            }
            4 -> {
                3
            }
            5 -> {
                5
            }
            6 -> {
                6
            }
            7 -> {
                7
            }
            8 -> {
                8
            }
            9 -> {
                9
            }
            10 -> {
                10
            }
            11 -> {
                11
            }
            12 -> {
                12
            }
            13 -> {
                13
            }
            14 -> {
                14
            }
            15 -> {
                15
            }
            16 -> {
                16
            }
            17 -> {
                17
            }
            18 -> {
                18
            }
            19 -> {
                19
            }
            20 -> {
                20
            }
            21 -> {
                21
            }
            else -> {
                // Any other location id, negatives included, becomes search type 0, the same as
                // location 0, so it cannot be told apart afterward.
                0
            }
        }
    }

    /**
     * 通过 search mode 获取 location id
     */
    @JvmStatic
    fun getLocationIdFromSearchType(searchType: Int): Int {
        // Same table as getSearchTypeFromLocationId. Because the swaps are pairwise, the table is
        // its own inverse, so converting any value from 0 to 21 one way and back returns the start
        // value. For example, location 3 becomes search type 4 and then 3 again.
        return when (searchType) {
            0 -> {
                0
            }
            1 -> {
                2
            }
            2 -> {
                1
            }
            3 -> {
                4
            }
            4 -> {
                3
            }
            5 -> {
                5
            }
            6 -> {
                6
            }
            7 -> {
                7
            }
            8 -> {
                8
            }
            9 -> {
                9
            }
            10 -> {
                10
            }
            11 -> {
                11
            }
            12 -> {
                12
            }
            13 -> {
                13
            }
            14 -> {
                14
            }
            15 -> {
                15
            }
            16 -> {
                16
            }
            17 -> {
                17
            }
            18 -> {
                18
            }
            19 -> {
                19
            }
            20 -> {
                20
            }
            21 -> {
                21
            }
            else -> {
                // Unknown search types map to location 0, so a round trip of 30 ends at 0, not 30.
                0
            }
        }
    }
}
