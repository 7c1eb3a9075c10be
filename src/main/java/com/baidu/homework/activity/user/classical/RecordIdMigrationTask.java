/*
 * Rewrites the ids of stored classical records in the background. It loads every record and treats
 * each id as a 1-based number. When that number is within the table, it swaps in the string at the
 * matching position. It then writes the whole list back with one insert call. The task has no
 * input, progress or result, and it only touches the record table.
 */
package com.baidu.homework.activity.user.classical;

import android.os.AsyncTask;

import com.baidu.android.db.model.ClassicalRecordModel;
import com.baidu.android.db.table.ClassicalRecordTable;
import com.baidu.homework.common.utils.NumberParser;

import java.util.List;

public class RecordIdMigrationTask extends AsyncTask<Void, Void, Void> {
    /**
     * Replacement ids in order; position i holds the id for the record whose numeric id is i + 1.
     */
    private final static String[] legacyIds = new String[] {
        "f91792aef02e52fa71d1f324b2926998",
        "0037461cb93908404c85d9e9a4f9be7d",
        "c2193294ee6cf29bd7754a4a1c3c1178",
        "1914d229098182c115ed48df0a160e69",
        "cf640f48a4698d313c08d8f74b8200e8",
        "1ce8a04bd2b52c5f23eb4a079df58277",
        "7b5dfe974e0e7388da46f8a5fe985c49",
        "aed17afd6fea0f01166e5c83186161e9",
        "1e6a2eb2833dc74dfa1070cc08a87883",
        "837f3f005ec904862d43ddbae780e0b1",
        "076d366ecd0d6e8eec903aeea9f23b90",
        "aa9e55f1aae833c06f438f0965d7bc49",
        "49eb94e03bb421a5b03a2edca73b60b6",
        "138d02e1d585bc2a004ff9722ac8c9fd",
        "55d631ee297ce3f3068463c905678363",
        "6513057744a772b3da4cf4700cfe93e5",
        "1f499264d69753d72c1b118741421f22",
        "06d4cc7b7cafe29aff379b89ab093652",
        "41675922ebb709876828af0868d793b6",
        "75bda47008c8d2d544d18ada39ef9275",
        "e9a0515f6485cad76256c578ac0a3fab",
        "53d3ee70c21abb3ddfb24c1e4e248e69",
        "61c810430b3d03a9f008ea5f45b06a6e",
        "a58b3456ef80628d3ba74d3976ba19c9",
        "139cea382e70f1467bb9ba191068238c",
        "f8d21fcc6e832355efb33e005e847e49",
        "917e9dcf69859ce535938e8c5b3ccc30",
        "858f6d61a9839f2a203edc597f7c75ff",
        "6afe6cc59ffacf33cef61d804d51a76d",
        "5eabd10c3ff303c17a57c7fec0517130",
        "93b6e98d4fe78506eb8a7ee574bf0dfb",
        "e3487d323f77d469e6a36190ec193e3a",
        "2daffc34f60d67f55926c735c8212d79",
        "55f364a002bc2599b80d8931e3e058b7",
        "2f119c4c425a8c9b1318084d32a6d49c",
        "d1d29fcb2fb693f6a411346eca07c5bd",
        "65dcbc8f84fe8cfbcbb3b00c3f74e009",
        "7829f0a10b6f694ba8f5439078ea438f",
        "ada3336355e91bc38096dd6031f5e395",
        "2a4d08881e7b134a3d7488a8338c87cc",
        "e31ef07eb23398cfb2e2008cb8c1fd22",
        "545c5b7b3b687538107fb2e08792d98c",
        "0eb5b7e1faedfd335a4406e55497c448",
        "5550a2925345853076adaf2447fbc146",
        "52ed102fbced639b1e1fc2780a2a96eb",
        "023983b449487986318bc43ddaf5de4f",
        "57eebf2920da503ebaa0e81610f4ed11",
        "182183c1a0e5e5861eea0f162098c022",
        "7758e0b4c0738c8fd1641528a6a83e7e",
        "cb1c6e6bb0e55b2a6f979dd170c47e1c",
        "04938a70d209fb9f0459e7b8935c69dc",
        "b89525ddb6c98913d44482b16d660040",
        "2abf1c57483a05eced2fde5d61371a29",
        "345f2566ee04a14de432e8ec40c80878",
        "5b211289a1ac9d608eb4476c133136af",
        "fef8f1eaeee2d5dd3a9bd3a8dd2e9cc6",
        "11ef40742df40c4fd445c296b93552ed",
        "ad98f8c767cc8a088dc34504db86aa58",
        "1aaae725b50e7b3634da7383d5c4d6b5",
        "93c9cbae07d979726f5fb999f3bdd906",
        "ff8b2d0ff53dc84f27a6cd4e33643137",
        "ee5b74b7c41174ccb3fc01e88cbb573a",
        "dff06f5b283a46bdcfa748e3b1f6822f",
        "f095fa11b76709590a50ef739d5a8704",
        "e61937159477ba67a3401e2836910d4c",
        "47e4c9cf173b25274623b0e6277c1216",
        "8332556191bcb3d7c1b71c54c84442d5",
        "bd3d3aa118c9d2e2afd40cbdfad5c5c4",
        "4d702ec9086d414e6416ab330f45b5b3",
        "6a6fa43c3c5917e4cbd2a2a0aedeabd4",
        "d4bf477c3702f774aa86b275bac13415",
        "4684264fd921223c19bad26dc97d9e61",
        "0a94e44a451e3a2a5624b325f6e2adbf",
        "e089fe1b432d778b3347bc790b3e7afc",
        "dbc6f5d3456356610f68d215c0b994c2",
        "4bf72ef0fc7e90c0f87fff128a3d3eb2",
        "83aa52c11f7300b99e40568d1cb11aca",
        "2ea6f35870f2aa3786e25165c71aeee5",
        "3ea7452417ed351afb40195127093f6f",
        "8aafea2ca697eb701bb74f961954af76",
        "7413699fc69d89cb4c2b40eb92ea8366",
        "b1035a8ba49a7a6b43aa1fa606ed5ef4",
        "42f0e79954adcd03482fe669bb1f6e58",
        "71590e87ef0e71f2dedebf1de617d583",
        "620e6771a814e1198d97ebece302a8ee",
        "e54157d7a0cf93612bbf31e0ed266e84",
        "e24239032860aaf197d1b98579b626a5",
        "5612d6a77e3b96c3c8034c1cae94c9a9",
        "6376e6f2710ea38da50927ca013983d5",
        "62c7f0390e38564b5f3bf9778b236561",
        "828263e2edd57f18a12fcf498b4f8e17",
        "f95aae9983abe84b15529dee3c14add6",
        "a467b65a6e0c6d46e4f5999f8b13d734",
        "3308794ddc537cce2bcd3b0b66552056",
        "e956c05c3a85cbcda858df135224875b",
        "d147fa14b0f1384f4b4ec2553103d561",
        "5cc5ed30512d60bea2382356979839e5",
        "661c1df5bcb29e6925f3edea43d587a0",
        "25be52a2d653aa13367f492cd4146495",
        "7fdc8a8ca0df203985a215b2af6a774d",
        "4568c4c1f85b99db12113c329e8d3800",
        "f8d4f670972c3cde1ba2fb7076a2169e",
        "254ef15df410e94a184aa75cff35a8f5",
        "1620f4d6aeef80a40022d2258e182b44",
        "d1ca0ccd0805bc0b7ed2cb9d0870a735",
        "bc8a5d941c87b4b81e74a6153f9862a9",
        "6cdcae8d4446a2d72d65b175cfe9f7c0",
        "ab87848f9a7936aa589f2da3a5b36e58",
        "6f8a4e79ea3b514a2e94e0c7bdd7d635",
        "5a454375ff0ac843123bcaee421f2dd1",
        "4cccc14af7d3ee33d482ecb354881991",
        "76a438e24579aa2222dfce89bd99ea04",
        "2726e7f968fc10aa6bbcf34db4898d9a",
        "0ce3ce2a4850599e8c2f35e403a9b8b7",
        "d7112fa4a3a1ff0c468d065bc5c75c52",
        "e5d881bf38b2d7512376cba029c0972b",
        "4370cc7c04b69f0f2b4bae036687f771",
        "2df2f8be28c0e60c9a46b93a02fd4131",
        "8d841c67c93a2343c72763c7ee55a5c6",
        "4b4313223ff8c3fd798ff372e4519ec9",
        "2c6ce3eaa9baa3788e053769310227b5",
        "51dbfc22e1e097d1f7fccc98de7c8604",
        "48cf5dd91050502f8c62dd3d78928fec",
        "db97062096ec1fee629b46e1bc672212",
        "34e8526f548d3f9be5b5869b90924d30",
        "75151e5e4a839e5df1d7b1bea61bf961",
        "0e208c01a75c024f5410f67f3a299276",
        "1579eb3293e0662d9e312044e27000d6",
        "2d83b4198d640bb8b91b8d37c6ba1996",
        "e61d1a4802e28cb9024ae46c9d9f9a42",
        "069754119a83b79dbb8bd63c7b3418e0",
        "470c2d8e86fdd29e38c3b567860a318d",
        "525cfcdd6f68e126dabb26e7d7760e8c",
        "6b8bae3cf360fa3772c890e4a7ebdbf4",
        "ed006416702de2c29fba95743b613ad0",
        "e65d884cd9761eb722f31917fa3e3a34",
        "bb8977d604bd4f54ff8a64f04d52945e",
        "b2267fab66ed3b755bd068c6a855a05f",
        "610c7dd839e4ad9c767c55818913b185",
        "48d9593d1ea3f62d2650deb0844b3967",
        "9427e3d572a5e0ec2a62f53109a533c1",
    };

