/*
 * Provides a fixed JSON view tree for a splash ad through the StyleProvider interface. The tree
 * has a full-screen clickable root holding a background image, the ad picture, and a retain
 * overlay. The overlay is a dimmed layer with a white rounded card that shows the app's icon,
 * name, description, action text, a continue button, an exit link and a close icon. The class
 * holds no state, and nothing is computed at run time.
 */
package com.baidu.mobads.container.splash;

import com.component.resource.layout.style.StyleProvider;

/**
 * Supplies the JSON layout of the splash ad together with its retain dialog.
 */
public class SplashRetainLayout implements StyleProvider {
    /**
     * The name argument is never read, so every call returns the same layout string whatever name
     * is passed.
     */
    @Override
    public String getLayout(String name) {
        // Card children are stacked through "below" keys that must match a sibling id exactly,
        // including its #N suffix, so renaming an id means updating the "below" that names it. The
        // chain runs icon, app name, description, action text, button container, exit text. Only
        // the close image has no "below" and is placed by its gravity and margins. Click values
        // used here are ad_click, no, dismiss and close. A src value is either an @-prefixed
        // reference such as @AdInfo/icon or @res/close, or literal label text.
        return "{\"id\":\"main_view\",\"type\":\"relative\",\"gravity\":0,\"w_rate\":1,\"h_rate\":1,\"margins\":[0,0,0,0],\"click\":\"ad_click\",\"child_view\":[{\"id\":\"splash_bg\",\"type\":\"image\",\"name\":\"splash_bg\",\"gravity\":0,\"w_rate\":1,\"h_rate\":1,\"margins\":[0,0,0,0],\"click\":\"ad_click\"},{\"id\":\"splash_ad_image\",\"name\":\"splash_ad_image\",\"type\":\"image\",\"gravity\":48,\"w_rate\":0.85,\"h_rate\":0.6,\"scale_type\":\"fit_center\",\"src\":\"@AdInfo/w_picurl\",\"click\":\"ad_click\"},{\"id\":\"splash_lp_retain_container#48\",\"name\":\"splash_lp_retain_view\",\"type\":\"relative\",\"click\":\"no\",\"w_rate\":1,\"h_rate\":1,\"visibility\":-1,\"margins\":[0,0,0,0],\"background\":{\"color\":\"#000000\",\"alpha\":0.5},\"config\":{\"lp_retain_type\":0},\"child_view\":[{\"id\":\"splash_lp_retain_view#49\",\"type\":\"relative\",\"w_rate\":0.8,\"click\":\"no\",\"h\":-2,\"gravity\":\"48\",\"margins\":[0,0,0,0],\"background\":{\"shape\":\"round_rect\",\"radius\":[18,18,18,18,18,18,18,18],\"color\":\"#FFFFFF\",\"border_width\":2,\"border_color\":\"#FFA37B\"},\"child_view\":[{\"id\":\"splash_lp_retain_icon#50\",\"type\":\"image\",\"gravity\":16,\"w_rate\":0.2,\"aspect_rate\":1,\"src\":\"@AdInfo/icon\",\"custom\":\"fb_icon\",\"margins\":[0,30,0,0],\"background\":{\"shape\":\"round_rect\",\"radius\":[15,15,15,15,15,15,15,15]}},{\"id\":\"splash_lp_retain_appname#51\",\"below\":\"splash_lp_retain_icon#50\",\"type\":\"text\",\"gravity\":16,\"w_rate\":0.8,\"h\":-2,\"src\":\"@AdInfo/appname\",\"custom\":\"fb_jxtj\",\"margins\":[0,15,0,0],\"background\":{\"shape\":\"round_rect\"},\"text\":{\"color\":\"#333333\",\"size\":17,\"gravity\":\"2\",\"line_num\":1}},{\"id\":\"splash_lp_retain_desc#52\",\"below\":\"splash_lp_retain_appname#51\",\"type\":\"text\",\"gravity\":16,\"w_rate\":0.8,\"h\":-2,\"src\":\"@AdInfo/desc\",\"margins\":[0,11,0,0],\"background\":{\"shape\":\"round_rect\"},\"text\":{\"color\":\"#333333\",\"size\":14,\"gravity\":\"2\",\"line_num\":2}},{\"id\":\"splash_lp_retain_acttext#53\",\"below\":\"splash_lp_retain_desc#52\",\"type\":\"text\",\"gravity\":16,\"click\":\"dismiss\",\"w_rate\":0.8,\"h\":-2,\"src\":\"查看详情 >\",\"margins\":[0,11,0,0],\"background\":{\"shape\":\"round_rect\"},\"text\":{\"color\":\"#F13A18\",\"size\":14,\"gravity\":\"2\",\"line_num\":1}},{\"id\":\"splash_lp_button_container#54\",\"below\":\"splash_lp_retain_acttext#53\",\"type\":\"relative\",\"gravity\":16,\"w_rate\":0.72,\"h\":45,\"click\":\"dismiss\",\"margins\":[0,23,0,0],\"background\":{\"shape\":\"round_rect\",\"orientation\":1,\"color\":\"#FC6338\",\"start_color\":\"#FFAF9A\",\"end_color\":\"#FC6338\",\"start_alpha\":\"1\",\"end_alpha\":\"1\",\"radius\":[22.5,22.5,22.5,22.5,22.5,22.5,22.5,22.5],\"border_width\":2,\"border_color\":\"#FFCFB1\"},\"child_view\":[{\"id\":\"splash_lp_button_text550\",\"type\":\"text\",\"w_rate\":1,\"src\":\"继续观看\",\"h_rate\":1,\"click\":\"dismiss\",\"text\":{\"size\":17,\"gravity\":2,\"color\":\"#FFFFFF\"}}]},{\"id\":\"splash_lp_retain_exit_text#56\",\"below\":\"splash_lp_button_container#54\",\"type\":\"text\",\"w\":-2,\"src\":\"残忍离开\",\"h\":-2,\"click\":\"close\",\"gravity\":16,\"text\":{\"size\":16,\"color\":\"#999999\"},\"margins\":[0,20,0,33]},{\"id\":\"splash_lp_retain_close#57\",\"name\":\"splash_lp_retain_close\",\"type\":\"image\",\"gravity\":9,\"w\":17,\"src\":\"@res/close\",\"h\":17,\"click\":\"close\",\"margins\":[0,17,17,0]}]}]}]}";
    }
}
