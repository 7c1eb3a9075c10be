/*
 * Supplies barrage entries (avatar, nickname, desc) that getDisruptData hands out in random order.
 * The entries come from one JSON array literal inside the data getter. That getter runs
 * GsonUtils.fromJsonSafe with a TypeToken for List<VipBarrageData> each time it is read.
 * getDisruptData reads the getter only while mData is null, keeps the first non-null result in
 * mData, and returns a shuffled mutable list built from it on each call. mData is the only state,
 * and every caller of the singleton shares it.
 */
package com.dradenor.sdk.player.ui.component.mask.widget

import collect.ListUtils2
import com.google.gson.reflect.TypeToken
import com.dradenor.gson.GsonUtils
import java.util.Collections

/**
 * Declared as a Kotlin object, so one instance holds mData while the class stays loaded, and
 * callers use BarrageDataManger.getDisruptData() without constructing anything. The literal lists
 * 98 objects, named user01 through user98, so a successful parse gives a list of 98 entries in
 * that order before any shuffling.
 */
object BarrageDataManger {
    /**
     * Caches the parsed entries. It starts null and is assigned only inside getDisruptData, from
     * the data getter, and nothing in this object clears it afterwards. It takes the getter's
     * result as-is, so a null parse leaves it null and a later call fills it once a parse
     * succeeds. Being private, callers never touch it directly and only receive lists derived from
     * it.
     */
    private var mData: List<VipBarrageData>? = null

