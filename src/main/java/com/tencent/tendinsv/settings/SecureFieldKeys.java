/*
 * Holds string key names, nearly all of them a shared prefix plus a letter and a digit, for other
 * classes to read by name. No two fields hold the same value. KEY_A1 alone is not final, so an
 * assignment at runtime changes it for all later readers, while every other field stays as
 * written.
 */
package com.tencent.tendinsv.settings;

public class SecureFieldKeys {
    public static String KEY_A1 = "cl_jm_a1";
    public static final String KEY_A2 = "cl_jm_a2";
    public static final String KEY_A3 = "cl_jm_a3";
    public static final String KEY_A4 = "cl_jm_a4";
    public static final String KEY_A5 = "cl_jm_a5";
    public static final String KEY_A6 = "cl_jm_a6";
    public static final String KEY_A7 = "cl_jm_a7";
    public static final String KEY_A8 = "cl_jm_a8";
    public static final String KEY_A9 = "cl_jm_a9";
    public static final String KEY_B1 = "cl_jm_b1";
    public static final String KEY_B2 = "cl_jm_b2";
    public static final String KEY_B3 = "cl_jm_b3";
    public static final String KEY_B4 = "cl_jm_b4";
    public static final String KEY_B5 = "cl_jm_b5";
    public static final String KEY_B6 = "cl_jm_b6";
    public static final String KEY_B7 = "cl_jm_b7";
    public static final String KEY_B8 = "cl_jm_b8";
    public static final String KEY_B9 = "cl_jm_b9";
    public static final String KEY_C1 = "cl_jm_c1";
    public static final String KEY_C2 = "cl_jm_c2";
    public static final String KEY_C3 = "cl_jm_c3";
    public static final String KEY_C4 = "cl_jm_c4";
    public static final String KEY_C5 = "cl_jm_c5";
    public static final String KEY_C6 = "cl_jm_c6";
    public static final String KEY_C7 = "cl_jm_c7";
    public static final String KEY_C8 = "cl_jm_c8";
    public static final String KEY_C9 = "cl_jm_c9";

    /**
     * The D and E series run from 1 to 9, like A to C, but the F series stops at F8.
     */
    public static final String KEY_D1 = "cl_jm_d1";

    public static final String KEY_D2 = "cl_jm_d2";

    public static final String KEY_D3 = "cl_jm_d3";

    public static final String KEY_D4 = "cl_jm_d4";

    public static final String KEY_D5 = "cl_jm_d5";

    public static final String KEY_D6 = "cl_jm_d6";

    public static final String KEY_D7 = "cl_jm_d7";

    public static final String KEY_D8 = "cl_jm_d8";

    public static final String KEY_D9 = "cl_jm_d9";

    public static final String KEY_E1 = "cl_jm_e1";

    public static final String KEY_E2 = "cl_jm_e2";

    public static final String KEY_E3 = "cl_jm_e3";

    public static final String KEY_E4 = "cl_jm_e4";

    public static final String KEY_E5 = "cl_jm_e5";

    public static final String KEY_E6 = "cl_jm_e6";

    public static final String KEY_E7 = "cl_jm_e7";

    public static final String KEY_E8 = "cl_jm_e8";

    public static final String KEY_E9 = "cl_jm_e9";

    public static final String KEY_F1 = "cl_jm_f1";

    public static final String KEY_F2 = "cl_jm_f2";

    public static final String KEY_F3 = "cl_jm_f3";

    public static final String KEY_F4 = "cl_jm_f4";

    public static final String KEY_F5 = "cl_jm_f5";

    public static final String KEY_F6 = "cl_jm_f6";

    /**
     * Uses a word suffix instead of a letter and a digit, so its value cannot collide with any
     * numbered key even though it sits between F6 and F7.
     */
    public static final String FILE_KEY = "cl_jm_file";

    public static final String KEY_F7 = "cl_jm_f7";

    public static final String KEY_F8 = "cl_jm_f8";


    /**
     * The only value here without the shared prefix, so a prefix test on these keys would leave it
     * out.
     */
    public static final String SECURITY_PHONE_KEY = "securityphone";
}