    @Override
    protected Void doInBackground(Void... voids) {
        // Loads every stored record; nothing is filtered before the id rewrite.
        List<ClassicalRecordModel> models = ClassicalRecordTable.queryAll();
        // Returns early with nothing written when the table is empty or the query returns null.
        if (models == null || models.isEmpty()) {
            return null;
        }
        // Replace each numeric record id (1-based) with the id stored at that position
        for (ClassicalRecordModel model : models) {
            // Each record is handled on its own, so one bad id does not stop the rest of the list.
            try {
                // Turns the 1-based id into an array index; an id of "3" gives index 2, the third
                // entry.
                int oldId = NumberParser.parseInt(model.id) - 1;
                // Only the upper bound is checked: numbers past the table end keep their old id,
                // and a numeric id of 0 or less gives a negative index that throws.
                if (oldId < legacyIds.length) {
                    // The record object is changed in place, and this same list is what gets
                    // written below.
                    model.id = legacyIds[oldId];
                }
            } catch (Exception e) {
                // Any parsing or indexing failure is printed and that record keeps its original
                // id.
                e.printStackTrace();
            }
        }
        // Writes the full list in one call, including records whose ids were left unchanged.
        ClassicalRecordTable.insert(models);
        // The task produces no result for onPostExecute.
        return null;
    }
}