    // Built-in barrage entries parsed from JSON; null if parsing fails
    private val data: List<VipBarrageData>?
        get() = GsonUtils.fromJsonSafe(
            "[{\"avatar\":\"zyb_ed77eb2ac2a1d57371d6350aa1df413b\",\"nickname\":\"user01\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_59227d4ad9450be099042b2721f19125\",\"nickname\":\"user02\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_1b6bf0e2b33c378bed825a8b4063136d\",\"nickname\":\"user03\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_cdc322cab492336b0e1d7839797cd3f1\",\"nickname\":\"user04\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_93a64ae783eca2ed48ba55ad3b34ac99\",\"nickname\":\"user05\",\"desc\":\"孩子说学起来不辛苦\"}," +
                    "{\"avatar\":\"zyb_55e8c13b8b6b8dea86c92393c6cf0b0d\",\"nickname\":\"user06\",\"desc\":\"老师讲的很清楚\"}," +
                    "{\"avatar\":\"zyb_460c0c8624b35bf161c48d340262621c\",\"nickname\":\"user07\",\"desc\":\"孩子听到很认真，很不错\"}," +
                    "{\"avatar\":\"zyb_ea2c62655a7a362b60dc80ff1167b85a\",\"nickname\":\"user08\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_2731e13074af32721b414bebb9ec9d62\",\"nickname\":\"user09\",\"desc\":\"老师讲解的很通俗易懂\"}," +
                    "{\"avatar\":\"zyb_afa058a9a02bf8539165113129af7741\",\"nickname\":\"user10\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_0fe40ff11547956a9d4e3bbadd8b8b65\",\"nickname\":\"user11\",\"desc\":\"很喜欢老师的课 \"}," +
                    "{\"avatar\":\"zyb_763667fa7a5540eb5e74832717a58e32\",\"nickname\":\"user12\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_825483951020c0f6e642c0bdba6f65b5\",\"nickname\":\"user13\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_e0d6b55a621bb4df1a796d84a76ce217\",\"nickname\":\"user14\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_253aeccf9c0c0bcb43b1518865c2fda9\",\"nickname\":\"user15\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_a2cf37770aa7514edd79510bd094f043\",\"nickname\":\"user16\",\"desc\":\"孩子提高的很明显 \"}," +
                    "{\"avatar\":\"zyb_7828195b535ac75a4695c17ee1affdf7\",\"nickname\":\"user17\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_1ba6e8877d928f1182b4ee05236929d0\",\"nickname\":\"user18\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_07137a7da6e1976b79dcca09ade9095e\",\"nickname\":\"user19\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_2a4ccb686dd97b6be091e95df4f47fb7\",\"nickname\":\"user20\",\"desc\":\"老师讲解的很细 \"}," +
                    "{\"avatar\":\"zyb_0bfdd635d40dbdc369145a6c72387b2e\",\"nickname\":\"user21\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_b353c8827a193c24e249871cef7838b5\",\"nickname\":\"user22\",\"desc\":\"孩子听得很认真，很不错 \"}," +
                    "{\"avatar\":\"zyb_64d2e6768193bf70a9435e0821c20c30\",\"nickname\":\"user23\",\"desc\":\"对孩子帮助很大 \"}," +
                    "{\"avatar\":\"zyb_a90b96a5dd0cd1e9dff1081c43344825\",\"nickname\":\"user24\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_8bc6a22c36dd61a5cdde90deb70c9363\",\"nickname\":\"user25\",\"desc\":\"课程对孩子很有帮助\"}," +
                    "{\"avatar\":\"zyb_1afa0ef7ec2ca82d85c6a3969450ab98\",\"nickname\":\"user26\",\"desc\":\"知识点讲解的很详细 \"}," +
                    "{\"avatar\":\"zyb_835f7ef27a264003f3288942bcbc68ea\",\"nickname\":\"user27\",\"desc\":\"老师讲解的很透彻 \"}," +
                    "{\"avatar\":\"zyb_a28a0a0db0cf93ea6b81d36e163562e8\",\"nickname\":\"user28\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_d22457b5598d95c038d4b1644189432d\",\"nickname\":\"user29\",\"desc\":\"孩*高 \"}," +
                    "{\"avatar\":\"zyb_71eac3fc3d54f194f4c6be09188c54a8\",\"nickname\":\"user30\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_d3bbd7e26cb6c1fb0ad2afa41992969c\",\"nickname\":\"user31\",\"desc\":\"老师讲解的很通俗易懂\"}," +
                    "{\"avatar\":\"zyb_49db8b5557fcf053b213d2c39ca7ebc5\",\"nickname\":\"user32\",\"desc\":\"很喜欢老师的课 \"}," +
                    "{\"avatar\":\"zyb_104bc05c083a0e1933cfc28bb3032322\",\"nickname\":\"user33\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_0467cb6239e768de4e8a89b0f6406220\",\"nickname\":\"user34\",\"desc\":\"孩子听到很认真，不错 \"}," +
                    "{\"avatar\":\"zyb_2296dea14445a4103233ef01b0e907f3\",\"nickname\":\"user35\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_4225cc9e5609fc676a0d1ac13a58d2ac\",\"nickname\":\"user36\",\"desc\":\"老师很有亲和力 \"}," +
                    "{\"avatar\":\"zyb_58a0766e14932f29673ab2ffef929e37\",\"nickname\":\"user37\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_76c229ac87dd27fea07f3296d97024a5\",\"nickname\":\"user38\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_4fb6f2f99ab41542f22c53f83495d0ad\",\"nickname\":\"user39\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_0707088a9d0a638d1f27046c5cd05080\",\"nickname\":\"user40\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_f4a0e6fc8381bb7d9ca387aa38560ec5\",\"nickname\":\"user41\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_a29eee731e7ae7a4e5d3d83f833701ad\",\"nickname\":\"user42\",\"desc\":\"孩子听得很认真，不错 \"}," +
                    "{\"avatar\":\"zyb_d8dc27ee44a88a756c19ee020754a322\",\"nickname\":\"user43\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_0db5f16f65b19cd1c1f95c584493f83c\",\"nickname\":\"user44\",\"desc\":\"老师讲解的很通俗易懂 \"}," +
                    "{\"avatar\":\"zyb_4d507fbf54c92dc901b6c0f14a011529\",\"nickname\":\"user45\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_fa400f107d98182a5e678b1ebdee649f\",\"nickname\":\"user46\",\"desc\":\"很喜欢老师的课 \"}," +
                    "{\"avatar\":\"zyb_83b092c87003ce376407dfed6b7daea7\",\"nickname\":\"user47\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_9c09c12dc7251778e2e912a546442fcb\",\"nickname\":\"user48\",\"desc\":\"孩子提高的很明显 \"}," +
                    "{\"avatar\":\"zyb_34f238f8b4846774367db70a1b6ca862\",\"nickname\":\"user49\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_ba32e47755b6a089493d7f88178dba77\",\"nickname\":\"user50\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_a553360baf6dff3debceee152bcfaf2d\",\"nickname\":\"user51\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_29b2f427f9f7f8843507c7a7a5aaca0a\",\"nickname\":\"user52\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_5bc730730c4aadf818cff6c1573a2e0f\",\"nickname\":\"user53\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_92077c778ba5fdb8fbeb1df1f002377f\",\"nickname\":\"user54\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_e9176b94d56ef38db43ff62ac2b395a4\",\"nickname\":\"user55\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_36a53a391a398d5d139848ad371a79c1\",\"nickname\":\"user56\",\"desc\":\"孩子喜欢，老师讲的好 \"}," +
                    "{\"avatar\":\"zyb_35afb7c81a31e0e91c09649c32f8102e\",\"nickname\":\"user57\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_f5154882e16809eb2bfb0c61e42e3ba7\",\"nickname\":\"user58\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_fb5ced3623d9a7521ec6f1fa70998f35\",\"nickname\":\"user59\",\"desc\":\"孩子听得很认真，不错 \"}," +
                    "{\"avatar\":\"zyb_59382bf869fefd939fa75be3022e8589\",\"nickname\":\"user60\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_f37df7c4dc4292c8ac8f173c101f13c1\",\"nickname\":\"user61\",\"desc\":\"老师讲解的很通俗易懂 \"}," +
                    "{\"avatar\":\"zyb_bad99159cc17bdfa5933d1a93c18bf14\",\"nickname\":\"user62\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_b56c16e3234990f107e32d51ef016c76\",\"nickname\":\"user63\",\"desc\":\"很喜欢老师的课 \"}," +
                    "{\"avatar\":\"zyb_c8215062de1acc4bf374827410f5ce5e\",\"nickname\":\"user64\",\"desc\":\"老师很有亲和力 \"}," +
                    "{\"avatar\":\"zyb_b9839ee1bae51f9c265cbb934afd91b9\",\"nickname\":\"user65\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_69d02ead6d6ecb5dddc8bb67bbadb0dd\",\"nickname\":\"user66\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_236d1db02f3dd36296c44784451d6da1\",\"nickname\":\"user67\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_2d4b10a92a16f43f274f0819aa74ffa6\",\"nickname\":\"user68\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_8ab53bb78ca9594d3fb2b999f0df1ea0\",\"nickname\":\"user69\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_96cb830f8c59997e2080f989851e5991\",\"nickname\":\"user70\",\"desc\":\"孩子听得很认真 \"}," +
                    "{\"avatar\":\"zyb_0ad3b093fea4323ed3f489d2827f046f\",\"nickname\":\"user71\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_ba52f044396e998784e34d6aaee2ac77\",\"nickname\":\"user72\",\"desc\":\"老师很专业，孩子喜欢听 \"}," +
                    "{\"avatar\":\"zyb_df44d194082ac837032f917806c80e2b\",\"nickname\":\"user73\",\"desc\":\"老师很有亲和力 \"}," +
                    "{\"avatar\":\"zyb_9d1fd5328878c4c597a537ffdf309da8\",\"nickname\":\"user74\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_fa4d015d04256a9ad4e05a38f0a82a4e\",\"nickname\":\"user75\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_1046f513b849481a45b76aa16e6e011b\",\"nickname\":\"user76\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_db2f7433db44ebeccc368389c024c42b\",\"nickname\":\"user77\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_21e35d4803f4e02c3550962ef99d6d99\",\"nickname\":\"user78\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_59d2444872756042520964c7a83c1713\",\"nickname\":\"user79\",\"desc\":\"老师讲解的很通俗易懂 \"}," +
                    "{\"avatar\":\"zyb_b3bd346aeee65327859b895bbb1e0041\",\"nickname\":\"user80\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_b9c59a1bb15267a6cc4180d2f3623b3c\",\"nickname\":\"user81\",\"desc\":\"很喜欢老师的课 \"}," +
                    "{\"avatar\":\"zyb_435bf5c8b29f842a1e27d3693dfd6eca\",\"nickname\":\"user82\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_f1855959671e0777875cbb5984f48a9e\",\"nickname\":\"user83\",\"desc\":\"内容很丰富\"}," +
                    "{\"avatar\":\"zyb_114909024d649c0eabcd58dc9770699c\",\"nickname\":\"user84\",\"desc\":\"老师讲解的很细致\"}," +
                    "{\"avatar\":\"zyb_908a14bb050f591d1b1ca1c53eff320c\",\"nickname\":\"user85\",\"desc\":\"老师很专业，孩子喜欢听 \"}," +
                    "{\"avatar\":\"zyb_1779438b2158d797a6f53dea1ac01a5b\",\"nickname\":\"user86\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_952a1ce800f4f3b803148b72cf8c3d6b\",\"nickname\":\"user87\",\"desc\":\"孩子提高的很明显\"}," +
                    "{\"avatar\":\"zyb_7293b29f794f605505c21c05e537076a\",\"nickname\":\"user88\",\"desc\":\"孩子听得很认真，不错 \"}," +
                    "{\"avatar\":\"zyb_068e2126ce68dc62166ec1f36208f3dd\",\"nickname\":\"user89\",\"desc\":\"老师讲解的很通俗易懂 \"}," +
                    "{\"avatar\":\"zyb_b1772a8fa10a764ea3c6b9f0b45ed2c9\",\"nickname\":\"user90\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_bff4ec9e0e761f9dfd5001854e119260\",\"nickname\":\"user91\",\"desc\":\"解析思路很新颖\"}," +
                    "{\"avatar\":\"zyb_e3cf49e3a0aabb7068f4f7bbc420eecb\",\"nickname\":\"user92\",\"desc\":\"很喜欢老师的课\"}," +
                    "{\"avatar\":\"zyb_7fb4335aac153fec28462b585a7a8eb0\",\"nickname\":\"user93\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_1dfb4b47360a7f55cc17e6e36deb462e\",\"nickname\":\"user94\",\"desc\":\"孩子提高的很明显\"}," +
                    "{\"avatar\":\"zyb_11917167c821fcf383817c2b871ff951\",\"nickname\":\"user95\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_80c17313b5d11dbe94b74cc4cfc3ecb2\",\"nickname\":\"user96\",\"desc\":\"语速适中，孩子跟得上 \"}," +
                    "{\"avatar\":\"zyb_7b6dbd0b2af043babe8492c0a593097c\",\"nickname\":\"user97\",\"desc\":\"老师条理清晰\"}," +
                    "{\"avatar\":\"zyb_e3e37da4050d6aba094ddd96950a9b8c\",\"nickname\":\"user98\",\"desc\":\"孩子很喜欢听 \"}]",
            object : TypeToken<List<VipBarrageData>>() {}.type
        )

