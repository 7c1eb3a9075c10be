/*
 * Resolves layout resource references of the form "@res/name" to bitmaps by matching the whole
 * string against a fixed table of keys and returning the result of the matching call on j. An
 * unknown name gives null. URIs and drawables are not supplied: both of those lookups return null
 * for any source, so only bitmap references resolve through this provider.
 */
package com.component.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.baidu.mobads.container.util.j;
import com.component.layout.api.ResourceProvider;

public class ImageResourceProvider implements ResourceProvider {

    @Override
    public Bitmap getBitmap(String source) {
        if (source.equalsIgnoreCase("@res/white_right_arrow")) {
            return j.z();
        } else if (source.equalsIgnoreCase("@res/close")) {
            return j.A();
        } else if (source.equalsIgnoreCase("@res/dislike")) {
            return j.B();
        } else if (source.equalsIgnoreCase("@res/ad_icon") || source.equalsIgnoreCase("@res/bd_mob_adIcon")) {
            return j.t();
        } else if (source.equalsIgnoreCase("@res/bd_logo")) {
            return j.p();
        } else if (source.equalsIgnoreCase("@res/bqt_logo")) {
            return j.y();
        } else if (source.equalsIgnoreCase("@res/ad_logo")) {
            return j.v();
        } else if (source.equalsIgnoreCase("@res/bxg_logo")) {
            return j.u();
        } else if (source.equalsIgnoreCase("@res/bd_ad_Logo")) {
            return j.w();
        } else if (source.equalsIgnoreCase("@res/bd_mob_ad_bqtlogo")) {
            return j.x();
        } else if (source.equalsIgnoreCase("@res/bd_union_logo")) {
            return j.q();
        } else if (source.equalsIgnoreCase("@res/full_ad_logo")) {
            return j.r();
        } else if (source.equalsIgnoreCase("@res/full_bqt_logo")) {
            return j.s();
        } else if (source.equalsIgnoreCase("@res/round_close")) {
            return j.l();
        } else if (source.equalsIgnoreCase("@res/volume")) {
            return j.f();
        } else if (source.equalsIgnoreCase("@res/mute")) {
            return j.g();
        } else if (source.equalsIgnoreCase("@res/inter_close")) {
            return j.i();
        } else if (source.equalsIgnoreCase("@res/bd_splash_shake")) {
            return j.D();
        } else if (source.equalsIgnoreCase("@res/full_star")) {
            return j.c();
        } else if (source.equalsIgnoreCase("@res/half_star")) {
            return j.d();
        } else if (source.equalsIgnoreCase("@res/hollow_star")) {
            return j.e();
        } else if (source.equalsIgnoreCase("@res/slide_arrow_point")) {
            return j.E();
        } else if (source.equalsIgnoreCase("@res/slide_arrow_duplicate")) {
            return j.F();
        } else if (source.equalsIgnoreCase("@res/slide_guide_finger")) {
            return j.G();
        } else if (source.equalsIgnoreCase("@res/lp_go_back")) {
            return j.H();
        } else if (source.equalsIgnoreCase("@res/lp_go_back_light")) {
            return j.L();
        } else if (source.equalsIgnoreCase("@res/lp_three_points")) {
            return j.J();
        } else if (source.equalsIgnoreCase("@res/lp_three_points_light")) {
            return j.M();
        } else if (source.equalsIgnoreCase("@res/lp_close")) {
            return j.K();
        } else if (source.equalsIgnoreCase("@res/lp_close_light")) {
            return j.I();
        } else if (source.equalsIgnoreCase("@res/icon_bg")) {
            return j.N();
        } else if (source.equalsIgnoreCase("@res/left_quot")) {
            return j.O();
        } else if (source.equalsIgnoreCase("@res/right_quot")) {
            return j.P();
        } else if (source.equalsIgnoreCase("@res/opt_black_dislike")) {
            return j.Q();
        } else if (source.equalsIgnoreCase("@res/opt_white_dislike")) {
            return j.R();
        } else if (source.equalsIgnoreCase("@res/shelf_ad_close")) {
            return j.S();
        } else if (source.equalsIgnoreCase("@res/white_ad_logo")) {
            return j.V();
        } else if (source.equalsIgnoreCase("@res/white_bqt_logo")) {
            return j.W();
        }else if(source.equalsIgnoreCase("@res/bd_mob_replay")) {
            return j.T();
        }else if(source.equalsIgnoreCase("@res/bd_mob_commends")) {
            return j.U();
        }else if(source.equalsIgnoreCase("@res/bd_interstitial_notice_close")) {
            return j.Q();
        }else if(source.equalsIgnoreCase("@res/bd_reward_answer_right")) {
            return j.X();
        }else if(source.equalsIgnoreCase("@res/bd_reward_answer_error")) {
            return j.Y();
        }else if(source.equalsIgnoreCase("@res/bd_reward_gift_icon")) {
            return j.Z();
        }else if(source.equalsIgnoreCase("@res/bd_reward_gift_ribbon")) {
            return j.aa();
        }else if(source.equalsIgnoreCase("@res/fallback_icon")) {
            return j.ab();
        }else if (source.equalsIgnoreCase("@res/bd_mob_act_front_close")){
            return j.ac();
        }else if (source.equalsIgnoreCase("@res/bd_mob_act_back_close")){
            return j.ad();
        }else if (source.equalsIgnoreCase("@res/bd_int_envel_slide")){
            return j.ae();
        }
        // This is reached for any name not in the table, including strings without the "@res/"
        // prefix, so callers must handle the null.
        return null;
    }

    /**
     * Always returns null, so no reference resolves to a Uri through this provider.
     */
    @Override
    public Uri getUri(String source) {
        return null;
    }

    /**
     * Always returns null; this provider only supplies bitmaps, through getBitmap.
     */
    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}