    // Returns a shuffled copy of the cached barrage entries
    fun getDisruptData(): List<VipBarrageData>? {
        // Loads lazily, so the parse runs only while the cache is empty. The data property is a
        // computed getter with no backing field, so reading it on every call would rerun Gson over
        // the whole literal each time.
        if (this.mData == null) {
            // Stores whatever the getter returns. On the first call mData is null, the parse
            // yields 98 entries, and mData now holds them, so the second call skips this line. If
            // the parse yields null, mData stays null, and the next call reaches this line again
            // and retries the parse.
            this.mData = this.data
        }
        // The let block runs only when the cache is non-null, and its return leaves getDisruptData
        // at once. Control therefore reaches the final return only when nothing is cached. An
        // empty parsed list still enters this block and comes back as an empty list, not as null.
        mData?.let {
            // mData is typed as a read-only List, while Collections.shuffle needs a list whose set
            // operation works. The entries are therefore first turned into a mutable list with
            // ListUtils2.toMutableList, and the shuffle below acts on the list that this call
            // returns.
            val list = ListUtils2.toMutableList(it)
            // Reorders in place using the default random source of Collections.shuffle. Two calls
            // therefore normally return the same entries in different orders, while a list of zero
            // or one entries comes back unchanged.
            Collections.shuffle(list)
            // Returns the shuffled list, whose size equals the cached entry count; for the
            // built-in literal that is 98.
            return list
        }
        // Reached only when the cache is still null after the load attempt above, meaning the data
        // getter produced null. Callers must handle a null result, and the next call tries the
        // parse again.
        return null
    }
}
