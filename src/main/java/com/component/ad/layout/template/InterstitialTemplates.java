/*
 * Builds full-screen interstitial layout descriptions as JSON text by appending hand-written
 * fragments to a StringBuilder, one method per creative shape: vertical or horizontal, video or
 * image. Each render method opens a root relative node and fills its child_view array with the
 * media, a card or side panel showing icon, title, recommendation labels, rating, description,
 * call-to-action button and download-info row, then feedback, close, logo and finger-hint
 * overlays. Each method ends by appending the popup from getIntLpRetainBottom as the final root
 * child. Each method creates its own builder and reads only literals, so there is no shared state
 * and calls may happen in any order. Values such as @AdInfo/ paths, @res/ names and %ds are
 * written verbatim for whatever later reads the JSON.
 */
package com.component.ad.layout.template;

/**
 * Declares no fields, so one instance can serve any number of calls. The only output shared
 * between layouts comes from the private getIntLpRetainBottom helper, so a change there reaches
 * every layout at once.
 */
public class InterstitialTemplates implements StyleVariant {

    /**
     * Emits the vertical-video layout as one JSON object. A card holding the video and its
     * overlays is placed by gravity, and ele_container#10 is declared right of that card to hold
     * the app details. Nesting peaks at six objects deep, in the tail view's shake icon. Every '{'
     * and '[' opened for a block must be closed by the matching '}' or ']' appends after it, or
     * the returned text will not parse.
     */
    @Override
    public String renderVertVideo(String input) {
        // sb collects the whole document; nothing is written to it between the opening brace below
        // and the final toString.
        StringBuilder sb = new StringBuilder();
        // str is scratch space. It first holds a remote base path joined onto image file names,
        // later resource names for the logos, and at the end the finished JSON that is returned.
        String str;
        // Every object below keeps one rule: after '{' the first key has no leading comma and each
        // later key starts with ','. Sibling objects are separated by a standalone ',' append, and
        // the last sibling in an array gets none before its ']'. Breaking this rule in any block
        // makes the whole string invalid JSON.
        sb.append("{");
        // Every child id in this method starts with hor_full_vert_video_, which keeps them apart
        // from the other layouts' ids. The popup appended at the end is the exception; its ids
        // carry no such prefix.
        sb.append("\"id\":\"int_hor_full_vert_video\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"color\":\"#F9F9F9\",\"alpha\":1}");
        // The root config is the same in all four layouts, lp_retain_type 0 included. The retain
        // popup is appended whatever this value says, because nothing in this class reads it.
        sb.append(",\"config\":{\"bg_blur\":0,\"blur_extent\":10,\"lp_retain_type\":0}");
        // The root child_view array opened here is closed only by the final ']}' after the retain
        // popup. Every block until then is one sibling in this array.
        sb.append(",\"child_view\":[");
        //背景图
        sb.append("{");
        // The first root child, with visibility 0 and a full-size fit_xy image. Its src is a
        // remote file rather than an @AdInfo path, so it does not vary with the ad.
        sb.append("\"id\":\"hor_full_vert_video_bg_pic#25\"");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":2");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":0");
        // Each use of str in this method is preceded by its own assignment, so blocks can be moved
        // without carrying a stale value. The src becomes the base path followed by
        // int_bg_right.png, and the quotes around it come from the literals on either side of the
        // concatenation.
        str = "https://cdn.example/sdk/";
        sb.append(",\"src\":\"" + str + "int_bg_right.png\"");
        sb.append("}");
        sb.append(",");

        //卡片
        sb.append("{");
        // The card anchors the app-detail panel: ele_container#10 further down names this exact id
        // in its right key. Renaming the card therefore means changing that reference as well.
        sb.append("\"id\":\"hor_full_vert_video_interstitial#1\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":32");
        sb.append(",\"h_rate\":0.92");
        // 0.5625 is 9 divided by 16, matching the note. No w or w_rate is given, so h_rate 0.92
        // and this aspect_rate are the only size keys on the card.
        sb.append(",\"aspect_rate\":0.5625"); //9:16视频
        sb.append(",\"margins\":[100,0,0,0]");
        //卡片效果展示
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[17,17,17,17,17,17,17,17],\"color\":\"#FFFFFF\"}");

        // The card's children, in order, are the video, a transparent click layer, the front shake
        // prompt, the skip timer, the mute icon and the tail view. This array is closed by the
        // second of the two ']}' appends that follow the tail view.
        sb.append(",\"child_view\":[");

        //背景视频
        sb.append("{");
        // The src holds the literal @AdInfo/w_picurl path; this builder substitutes no ad data.
        // The same path feeds the main picture of the two image layouts and the horizontal video.
        sb.append("\"id\":\"hor_full_vert_video_video_view#2\"");
        sb.append(",\"name\":\"video_view\"");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"type\":\"video\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/w_picurl\"");
        // Repeats the card's eight radius values of 17 so the corners of the video match the card.
        // Change both sets together.
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[17,17,17,17,17,17,17,17],\"color\":\"#000000\"}");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        // Declared after the video with the same w_rate, h_rate and margins and a zero-alpha
        // round_rect background. Its only action is ad_click, the same action the root declares.
        sb.append("\"id\":\"hor_full_vert_video_video_click_view#3\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":17");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"alpha\":0}");
        sb.append("}");
        sb.append(",");

        //转场摇一摇
        sb.append("{");
        // Shares its key set and config with the tail view's shake block further down. The two
        // differ in id prefix, front_shake_ against shake_, and in name, front_shake_view against
        // shake_view, so any code looking nodes up by name sees two distinct entries.
        sb.append("\"id\":\"hor_full_vert_video_front_shake_view#8\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"aspect_rate\":1.5294");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"visibility\":0");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"name\":\"front_shake_view\"");
        // velocity 7, shake_angle 0, shake_optime 0 and startup_rate 4 appear unchanged in every
        // shake config in this class. Only the vertical image layout adds open_func 1.
        sb.append(",\"config\":{\"velocity\":7,\"shake_angle\":0,\"shake_optime\":0,\"startup_rate\":4}");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        // The text is emitted before the circle, and the circle points back at it with above. The
        // id spelled here must therefore match that above value exactly.
        sb.append("\"id\":\"hor_full_vert_video_front_shake_text#8\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"gravity\":18");
        sb.append(",\"src\":\"摇动手机 了解更多\""); //默认刷新文案
        // Text styling is shared with the tail shake text. The horizontal layouts use shadow_x 1
        // and shadow_y 2 instead of 0 and 0.
        sb.append(",\"text\":{\"size\":14,\"color\":\"#FFFFFF\",\"gravity\":2,\"style\":\"1\",\"shadow_r\":3,\"shadow_x\":0,\"shadow_y\":0,\"shadow_a\":0.5,\"shadow_c\":\"#000000\"}");
        sb.append("}");
        sb.append(",");
        //背景
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_front_shake_bg#8\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.4615");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":16");
        // This reference must name the text node emitted just before. The circle comes second in
        // the array, so it refers backward to an id that already exists in the output.
        sb.append(",\"above\":\"hor_full_vert_video_front_shake_text#8\"");
        sb.append(",\"margins\":[0,0,0,8]");
        // An oval background of grey #666666 at alpha 0.5. The same shape, colour and alpha are
        // used by every shake circle in the class.
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"#666666\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //图标
        sb.append("{");
        // The same icon block appears inside every shake circle: @res/bd_splash_shake with name
        // shake_gt_view. In this layout that name therefore occurs twice, once in the front block
        // and once in the tail block.
        sb.append("\"id\":\"hor_full_vert_video_front_shake_gt_view#8\"");
        sb.append(",\"name\":\"shake_gt_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":0.8333");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"src\":\"@res/bd_splash_shake\"");
        sb.append("}");
        // The first ']}' closes the circle's child list and the circle itself. The next one closes
        // the front shake view, leaving the card's array open for the skip timer.
        sb.append("]}");
        sb.append("]}");
        sb.append(",");

        //跳过按钮
        sb.append("{");
        // The skip timer's child list is closed with a bare ']' below, and config follows before
        // the object's closing '}'. Most other blocks put child_view as their last key.
        sb.append("\"id\":\"hor_full_vert_video_countdown_view#4\"");
        sb.append(",\"name\":\"countdown_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"custom\":\"skip_timer\"");
        sb.append(",\"w\":67.33");
        sb.append(",\"h\":20");
        sb.append(",\"gravity\":9");
        sb.append(",\"margins\":[0,8,7,0]");
        // The container's background alpha is 0. The visible pill is drawn by skip_text, with
        // alpha 0.45 and the same radius values of 13.
        sb.append(",\"background\":{\"alpha\":0,\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_skip_text#5\"");
        sb.append(",\"name\":\"skip_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":0.8");
        sb.append(",\"gravity\":8");
        sb.append(",\"h_rate\":1");
        sb.append(",\"text\":{\"gravity\":2,\"size\":11,\"color\":\"#FFFFFF\"}");
        sb.append(",\"background\":{\"alpha\":0.45,\"shape\":\"round_rect\",\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append("}");
        sb.append("]");
        // config time 0 and style 0 are written for the skip timer in all four layouts.
        sb.append(",\"config\":{\"time\":0,\"style\":0}");
        sb.append("}");
        sb.append(",");
        //静音按钮
        sb.append("{");
        // Only the vertical video layout has a mute_view. It is a card child with click volume, w
        // and h of 20, and shares gravity 5 with the feedback button.
        sb.append("\"id\":\"hor_full_vert_video_mute_view#6\"");
        sb.append(",\"name\":\"mute_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":5");
        sb.append(",\"w\":20");
        sb.append(",\"h\":20");
        sb.append(",\"click\":\"volume\"");
        sb.append(",\"margins\":[10,8,0,0]");
        sb.append(",\"src\":\"@res/mute\"");
        sb.append("}");
        sb.append(",");

        //视频结尾
        sb.append("{");
        // Covers the card with a 0.65-alpha black layer and holds the second shake block. No node
        // refers to its id; it carries the name tail_view, which is also used in the horizontal
        // video layout.
        sb.append("\"id\":\"hor_full_vert_video_tail_view#7\"");
        sb.append(",\"name\":\"tail_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"alpha\":0.65,\"color\":\"#000000\"}");
        sb.append(",\"child_view\":[");
        //结尾摇一摇
        sb.append("{");
        // The same structure as the front shake block, apart from the ids, which drop the front_
        // part. Both blocks start at visibility 0.
        sb.append("\"id\":\"hor_full_vert_video_shake_view#8\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"aspect_rate\":1.5294");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"visibility\":0");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"name\":\"shake_view\"");
        sb.append(",\"config\":{\"velocity\":7,\"shake_angle\":0,\"shake_optime\":0,\"startup_rate\":4}");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_shake_text#8\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"gravity\":18");
        sb.append(",\"src\":\"摇动手机 了解更多\""); //默认刷新文案
        sb.append(",\"text\":{\"size\":14,\"color\":\"#FFFFFF\",\"gravity\":2,\"style\":\"1\",\"shadow_r\":3,\"shadow_x\":0,\"shadow_y\":0,\"shadow_a\":0.5,\"shadow_c\":\"#000000\"}");
        sb.append("}");
        sb.append(",");
        //背景
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_shake_bg#8\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.4615");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":16");
        // Like the front block, the circle refers back to the text that was emitted first. Keep
        // the two ids in step if either is renamed.
        sb.append(",\"above\":\"hor_full_vert_video_shake_text#8\"");

        sb.append(",\"margins\":[0,0,0,8]");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"#666666\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //图标
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_shake_gt_view#8\"");
        sb.append(",\"name\":\"shake_gt_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":0.8333");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"src\":\"@res/bd_splash_shake\"");
        sb.append("}");

        // Four closings follow in sequence: the circle, the tail shake view, the tail view and the
        // card. The trailing comments mark only the last two.
        sb.append("]}");


        sb.append("]}");


        sb.append("]}"); //视频结尾
        sb.append("]}"); //卡片
        // This comma separates the card from the feedback button in the root array.
        sb.append(",");


        //反馈按钮
        sb.append("{");
        // A text node with a fixed label, click dislike and visibility 1. It is placed in the root
        // rather than inside the card.
        sb.append("\"id\":\"hor_full_vert_video_dislike_view#9\"");
        sb.append(",\"name\":\"dislike_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":5");
        sb.append(",\"w\":44");
        sb.append(",\"h\":26");
        sb.append(",\"visibility\":1");
        // The second margin value of 8.5 is the same in the vertical image and horizontal image
        // layouts; the horizontal video layout uses 11.
        sb.append(",\"margins\":[11,8.5,0,0]");
        sb.append(",\"src\":\"反馈\"");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.45,\"shape\":\"round_rect\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"click\":\"dislike\"");
        // size is written as the quoted string "12" here, while most text blocks use bare numbers.
        // The builder copies each form verbatim, so the JSON value type differs from node to node.
        sb.append(",\"text\":{\"gravity\":2,\"size\":\"12\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        //容器
        sb.append("{");
        // Declared right of the card through the card's id, with w_rate and h_rate 1. Its only
        // child is the centred group that follows.
        sb.append("\"id\":\"hor_full_vert_video_ele_container#10\"");
        sb.append(",\"right\":\"hor_full_vert_video_interstitial#1\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,1,0]");
        sb.append(",\"child_view\":[");


        //贴片内容
        sb.append("{");
        // A clipped group holding every app-detail node, chained vertically through below
        // references. The brand sits below the icon; the recommendation, rating and description
        // sit below the brand; the button sits below the description and the download row below
        // the button.
        sb.append("\"id\":\"hor_full_vert_video_ele_container_center#10\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":48");
        sb.append(",\"w_rate\":1");
        sb.append(",\"clips\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"child_view\":[");
        //Icon
        sb.append("{");
        // The src is @AdInfo/icon with custom fb_icon. Its border width of 3 matches the vertical
        // image layout, while both horizontal layouts use 2.
        sb.append("\"id\":\"hor_full_vert_video_icon_view#11\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"h\":70");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":\"16\"");
        sb.append(",\"margins\":[0,21,0,0]");

        sb.append(",\"src\":\"@AdInfo/icon\"");
        sb.append(",\"custom\":\"fb_icon\"");

        // Eight radius values of 15 with a #D8D8D8 border. The head widget below centres on this
        // node, so resizing the icon changes where the widget lands.
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[15,15,15,15,15,15,15,15],\"border_width\":3,\"border_color\":\"#D8D8D8\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        //icon外置挂件
        sb.append("{");
        // Uses a fixed w of 112 with aspect_rate 1 and is centred on the icon by id, so it is
        // wider than the icon's height of 70. It starts at visibility 0.
        sb.append("\"id\":\"hor_full_vert_video_head_widget#28\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"center\":\"hor_full_vert_video_icon_view#11\"");

        sb.append(",\"w\":112");
        sb.append(",\"aspect_rate\":1");

        sb.append(",\"visibility\":0");
        // Reassigned to the same base path before use, because str is scratch and its earlier
        // value could have been replaced.
        str = "https://cdn.example/sdk/";
        sb.append(",\"src\":\"" + str + "int_head_widget.png\"");

        sb.append("}");
        sb.append(",");

        //标题
        sb.append("{");
        // Anchored below the icon by id. The recommendation, rating and description nodes all
        // anchor below this id, so it is the pivot of the text column.
        sb.append("\"id\":\"hor_full_vert_video_brand_view#12\"");
        sb.append(",\"below\":\"hor_full_vert_video_icon_view#11\"");
        sb.append(",\"name\":\"brand_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_app_name\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":20");
        sb.append(",\"gravity\":16");
        sb.append(",\"margins\":[0,20,0,0]");
        sb.append(",\"src\":\"@AdInfo/appname\"");
        // Dark #1F1F1F text, size 18, one line. The horizontal layouts draw the brand in white at
        // size 15.
        sb.append(",\"text\":{\"color\":\"#1F1F1F\",\"size\":18,\"gravity\":\"2\",\"line_num\":1}");
        sb.append("}");
        sb.append(",");


        //推荐标签
        sb.append("{");
        // Repeats its single label template count 3 times with space 5. Three labels of w 51 plus
        // two gaps of 5 give 3 × 51 + 2 × 5 = 163, the container's w. The label's aspect_rate 3.2
        // gives 51 / 3.2 ≈ 15.9, close to the h of 16.
        sb.append("\"id\":\"hor_full_vert_video_id_recommend_view#15\"");
        sb.append(",\"below\":\"hor_full_vert_video_brand_view#12\"");
        sb.append(",\"w\":\"163\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[0,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"gravity\":16");
        // It shares the brand anchor, top margin 8 and h 16 with the rating row below. The two
        // differ in scene: lp/apo here and dl_all there.
        sb.append(",\"scene\":\"lp/apo\"");
        sb.append(",\"name\":\"recommend_view\"");
        sb.append(",\"type\":\"iterative\"");
        sb.append(",\"orientation\":0");
        sb.append(",\"start\":0");
        sb.append(",\"end\":0");
        sb.append(",\"space\":5");
        sb.append(",\"count\":3");
        sb.append(",\"fill_type\":0");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_vert_video_recommendLabel_0\",\"type\":\"text\",\"w\":51,\"aspect_rate\":3.2,\"text\":{\"src\":\"\",\"gravity\":2,\"size\":10,\"line_num\":1,\"color\":\"#3789FD\"},\"background\":{\"alpha\":1,\"color\":\"#DFECFF\",\"radius_rate\":0.25}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");


        //星级评分
        sb.append("{");
        // Holds an iterative star_view repeated count 5 with space 0, each star sized by h_rate 1
        // and aspect_rate 1. It is followed by rating_view, placed right of the star row by id and
        // fed from @AdInfo/rating.
        sb.append("\"id\":\"hor_full_vert_video_id_star_rating_view#16\"");
        sb.append(",\"below\":\"hor_full_vert_video_brand_view#12\"");
        sb.append(",\"w\":\"114\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[0,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"scene\":\"dl_all\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"name\":\"star_rating_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"config\":{\"src_array\":[]}");
        sb.append(",\"child_view\":[");
        // This single append opens the star row object and its child_view array. The ']}' two
        // appends later closes both, so the star image template is the only thing inside the row.
        sb.append("{\"id\":\"hor_full_vert_video_star_rating_star#17\",\"name\":\"star_view\",\"margins\":[0,0,4,0],\"gravity\":36,\"type\":\"iterative\",\"w\":86,\"h\":16,\"orientation\":0,\"space\":0,\"count\":5,\"fill_type\":1,\"background\":{\"alpha\":0},\"child_view\":[");
        sb.append("{\"id\":\"hor_full_vert_video_stars_view_0\",\"type\":\"image\",\"h_rate\":1,\"src\":\"@res/bd_reward_full_star\",\"aspect_rate\":1}");
        sb.append("]}");
        sb.append(",");
        // The rating text refers to the star row by id through right. Both nodes live in the same
        // child_view array, so renaming the star row means editing this string too.
        sb.append("{\"id\":\"hor_full_vert_video_rating#18\",\"name\":\"rating_view\",\"right\":\"hor_full_vert_video_star_rating_star#17\",\"type\":\"text\",\"w\":-2,\"h_rate\":1,\"src\":\"@AdInfo/rating\",\"text\":{\"gravity\":2,\"size\":16,\"style\":0,\"line_num\":1,\"color\":\"#f5bd50\"}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");


        //文字摘要
        sb.append("{");
        // Shares the brand anchor with the two 16-high rows above, which use top margin 8, but
        // sets its own top margin to 44. The button below chains from this id.
        sb.append("\"id\":\"hor_full_vert_video_desc_view#19\"");
        sb.append(",\"name\":\"desc_view\"");
        sb.append(",\"below\":\"hor_full_vert_video_brand_view#12\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_desc\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.7");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,44,0,0]");
        sb.append(",\"src\":\"@AdInfo/desc\"");
        // line_num is the string "2" here, while other nodes write line_num as a bare number.
        sb.append(",\"text\":{\"color\":\"#333333\",\"gravity\":2,\"size\":16,\"line_num\":\"2\"}");
        sb.append("}");
        sb.append(",");

        //按钮
        sb.append("{");
        // The radius of 20 is half the h of 40. Both horizontal layouts pair h 50 with radius 25
        // in the same way. The click creative_click differs from the ad_click used by the root and
        // the full-size layers.
        sb.append("\"id\":\"hor_full_vert_video_button_view#20\"");
        sb.append(",\"below\":\"hor_full_vert_video_desc_view#19\"");
        sb.append(",\"type\":\"button\"");
        sb.append(",\"src\":\"查看详情\"");
        // rvideo_dl_pause 1 appears in the button config of all four layouts.
        sb.append(",\"config\":{\"rvideo_dl_pause\":1}");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.75");
        sb.append(",\"h\":40");
        sb.append(",\"click\":\"creative_click\"");
        sb.append(",\"margins\":[0,20,0,0]");

        sb.append(",\"background\":{\"shape\":\"round_rect\",\"color\":\"#3789FD\",\"radius\":[20,20,20,20,20,20,20,20]}");
        sb.append(",\"text\":{\"size\":20,\"color\":\"#FFFFFF\"}");
        // custom cta, progress_color #D7E6FF and style 1 are the same for every layout's button.
        // anim follows as an empty array.
        sb.append(",\"button\":{\"custom\":\"cta\",\"progress_color\":\"#D7E6FF\",\"style\":1}");

        sb.append(",\"anim\":[]"); //animation
        sb.append("}");
        sb.append(",");


        //下载信息
        sb.append("{");
        // Carries scene dl. Inside it, six text nodes form a chained line in which each later node
        // names its predecessor's id in right: function, privacy, permission, version label,
        // version value, publisher.
        sb.append("\"id\":\"hor_full_vert_video_download_view#26\"");
        sb.append(",\"below\":\"hor_full_vert_video_button_view#20\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"scene\":\"dl\"");
        sb.append(",\"margins\":[15,5,15,0]");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"alpha\":0}");
        sb.append(",\"child_view\":[");

        sb.append("{");
        // The head of the chain: it has no right key and is positioned by gravity 4 alone, so
        // every later node's position depends on it.
        sb.append("\"id\":\"hor_full_vert_video_function#26\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"custom\":\"fb_dl_fun\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"功能\"");
        // Of the six nodes in the chain, only function, privacy and permission carry click
        // actions, and each action name matches its node.
        sb.append(",\"click\":\"function\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //隐私
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_privacy#26\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"right\":\"hor_full_vert_video_function#26\"");
        sb.append(",\"custom\":\"fb_dl_pri\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"隐私\"");
        sb.append(",\"click\":\"privacy\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //权限
        sb.append("{");
        // The permission node sits right of privacy. Inserting a new item between them means
        // pointing the new item at privacy and this node at the new item.
        sb.append("\"id\":\"hor_full_vert_video_permission#26\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_per\"");
        sb.append(",\"right\":\"hor_full_vert_video_privacy#26\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"权限\"");
        sb.append(",\"click\":\"permission\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_app_version_key#26\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_vert_video_permission#26\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"版本\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本号
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_app_version_value#26\"");
        // Both version nodes carry custom fb_dl_ver. The value text comes from @AdInfo/app_version
        // and has zero margins, so it sits flush against its label.
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"right\":\"hor_full_vert_video_app_version_key#26\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/app_version\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //开发者
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_publisher#26\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_pub\"");
        // Only the publisher node has a name, dl_pub. It is also the only one with line_num 1 and
        // break_mode 2, and its text comes from @AdInfo/publisher.
        sb.append(",\"name\":\"dl_pub\"");
        sb.append(",\"right\":\"hor_full_vert_video_app_version_value#26\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/publisher\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\",\"line_num\":1,\"break_mode\":2}");
        sb.append("}");

        // Three closings: the download row, the centred group and the ele container. After them
        // the root array continues with the comma below.
        sb.append("]}"); //下载信息
        sb.append("]}"); //icon 和desc 组合
        sb.append("]}"); //ele
        sb.append(",");


        //外置互动角标
        sb.append("{");
        // A lottie node with an empty lottie string, visibility "-1" written as a string, and
        // click ad_click. Apart from the id prefix, the same block appears in all four layouts.
        sb.append("\"id\":\"hor_full_vert_video_mascot_view#29\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":120");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"margins\":[0,12,0,0]");
        sb.append(",\"gravity\":17");
        sb.append(",\"lottie\":\"\"");
        sb.append("}");
        sb.append(",");

        //关闭倒计时
        sb.append("{");
        // Present only in the two video layouts: a text node with the fixed src 10s and visibility
        // -1 written as a number. It shares gravity 9 with the two close nodes but uses w 30 and
        // margins [0,11,9,0].
        sb.append("\"id\":\"hor_full_vert_video_close_countdown_view\"");
        sb.append(",\"name\":\"close_countdown_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w\":30");
        sb.append(",\"src\":\"10s\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"h\":26");

        sb.append(",\"margins\":[0,11,9,0]");
        sb.append(",\"visibility\":-1");
        sb.append(",\"background\":{\"alpha\":0.45,\"shape\":\"round_rect\",\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"text\":{\"gravity\":2,\"size\":12,\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        // Uses the same gravity, w, h and margins as close_view below, and both carry click close.
        // This node has a zero-alpha background and visibility -1.
        sb.append("\"id\":\"hor_full_vert_video_transp_close_view#37\"");
        sb.append(",\"name\":\"transp_close_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");
        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"click\":\"close\"");
        sb.append(",\"visibility\":-1");
        sb.append(",\"background\":{\"alpha\":0,\"color\":\"#FF55FF\"}");
        sb.append("}");
        sb.append(",");

        //关掉按钮
        sb.append("{");
        // The visible close image comes after the transparent area in the array. Both video
        // layouts give it skipTime 3, dis_frt 0, close_display_style 0 and close_countdown_time
        // -1. The vertical image layout keeps only skipTime and close_display_style, and the
        // horizontal image layout has no config here.
        sb.append("\"id\":\"hor_full_vert_video_close_view#21\"");
        sb.append(",\"name\":\"close_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");

        sb.append(",\"margins\":[0,11,11,0]");
        // sc_adapt is the string "34" here. The horizontal image skip timer writes 34 as a bare
        // number.
        sb.append(",\"sc_adapt\":\"34\"");
        sb.append(",\"src\":\"@res/inter_close\"");

        sb.append(",\"click\":\"close\"");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"\"}");
        sb.append(",\"config\":{\"skipTime\":3,\"dis_frt\":0,\"close_display_style\":0,\"close_countdown_time\":-1}");
        sb.append("}");
        sb.append(",");

        //adLogo
        sb.append("{");
        // Both logo images use gravity 10, fit_xy scaling and click union_click. str is reassigned
        // to the resource name just before each src is built.
        sb.append("\"id\":\"hor_full_vert_video_ad_logo#22\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":24");
        sb.append(",\"h\":12");

        sb.append(",\"margins\":[0,0,22,3]");
        str = "@res/bd_mob_adIcon";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_bd_logo#22\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":12");
        sb.append(",\"h\":12");

        // 46 is the ad logo's 22 plus its width of 24. Keep that sum in mind when resizing or
        // moving either logo.
        sb.append(",\"margins\":[0,0,46,3]");
        str = "@res/bd_logo";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        //dsp
        sb.append("{");
        // A text node with no src; its content source named here is custom fb_buyer. The text
        // colour is #666666 in the vertical layouts and #FFFFFF in the horizontal ones, both at
        // alpha 0.3.
        sb.append("\"id\":\"hor_full_vert_video_dspId_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"margins\":[0,0,70,6]");
        sb.append(",\"name\":\"dsp_id_view\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":10");
        // visibility is written as the string "1" here, unlike the numeric 1 on the feedback
        // button.
        sb.append(",\"visibility\":\"1\"");
        sb.append(",\"custom\":\"fb_buyer\"");
        sb.append(",\"text\":{\"size\":\"10\",\"color\":\"#666666\",\"alpha\":0.3}");
        sb.append("}");
        sb.append(",");

        //新插屏手指图标
        sb.append("{");
        // A full-size overlay with visibility "-1", a 0.5-alpha black background and click
        // ad_click, holding the finger animation and its caption. The block is the same in all
        // four layouts except for the id prefixes.
        sb.append("\"id\":\"hor_full_vert_video_big_white_finger_content#23\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");

        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"anim\":[]");

        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //手指icon
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_video_big_white_finger#24\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":110");
        sb.append(",\"gravity\":48");
        sb.append(",\"h\":110");

        sb.append(",\"lottie\":[");
        // One lottie entry with auto_play 1, delay 2000 and duration 5000, plus an end_output
        // naming msg remove and obj parent. Its json and image paths are absolute remote
        // addresses, copied verbatim into all four layouts.
        sb.append("{\"id\":\"big_white_finger_anim\",\"start_input\":\"normal\",\"auto_play\":1,\"delay\":2000,\"duration\":5000,\"json\":\"https://cdn.example/sdk/int/handAnim.json\",\"images\":{\"image_0\":\"https://cdn.example/sdk/int/finger.png\"},\"end_output\":{\"msg\":\"remove\",\"obj\":\"parent\"},\"scale_type\":\"fit_xy\"}");
        sb.append("]"); //lottie
        sb.append("}");
        sb.append(",");

        sb.append("{");
        // Placed below the finger animation by id, with custom cta_name and a fixed fallback
        // label. The same text style is used in every layout.
        sb.append("\"id\":\"hor_full_vert_video_big_white_finger_text#24\"");

        sb.append(",\"type\":\"text\"");
        sb.append(",\"name\":\"act_text_view\"");
        sb.append(",\"custom\":\"cta_name\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,10,0,0]");
        sb.append(",\"below\":\"hor_full_vert_video_big_white_finger#24\"");

        sb.append(",\"src\":\"立即点击 查看详情\""); //文字
        sb.append(",\"text\":{\"size\":14,\"line_num\":1,\"break_mode\":2,\"gravity\":2,\"color\":\"#FFFFFF\"}");


        sb.append("}");

        // The bare ']' ends the overlay's child list and the '}' below ends the overlay. The comma
        // after them separates it from the retain popup.
        sb.append("]"); //手指内容
        sb.append("}");
        sb.append(",");
        // getIntLpRetainBottom returns one complete object with no leading or trailing comma. The
        // comma above and the ']}' below are what splice it into the root array as the last child.
        sb.append(getIntLpRetainBottom());
        // Closes the root child_view array and the root object opened at the start of the method.
        sb.append("]}"); // main background schema end
        // toString yields a new String, so the returned text is independent of later changes to
        // sb.
        str = sb.toString();
        return str;
    }

    /**
     * Emits the horizontal-video layout. The video fills the root, and the details form a
     * rightward chain of references: icon, then ele_container right of the icon, then
     * button_container right of that container. There is no card; the shake prompts, tail layer,
     * close controls and finger overlay are all direct root children.
     */
    @Override
    public String renderHorVideo(String input) {
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append("{");
        sb.append("\"id\":\"int_hor_full_hor_video\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"color\":\"#F9F9F9\",\"alpha\":1}");
        sb.append(",\"config\":{\"bg_blur\":0,\"blur_extent\":10,\"lp_retain_type\":0}");
        sb.append(",\"child_view\":[");
        sb.append("{");
        // Covers the root with w_rate and h_rate 1. Its round_rect background has no radius,
        // unlike the vertical card's video.
        sb.append("\"id\":\"hor_full_hor_video_view#1\"");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"type\":\"video\"");
        sb.append(",\"name\":\"video_view\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"src\":\"@AdInfo/w_picurl\"");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"color\":\"#000000\"}");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        // A full-size ad_click layer after the video. It has no background at all, whereas the
        // vertical card's click layer sets a round_rect with alpha 0.
        sb.append("\"id\":\"hor_full_hor_video_click_view#25\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"click\":\"ad_click\"");
        sb.append("}");
        sb.append(",");

        //外置互动角标
        sb.append("{");
        // Here the mascot is the third root child, ahead of the shake blocks. The vertical layouts
        // emit it after the detail panel.
        sb.append("\"id\":\"hor_full_hor_video_mascot_view#29\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":120");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"margins\":[0,12,0,0]");
        sb.append(",\"gravity\":17");
        sb.append(",\"lottie\":\"\"");
        sb.append("}");
        sb.append(",");
        //转场摇一摇
        sb.append("{");
        // Sized by h_rate 0.5 and aspect_rate 1 instead of w_rate 1 and 1.5294. The circle comes
        // first and the text sits below it by id, which reverses the vertical video order, where
        // the text is first and the circle is above it.
        sb.append("\"id\":\"hor_full_hor_video_front_shake_view#3\"");
        sb.append(",\"h_rate\":0.5");
        sb.append(",\"gravity\":48");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"visibility\":0");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"name\":\"front_shake_view\"");
        sb.append(",\"config\":{\"velocity\":7,\"shake_angle\":0,\"shake_optime\":0,\"startup_rate\":4}");
        sb.append(",\"child_view\":[");

        //背景
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_front_shake_bg#3\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.4615"); //square
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"margins\":[0,0,0,8]");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"#666666\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //图标
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_front_shake_gt_view#3\"");
        sb.append(",\"name\":\"shake_gt_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":0.8333");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"src\":\"@res/bd_splash_shake\"");
        sb.append("}");
        // Closes the circle's child list and object and appends the comma before the text sibling,
        // all in one string. Moving the text block means splitting this append.
        sb.append("]},");

        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_front_shake_text#3\"");
        // Refers back to the circle emitted just before. The circle has gravity 48 and no anchor
        // of its own, so the text follows it.
        sb.append(",\"below\":\"hor_full_hor_video_front_shake_bg#3\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"src\":\"摇动手机 了解更多\""); //默认刷新文案
        sb.append(",\"text\":{\"size\":14,\"color\":\"#FFFFFF\",\"gravity\":2,\"style\":\"1\",\"shadow_r\":3,\"shadow_x\":1,\"shadow_y\":2,\"shadow_a\":0.5,\"shadow_c\":\"#000000\"}");
        sb.append("}");
        sb.append("]}"); //摇一摇结束

        sb.append(",");
        //视频结尾
        sb.append("{");
        // A root child here, covering the whole root rather than a card. It holds the same shake
        // arrangement as the front block, under shake_ ids.
        sb.append("\"id\":\"hor_full_hor_video_tail_view#27\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"name\":\"tail_view\"");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.65}");

        sb.append(",\"child_view\":[");
        //结尾摇一摇
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_shake_view#3\"");
        sb.append(",\"h_rate\":0.5");
        sb.append(",\"gravity\":48");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"visibility\":0");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"name\":\"shake_view\"");
        sb.append(",\"config\":{\"velocity\":7,\"shake_angle\":0,\"shake_optime\":0,\"startup_rate\":4}");
        sb.append(",\"child_view\":[");

        //背景
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_shake_bg#3\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.4615"); //square
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"margins\":[0,0,0,8]");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"#666666\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //图标
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_shake_gt_view#3\"");
        sb.append(",\"name\":\"shake_gt_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":0.8333");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"src\":\"@res/bd_splash_shake\"");
        sb.append("}");
        sb.append("]},");

        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_shake_text#3\"");
        // The same backward reference as in the front block, but to the tail circle's id,
        // shake_bg#3, not the front one.
        sb.append(",\"below\":\"hor_full_hor_video_shake_bg#3\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"src\":\"摇动手机 了解更多\""); //默认刷新文案
        sb.append(",\"text\":{\"size\":14,\"color\":\"#FFFFFF\",\"gravity\":2,\"style\":\"1\",\"shadow_r\":3,\"shadow_x\":1,\"shadow_y\":2,\"shadow_a\":0.5,\"shadow_c\":\"#000000\"}");
        sb.append("}");
        sb.append("]}"); //摇一摇结束

        sb.append("]}"); //结尾
        // This comma follows the tail view's closing pair and separates it from the icon.
        sb.append(",");

        //icon
        sb.append("{");
        // The icon uses h 83, aspect_rate 1, gravity "2" as a string and margins [50,0,0,23].
        // ele_container#6 names this id in right and the head widget centres on it, so the id is
        // referenced twice.
        sb.append("\"id\":\"hor_full_hor_video_icon_view#5\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"h\":83");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":\"2\"");
        sb.append(",\"margins\":[50,0,0,23]");
        sb.append(",\"src\":\"@AdInfo/icon\"");
        sb.append(",\"custom\":\"fb_icon\"");
        //圆角
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[15,15,15,15,15,15,15,15],\"border_width\":2,\"border_color\":\"#D8D8D8\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        //外置挂件
        sb.append("{");
        // Sized by w_rate 0.22 with aspect_rate 1 rather than the fixed 112 used in the vertical
        // layouts, and centred on the icon by id.
        sb.append("\"id\":\"hor_full_hor_video_head_widget#5\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"center\":\"hor_full_hor_video_icon_view#5\"");

        sb.append(",\"w_rate\":0.22");
        sb.append(",\"aspect_rate\":1");

        sb.append(",\"visibility\":0");
        str = "https://cdn.example/sdk/";
        sb.append(",\"src\":\"" + str + "int_head_widget.png\"");

        sb.append("}");
        sb.append(",");


        //ele
        sb.append("{");
        // Width w_rate 0.3, placed right of the icon. It shares the value 23 in the last margin
        // slot with the icon, and button_container#13 refers to this id in turn.
        sb.append("\"id\":\"hor_full_hor_video_ele_container#6\"");
        sb.append(",\"right\":\"hor_full_hor_video_icon_view#5\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.3");
        sb.append(",\"gravity\":\"2\"");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[30,0,0,23]");
        sb.append(",\"child_view\":[");
        //标题
        sb.append("{");
        // The first node in the column, with no below anchor. Its margin list starts with 2, as do
        // those of the recommendation and rating rows.
        sb.append("\"id\":\"hor_full_hor_video_brand_view#7\"");
        sb.append(",\"name\":\"brand_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_app_name\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":17");
        sb.append(",\"margins\":[2,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/appname\"");
        sb.append(",\"text\":{\"color\":\"#FFFFFF\",\"size\":15,\"gravity\":\"1\",\"line_num\":1}");
        sb.append("}");
        sb.append(",");

        //推荐标签
        sb.append("{");
        // The same three-label arithmetic as the vertical layouts: 3 × 51 + 2 × 5 = 163. It uses
        // gravity 4 and margins [2,8,0,0] instead of 16 and [0,8,0,0].
        sb.append("\"id\":\"hor_full_hor_video_id_recommend_view#8\"");
        sb.append(",\"below\":\"hor_full_hor_video_brand_view#7\"");
        sb.append(",\"w\":\"163\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[2,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"gravity\":4");
        sb.append(",\"scene\":\"lp/apo\"");
        sb.append(",\"name\":\"recommend_view\"");
        sb.append(",\"type\":\"iterative\"");
        sb.append(",\"orientation\":0");
        sb.append(",\"start\":0");
        sb.append(",\"end\":0");
        sb.append(",\"space\":5");
        sb.append(",\"count\":3");
        sb.append(",\"fill_type\":0");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_hor_video_recommendLabel_0_#8\",\"type\":\"text\",\"w\":51,\"aspect_rate\":3.2,\"text\":{\"src\":\"\",\"gravity\":2,\"size\":10,\"line_num\":1,\"color\":\"#3789FD\"},\"background\":{\"alpha\":1,\"color\":\"#DFECFF\",\"radius_rate\":0.25}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");


        //星级评分
        sb.append("{");
        // The same star row and rating text as the vertical layouts, with gravity 4 and the
        // column's left margin of 2.
        sb.append("\"id\":\"hor_full_hor_video_id_star_rating_view#9\"");
        sb.append(",\"below\":\"hor_full_hor_video_brand_view#7\"");
        sb.append(",\"w\":\"114\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[2,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"scene\":\"dl_all\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"name\":\"star_rating_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"config\":{\"src_array\":[]}");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_hor_video_star_rating_star#10\",\"name\":\"star_view\",\"margins\":[0,0,4,0],\"gravity\":36,\"type\":\"iterative\",\"w\":86,\"h\":16,\"orientation\":0,\"space\":0,\"count\":5,\"fill_type\":1,\"background\":{\"alpha\":0},\"child_view\":[");
        sb.append("{\"id\":\"hor_full_hor_video_stars_view_0_#10\",\"type\":\"image\",\"h_rate\":1,\"src\":\"@res/bd_reward_full_star\",\"aspect_rate\":1}");
        sb.append("]}");
        sb.append(",");
        sb.append("{\"id\":\"hor_full_hor_video_rating#11\",\"name\":\"rating_view\",\"right\":\"hor_full_hor_video_star_rating_star#10\",\"type\":\"text\",\"w\":-2,\"h_rate\":1,\"src\":\"@AdInfo/rating\",\"text\":{\"gravity\":2,\"size\":16,\"style\":0,\"line_num\":1,\"color\":\"#f5bd50\"}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");

        //文字
        sb.append("{");
        // Top margin 32 here, against 44 in the vertical layouts, with w_rate 1 filling the
        // column. The text is white with gravity 1.
        sb.append("\"id\":\"hor_full_hor_video_desc_view#12\"");
        sb.append(",\"name\":\"desc_view\"");
        sb.append(",\"below\":\"hor_full_hor_video_brand_view#7\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_desc\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,32,0,0]");
        sb.append(",\"src\":\"@AdInfo/desc\"");
        sb.append(",\"text\":{\"color\":\"#FFFFFF\",\"gravity\":1,\"size\":16,\"line_num\":\"2\"}");
        sb.append("}");

        sb.append("]}"); //ele
        sb.append(",");

        //container
        sb.append("{");
        // Placed right of ele_container#6 with full rates. It holds the button and the download
        // row, both at gravity 18.
        sb.append("\"id\":\"hor_full_hor_video_button_container#13\"");
        sb.append(",\"right\":\"hor_full_hor_video_ele_container#6\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,1,0]");
        sb.append(",\"child_view\":[");
        //button
        sb.append("{");
        // h 50 with radius 25, half of it, and margins [0,0,0,40]. There is no below key; the
        // download row is positioned by its own gravity and margins.
        sb.append("\"id\":\"hor_full_hor_video_button_view#14\"");
        sb.append(",\"type\":\"button\"");
        sb.append(",\"src\":\"查看详情\"");
        sb.append(",\"gravity\":18");
        sb.append(",\"w_rate\":0.75");
        sb.append(",\"h\":50");
        sb.append(",\"click\":\"creative_click\"");
        sb.append(",\"margins\":[0,0,0,40]");

        sb.append(",\"background\":{\"shape\":\"round_rect\",\"color\":\"#3789FD\",\"radius\":[25,25,25,25,25,25,25,25]}");
        // JSON gives no meaning to key order inside an object, so putting config after background
        // here is equivalent to its earlier position in the vertical layout.
        sb.append(",\"config\":{\"rvideo_dl_pause\":1}");

        sb.append(",\"text\":{\"size\":20,\"color\":\"#FFFFFF\"}");
        sb.append(",\"button\":{\"custom\":\"cta\",\"progress_color\":\"#D7E6FF\",\"style\":1}");
        sb.append(",\"anim\":[]"); //animation
        sb.append("}");
        sb.append(",");

        //下载信息
        sb.append("{");
        // The same six-node chain as the vertical layouts, but placed by gravity 18 with margins
        // [15,0,15,18] instead of below the button.
        sb.append("\"id\":\"hor_full_hor_video_download_view#15\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":18");
        sb.append(",\"scene\":\"dl\"");
        sb.append(",\"margins\":[15,0,15,18]");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"alpha\":0}");
        sb.append(",\"child_view\":[");

        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_function#15\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"custom\":\"fb_dl_fun\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"功能\"");
        sb.append(",\"click\":\"function\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //隐私
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_privacy#15\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"right\":\"hor_full_hor_video_function#15\"");
        sb.append(",\"custom\":\"fb_dl_pri\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"隐私\"");
        sb.append(",\"click\":\"privacy\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //权限
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_permission#15\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_per\"");
        sb.append(",\"right\":\"hor_full_hor_video_privacy#15\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"权限\"");
        sb.append(",\"click\":\"permission\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_app_version_key#15\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_hor_video_permission#15\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"版本\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本号
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_app_version_value#15\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_hor_video_app_version_key#15\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/app_version\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //开发者
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_publisher#15\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_pub\"");
        sb.append(",\"name\":\"dl_pub\"");
        sb.append(",\"right\":\"hor_full_hor_video_app_version_value#15\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/publisher\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\",\"line_num\":1,\"break_mode\":2}");
        sb.append("}");

        sb.append("]}"); //下载信息
        sb.append("]}"); //container
        // This comma follows the button container's closing and separates it from the feedback
        // button.
        sb.append(",");


        //反馈按钮
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_dislike_view#2\"");
        sb.append(",\"name\":\"dislike_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":5");
        sb.append(",\"w\":44");
        sb.append(",\"h\":26");
        sb.append(",\"visibility\":1");
        // Uses 11 as the second margin value where the other three layouts use 8.5.
        sb.append(",\"margins\":[11,11,0,0]");
        sb.append(",\"src\":\"反馈\"");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.45,\"shape\":\"round_rect\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"click\":\"dislike\"");
        sb.append(",\"text\":{\"gravity\":2,\"size\":\"12\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");


        //关闭倒计时
        sb.append("{");
        // The same fixed 10s text as the vertical video layout, hidden with visibility -1.
        sb.append("\"id\":\"hor_full_hor_video_close_countdown_view\"");
        sb.append(",\"name\":\"close_countdown_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w\":30");
        sb.append(",\"src\":\"10s\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"h\":26");

        sb.append(",\"margins\":[0,11,9,0]");
        sb.append(",\"visibility\":-1");
        sb.append(",\"background\":{\"alpha\":0.45,\"shape\":\"round_rect\",\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"text\":{\"gravity\":2,\"size\":12,\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        // Keeps the #37 suffix shared with the vertical video and vertical image transparent close
        // areas.
        sb.append("\"id\":\"hor_full_hor_video_transp_close_view#37\"");
        sb.append(",\"name\":\"transp_close_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");
        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"click\":\"close\"");
        sb.append(",\"visibility\":-1");
        sb.append(",\"background\":{\"alpha\":0,\"color\":\"#FF55FF\"}");
        sb.append("}");
        sb.append(",");

        //关掉按钮
        sb.append("{");
        // Carries the same config values as the vertical video close image.
        sb.append("\"id\":\"hor_full_hor_video_close_view#3\"");
        sb.append(",\"name\":\"close_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");

        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"sc_adapt\":\"34\"");

        sb.append(",\"src\":\"@res/inter_close\"");

        sb.append(",\"click\":\"close\"");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"\"}");
        sb.append(",\"config\":{\"skipTime\":3,\"dis_frt\":0,\"close_display_style\":0,\"close_countdown_time\":-1}");
        sb.append("}");
        sb.append(",");
        //adLogo
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_ad_logo#4\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":24");
        sb.append(",\"h\":12");

        sb.append(",\"margins\":[0,0,22,3]");
        str = "@res/bd_mob_adIcon";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_bd_logo#4\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":12");
        sb.append(",\"h\":12");

        // As in the vertical layout, 46 is 22 plus the ad logo's width of 24.
        sb.append(",\"margins\":[0,0,46,3]");
        str = "@res/bd_logo";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        //跳过按钮
        sb.append("{");
        // A root child that names close_view#3 through left, with h 26 and margins [0,11,47,0]. In
        // the vertical video the timer sits inside the card with h 20 and margins [0,8,7,0].
        sb.append("\"id\":\"hor_full_hor_video_countdown_view#26\"");
        sb.append(",\"name\":\"countdown_view\"");
        sb.append(",\"left\":\"hor_full_hor_video_close_view#3\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"custom\":\"skip_timer\"");
        sb.append(",\"w\":67.33");
        sb.append(",\"h\":26");
        sb.append(",\"gravity\":9");
        sb.append(",\"margins\":[0,11,47,0]");
        sb.append(",\"background\":{\"alpha\":0,\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_skip_text#26\"");
        sb.append(",\"name\":\"skip_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":0.8");
        sb.append(",\"gravity\":8");
        sb.append(",\"h_rate\":1");
        sb.append(",\"text\":{\"gravity\":2,\"size\":11,\"color\":\"#FFFFFF\"}");
        sb.append(",\"background\":{\"alpha\":0.45,\"shape\":\"round_rect\",\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append("}");
        sb.append("]");
        sb.append(",\"config\":{\"time\":0,\"style\":0}");
        sb.append("}");
        sb.append(",");

        //dsp
        sb.append("{");
        // White dsp text at alpha 0.3, the colour shared with the horizontal image layout.
        sb.append("\"id\":\"hor_full_hor_video_dspId_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"margins\":[0,0,70,6]");
        sb.append(",\"name\":\"dsp_id_view\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":10");
        sb.append(",\"visibility\":\"1\"");
        sb.append(",\"custom\":\"fb_buyer\"");
        sb.append(",\"text\":{\"size\":\"10\",\"color\":\"#FFFFFF\",\"alpha\":0.3}");
        sb.append("}");
        sb.append(",");

        //交互手指view
        sb.append("{");
        // The finger overlay is the same as in the other layouts, under hor_full_hor_video_ ids.
        sb.append("\"id\":\"hor_full_hor_video_big_white_finger_content#23\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");

        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"anim\":[]");

        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //手指icon
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_big_white_finger#24\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":110");
        sb.append(",\"gravity\":48");
        sb.append(",\"h\":110");

        sb.append(",\"lottie\":[");
        sb.append("{\"id\":\"big_white_finger_anim\",\"start_input\":\"normal\",\"auto_play\":1,\"delay\":2000,\"duration\":5000,\"json\":\"https://cdn.example/sdk/int/handAnim.json\",\"images\":{\"image_0\":\"https://cdn.example/sdk/int/finger.png\"},\"end_output\":{\"msg\":\"remove\",\"obj\":\"parent\"},\"scale_type\":\"fit_xy\"}");
        sb.append("]"); //lottie


        sb.append("}");
        sb.append(",");
        //说明文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_video_big_white_finger_text#24\"");

        sb.append(",\"type\":\"text\"");
        sb.append(",\"name\":\"act_text_view\"");
        sb.append(",\"custom\":\"cta_name\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,10,0,0]");
        sb.append(",\"below\":\"hor_full_hor_video_big_white_finger#24\"");

        sb.append(",\"src\":\"立即点击 查看详情\""); //文字
        sb.append(",\"text\":{\"size\":14,\"line_num\":1,\"break_mode\":2,\"gravity\":2,\"color\":\"#FFFFFF\"}");


        sb.append("}");

        sb.append("]"); //手指内容
        sb.append("}");
        sb.append(",");
        // The same splice as in the other layouts: the popup is appended whole and the ']}' closes
        // the root.
        sb.append(getIntLpRetainBottom());
        sb.append("]}"); // main background schema end
        str = sb.toString();
        return str;

    }

    /**
     * Emits the vertical-image layout. It uses the same card-and-panel split as the vertical video
     * layout, but the card holds only the picture and one shake block: no click layer, timer, mute
     * icon or tail view. The skip timer, close controls and logos sit in the root, and there is no
     * close_countdown_view.
     */
    @Override
    public String renderVertImage(String input) {
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append("{");
        sb.append("\"id\":\"int_hor_full_vert_image\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"color\":\"#F9F9F9\",\"alpha\":1}");
        sb.append(",\"config\":{\"bg_blur\":0,\"blur_extent\":10,\"lp_retain_type\":0}");
        sb.append(",\"child_view\":[");
        //背景图
        sb.append("{");
        // The same remote background picture as the vertical video layout, built from str in the
        // same way.
        sb.append("\"id\":\"hor_full_vert_image_bg_pic#25\"");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":2");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":0");
        str = "https://cdn.example/sdk/";
        sb.append(",\"src\":\"" + str + "int_bg_right.png\"");
        sb.append("}");
        sb.append(",");

        //卡片
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_interstitial#1\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":32");
        sb.append(",\"h_rate\":0.92");
        sb.append(",\"aspect_rate\":0.5625"); //9:16插屏卡片
        sb.append(",\"margins\":[100,0,0,0]");
        //卡片效果展示
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[17,17,17,17,17,17,17,17],\"color\":\"#FFFFFF\"}");
        sb.append(",\"child_view\":[");

        //广告图
        sb.append("{");
        // The picture uses @AdInfo/w_picurl and repeats the card's radius values of 17 on its
        // background.
        sb.append("\"id\":\"hor_full_vert_image_view#2\"");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/w_picurl\"");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[17,17,17,17,17,17,17,17],\"color\":\"#000000\"}");
        sb.append("}");
        sb.append(",");

        //转场摇一摇
        sb.append("{");
        // The only shake block here: gravity 18, 30 in the last margin slot, visibility "-1", and
        // a config that puts open_func 1 ahead of the shared values. Its text is size 12 and its
        // circle w_rate 0.3615, both smaller than the vertical video's 14 and 0.4615.
        sb.append("\"id\":\"hor_full_vert_image_shake_view#3\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"gravity\":18");
        sb.append(",\"aspect_rate\":1.5294");
        sb.append(",\"margins\":[0,0,0,30]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"config\":{\"open_func\":1,\"velocity\":7,\"shake_angle\":0,\"shake_optime\":0,\"startup_rate\":4}");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"name\":\"shake_view\"");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_shake_text#3\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"gravity\":18");
        sb.append(",\"src\":\"摇动手机 了解更多\""); //默认刷新文案
        sb.append(",\"text\":{\"size\":12,\"color\":\"#FFFFFF\",\"gravity\":2,\"style\":\"1\",\"shadow_r\":3,\"shadow_x\":1,\"shadow_y\":2,\"shadow_a\":0.5,\"shadow_c\":\"#000000\"}");
        sb.append("}");
        sb.append(",");
        //背景
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_shake_bg#3\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.3615");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":16");
        // The circle refers back to the text emitted first, in the same order as the vertical
        // video shake blocks.
        sb.append(",\"above\":\"hor_full_vert_image_shake_text#3\"");
        sb.append(",\"margins\":[0,0,0,8]");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"#666666\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //图标
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_shake_gt_view#3\"");
        sb.append(",\"name\":\"shake_gt_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":0.8333");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"src\":\"@res/bd_splash_shake\"");
        sb.append("}");
        // Three closings: the circle, the shake view and the card. The existing note marks only
        // the last.
        sb.append("]}");
        sb.append("]}");
        sb.append("]}"); //卡片
        sb.append(",");

        //反馈按钮
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_dislike_view#4\"");
        sb.append(",\"name\":\"dislike_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":5");
        sb.append(",\"w\":44");
        sb.append(",\"h\":26");
        sb.append(",\"visibility\":1");
        sb.append(",\"margins\":[11,8.5,0,0]");
        sb.append(",\"src\":\"反馈\"");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.45,\"shape\":\"round_rect\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"click\":\"dislike\"");
        sb.append(",\"text\":{\"gravity\":2,\"size\":\"12\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");


        //容器
        sb.append("{");
        // Also placed right of the card through interstitial#1. The card id keeps the same #1
        // suffix as in the vertical video layout.
        sb.append("\"id\":\"hor_full_vert_image_ele_container#5\"");
        sb.append(",\"right\":\"hor_full_vert_image_interstitial#1\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,1,0]");
        sb.append(",\"child_view\":[");

        //贴片内容
        sb.append("{");
        // The same vertical chain as the vertical video panel: icon, brand, then the
        // recommendation, rating and description rows, the button and the download row.
        sb.append("\"id\":\"hor_full_vert_image_ele_container_center#6\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":48");
        sb.append(",\"w_rate\":1");
        sb.append(",\"clips\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"child_view\":[");
        //Icon
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_icon_view#7\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"h\":70");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":\"16\"");
        sb.append(",\"margins\":[0,21,0,0]");
        sb.append(",\"src\":\"@AdInfo/icon\"");
        sb.append(",\"custom\":\"fb_icon\"");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[15,15,15,15,15,15,15,15],\"border_width\":3,\"border_color\":\"#D8D8D8\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        //icon外置挂件
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_head_widget#26\"");
        sb.append(",\"type\":\"image\"");
        // Centred on icon_view#7 by id. Renaming the icon means updating this reference and the
        // brand's below.
        sb.append(",\"center\":\"hor_full_vert_image_icon_view#7\"");
        sb.append(",\"w\":112");
        sb.append(",\"aspect_rate\":1");

        sb.append(",\"visibility\":0");
        str = "https://cdn.example/sdk/";
        sb.append(",\"src\":\"" + str + "int_head_widget.png\"");

        sb.append("}");
        sb.append(",");

        //标题
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_brand_view#8\"");
        sb.append(",\"below\":\"hor_full_vert_image_icon_view#7\"");
        sb.append(",\"name\":\"brand_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_app_name\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":20");
        sb.append(",\"gravity\":16");
        sb.append(",\"margins\":[0,20,0,0]");
        sb.append(",\"src\":\"@AdInfo/appname\"");
        sb.append(",\"text\":{\"color\":\"#1F1F1F\",\"size\":18,\"gravity\":\"2\",\"line_num\":1}");
        sb.append("}");
        sb.append(",");

        //推荐标签
        sb.append("{");
        // 3 × 51 + 2 × 5 = 163 again, matching this row's w.
        sb.append("\"id\":\"hor_full_vert_image_id_recommend_view#9\"");
        sb.append(",\"below\":\"hor_full_vert_image_brand_view#8\"");
        sb.append(",\"w\":\"163\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[0,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"gravity\":16");
        sb.append(",\"scene\":\"lp/apo\"");
        sb.append(",\"name\":\"recommend_view\"");
        sb.append(",\"type\":\"iterative\"");
        sb.append(",\"orientation\":0");
        sb.append(",\"start\":0");
        sb.append(",\"end\":0");
        sb.append(",\"space\":5");
        sb.append(",\"count\":3");
        sb.append(",\"fill_type\":0");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_vert_image_recommendLabel_0_#9\",\"type\":\"text\",\"w\":51,\"aspect_rate\":3.2,\"text\":{\"src\":\"\",\"gravity\":2,\"size\":10,\"line_num\":1,\"color\":\"#3789FD\"},\"background\":{\"alpha\":1,\"color\":\"#DFECFF\",\"radius_rate\":0.25}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");


        //星级评分
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_id_star_rating_view#10\"");
        sb.append(",\"below\":\"hor_full_vert_image_brand_view#8\"");
        sb.append(",\"w\":\"114\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[0,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"scene\":\"dl_all\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"name\":\"star_rating_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"config\":{\"src_array\":[]}");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_vert_image_star_rating_star#11\",\"name\":\"star_view\",\"margins\":[0,0,4,0],\"gravity\":36,\"type\":\"iterative\",\"w\":86,\"h\":16,\"orientation\":0,\"space\":0,\"count\":5,\"fill_type\":1,\"background\":{\"alpha\":0},\"child_view\":[");
        sb.append("{\"id\":\"hor_full_vert_image_stars_view_0_#11\",\"type\":\"image\",\"h_rate\":1,\"src\":\"@res/bd_reward_full_star\",\"aspect_rate\":1}");
        sb.append("]}");
        sb.append(",");
        sb.append("{\"id\":\"hor_full_vert_image_rating#12\",\"name\":\"rating_view\",\"right\":\"hor_full_vert_image_star_rating_star#11\",\"type\":\"text\",\"w\":-2,\"h_rate\":1,\"src\":\"@AdInfo/rating\",\"text\":{\"gravity\":2,\"size\":16,\"style\":0,\"line_num\":1,\"color\":\"#f5bd50\"}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");


        //文字
        sb.append("{");
        // Top margin 44, as in the vertical video layout. The button below anchors to this id.
        sb.append("\"id\":\"hor_full_vert_image_desc_view#13\"");
        sb.append(",\"name\":\"desc_view\"");
        sb.append(",\"below\":\"hor_full_vert_image_brand_view#8\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_desc\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.7");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,44,0,0]");
        sb.append(",\"src\":\"@AdInfo/desc\"");
        sb.append(",\"text\":{\"color\":\"#333333\",\"gravity\":2,\"size\":16,\"line_num\":\"2\"}");
        sb.append("}");
        sb.append(",");


        //按钮
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_button_view#14\"");
        sb.append(",\"below\":\"hor_full_vert_image_desc_view#13\"");
        sb.append(",\"type\":\"button\"");
        sb.append(",\"src\":\"查看详情\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.75");
        sb.append(",\"h\":40");

        // config sits before click here. The JSON key order has no effect on the parsed object.
        sb.append(",\"config\":{\"rvideo_dl_pause\":1}");

        sb.append(",\"click\":\"creative_click\"");
        sb.append(",\"margins\":[0,20,0,0]");

        sb.append(",\"background\":{\"shape\":\"round_rect\",\"color\":\"#3789FD\",\"radius\":[20,20,20,20,20,20,20,20]}");
        sb.append(",\"text\":{\"size\":20,\"color\":\"#FFFFFF\"}");
        sb.append(",\"button\":{\"custom\":\"cta\",\"progress_color\":\"#D7E6FF\",\"style\":1}");

        sb.append(",\"anim\":[]"); //animation
        sb.append("}");
        sb.append(",");


        //下载信息
        sb.append("{");
        // The same chain of six nodes below the button. In the permission node, right comes before
        // custom, which again does not matter in JSON.
        sb.append("\"id\":\"hor_full_vert_image_download_view#18\"");
        sb.append(",\"below\":\"hor_full_vert_image_button_view#14\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"scene\":\"dl\"");
        sb.append(",\"margins\":[15,5,15,0]");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"alpha\":0}");
        sb.append(",\"child_view\":[");

        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_function#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"custom\":\"fb_dl_fun\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"功能\"");
        sb.append(",\"click\":\"function\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //隐私
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_privacy#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"right\":\"hor_full_vert_image_function#18\"");
        sb.append(",\"custom\":\"fb_dl_pri\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"隐私\"");
        sb.append(",\"click\":\"privacy\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //权限
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_permission#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"right\":\"hor_full_vert_image_privacy#18\"");
        sb.append(",\"custom\":\"fb_dl_per\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"权限\"");
        sb.append(",\"click\":\"permission\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_app_version_key#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_vert_image_permission#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"版本\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本号
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_app_version_value#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_vert_image_app_version_key#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/app_version\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //开发者
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_publisher#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_pub\"");
        sb.append(",\"name\":\"dl_pub\"");
        sb.append(",\"right\":\"hor_full_vert_image_app_version_value#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/publisher\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\",\"line_num\":1,\"break_mode\":2}");
        sb.append("}");

        // Closes the download row, the centred group and the ele container, in that order.
        sb.append("]}"); //下载信息
        sb.append("]}"); //icon 和desc 组合
        sb.append("]}"); //ele
        sb.append(",");


        //外置互动角标
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_mascot_view#29\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":120");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"margins\":[0,12,0,0]");
        sb.append(",\"gravity\":17");
        sb.append(",\"lottie\":\"\"");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        // The same transparent close area as the video layouts, visibility -1 and click close.
        sb.append("\"id\":\"hor_full_vert_image_transp_close_view#37\"");
        sb.append(",\"name\":\"transp_close_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");
        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"click\":\"close\"");
        sb.append(",\"visibility\":-1");
        sb.append(",\"background\":{\"alpha\":0,\"color\":\"#FF55FF\"}");
        sb.append("}");
        sb.append(",");

        //关掉按钮
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_close_view#15\"");
        sb.append(",\"name\":\"close_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");
        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"sc_adapt\":\"34\"");

        sb.append(",\"src\":\"@res/inter_close\"");

        sb.append(",\"click\":\"close\"");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"\"}");
        // Keeps only skipTime 3 and close_display_style 0, without the dis_frt and
        // close_countdown_time keys of the video layouts.
        sb.append(",\"config\":{\"skipTime\":3,\"close_display_style\":0}");
        sb.append("}");
        sb.append(",");

        //adLogo
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_ad_logo#16\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":24");
        sb.append(",\"h\":12");

        sb.append(",\"margins\":[0,0,22,3]");
        str = "@res/bd_mob_adIcon";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_bd_logo#16\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":12");
        sb.append(",\"h\":12");

        sb.append(",\"margins\":[0,0,46,3]");
        str = "@res/bd_logo";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        //跳过按钮
        sb.append("{");
        // A root child with w 40.33, visibility 0, sc_adapt as a bare 6 and margins [0,16,11,0].
        // Its skip_text uses w_rate 0.85 and size 12 rather than 0.8 and 11.
        sb.append("\"id\":\"hor_full_vert_img_countdown_view#17\"");
        sb.append(",\"name\":\"countdown_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"custom\":\"skip_timer\"");
        // %ds is written verbatim; no String.format or other substitution runs on it in this
        // class.
        sb.append(",\"src\":\"%ds\"");

        sb.append(",\"w\":40.33");
        sb.append(",\"gravity\":9");
        sb.append(",\"visibility\":0");
        sb.append(",\"h\":26");
        sb.append(",\"sc_adapt\":6");
        sb.append(",\"margins\":[0,16,11,0]");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0,\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_img_skip_text#10\"");
        sb.append(",\"name\":\"skip_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":0.85");
        sb.append(",\"h_rate\":1");
        sb.append(",\"gravity\":8");
        sb.append(",\"text\":{\"gravity\":2,\"size\":12,\"color\":\"#FFFFFF\"}");
        sb.append(",\"background\":{\"alpha\":0.45,\"shape\":\"round_rect\",\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");

        sb.append("}");
        sb.append("]");
        sb.append(",\"config\":{\"time\":0,\"style\":0}");
        sb.append("}");
        sb.append(",");

        //dsp
        sb.append("{");
        // Grey #666666 dsp text, the colour shared with the vertical video layout.
        sb.append("\"id\":\"hor_full_vert_image_dspId_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"margins\":[0,0,70,6]");
        sb.append(",\"name\":\"dsp_id_view\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":10");
        sb.append(",\"visibility\":\"1\"");

        sb.append(",\"custom\":\"fb_buyer\"");
        sb.append(",\"text\":{\"size\":\"10\",\"color\":\"#666666\",\"alpha\":0.3}");
        sb.append("}");
        sb.append(",");

        //交互手指view
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_big_white_finger_content#23\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");

        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"anim\":[]");

        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //手指icon
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_big_white_finger#24\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":110");
        sb.append(",\"gravity\":48");
        sb.append(",\"h\":110");

        sb.append(",\"lottie\":[");
        sb.append("{\"id\":\"big_white_finger_anim\",\"start_input\":\"normal\",\"auto_play\":1,\"delay\":2000,\"duration\":5000,\"json\":\"https://cdn.example/sdk/int/handAnim.json\",\"images\":{\"image_0\":\"https://cdn.example/sdk/int/finger.png\"},\"end_output\":{\"msg\":\"remove\",\"obj\":\"parent\"},\"scale_type\":\"fit_xy\"}");
        sb.append("]"); //lottie


        sb.append("}");
        sb.append(",");
        //说明文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_vert_image_big_white_finger_text#24\"");

        sb.append(",\"type\":\"text\"");
        sb.append(",\"name\":\"act_text_view\"");
        sb.append(",\"custom\":\"cta_name\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,10,0,0]");
        sb.append(",\"below\":\"hor_full_vert_image_big_white_finger#24\"");

        sb.append(",\"src\":\"立即点击 查看详情\""); //文字
        sb.append(",\"text\":{\"size\":14,\"line_num\":1,\"break_mode\":2,\"gravity\":2,\"color\":\"#FFFFFF\"}");


        sb.append("}");

        sb.append("]"); //手指内容
        sb.append("}");
        sb.append(",");
        // Appends the shared popup, then closes the root array and object.
        sb.append(getIntLpRetainBottom());
        sb.append("]}"); // main background schema end
        str = sb.toString();
        return str;
    }

    /**
     * Emits the horizontal-image layout. The picture fills the root, and the icon, text column and
     * button container chain rightward as in the horizontal video layout. The single shake block
     * lives inside the button container rather than in the root, and there is no tail view, click
     * layer or close countdown.
     */
    @Override
    public String renderHorImage(String input) {
        StringBuilder sb = new StringBuilder();
        String str;
        sb.append("{");
        sb.append("\"id\":\"int_hor_full_hor_image\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"color\":\"#F9F9F9\",\"alpha\":1}");
        sb.append(",\"config\":{\"bg_blur\":0,\"blur_extent\":10,\"lp_retain_type\":0}");
        sb.append(",\"child_view\":[");
        //背景图
        sb.append("{");
        // The first root child, a full-size fit_xy picture from @AdInfo/w_picurl.
        sb.append("\"id\":\"hor_full_hor_image_view#1\"");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/w_picurl\"");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"color\":\"#000000\"}");
        sb.append("}");
        sb.append(",");


        //外置互动角标
        sb.append("{");
        // The second root child here; each layout places the mascot at a different point in its
        // array.
        sb.append("\"id\":\"hor_full_hor_image_mascot_view#29\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":120");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"click\":\"ad_click\"");
        sb.append(",\"margins\":[0,12,0,0]");
        sb.append(",\"gravity\":17");
        sb.append(",\"lottie\":\"\"");
        sb.append("}");
        sb.append(",");

        //反馈按钮
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_dislike_view#2\"");
        sb.append(",\"name\":\"dislike_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":5");
        sb.append(",\"w\":44");
        sb.append(",\"h\":26");
        sb.append(",\"visibility\":1");
        sb.append(",\"margins\":[11,8.5,0,0]");
        sb.append(",\"src\":\"反馈\"");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.45,\"shape\":\"round_rect\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"click\":\"dislike\"");
        sb.append(",\"text\":{\"gravity\":2,\"size\":\"12\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");

        //icon
        sb.append("{");
        // Matches the horizontal video icon: h 83, border width 2 and margins [50,0,0,23].
        // ele_container#6 refers to it through right.
        sb.append("\"id\":\"hor_full_hor_image_icon_view#5\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"h\":83");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":\"2\"");
        sb.append(",\"margins\":[50,0,0,23]");
        sb.append(",\"src\":\"@AdInfo/icon\"");
        sb.append(",\"custom\":\"fb_icon\"");
        //圆角
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[15,15,15,15,15,15,15,15],\"border_width\":2,\"border_color\":\"#D8D8D8\",\"color\":\"#FFFFFF\"}");
        sb.append("}");
        sb.append(",");


        //外置挂件
        sb.append("{");
        // Unlike the other layouts it has no center reference. It is placed by gravity "2",
        // margins [25,0,0,-2] and a fixed w of 133.
        sb.append("\"id\":\"hor_full_hor_video_head_widget#5\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":\"2\"");
        sb.append(",\"margins\":[25,0,0,-2]");
        sb.append(",\"w\":133");
        sb.append(",\"aspect_rate\":1");

        sb.append(",\"visibility\":0");
        str = "https://cdn.example/sdk/";
        sb.append(",\"src\":\"" + str + "int_head_widget.png\"");

        sb.append("}");
        sb.append(",");


        //ele container
        sb.append("{");
        // Width w_rate 0.3, right of the icon, with 23 in the last margin slot, the same as the
        // icon.
        sb.append("\"id\":\"hor_full_hor_image_ele_container#6\"");
        sb.append(",\"right\":\"hor_full_hor_image_icon_view#5\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.3");
        sb.append(",\"gravity\":\"2\"");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[30,0,0,23]");
        sb.append(",\"child_view\":[");
        //标题

        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_brand_view#7\"");
        sb.append(",\"name\":\"brand_view\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_app_name\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":17");
        sb.append(",\"margins\":[2,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/appname\"");
        sb.append(",\"text\":{\"color\":\"#FFFFFF\",\"size\":15,\"gravity\":\"1\",\"line_num\":1}");
        sb.append("}");
        sb.append(",");

        //推荐标签
        sb.append("{");
        // The same three-label row, 163 wide, with gravity 4 and a left margin of 2.
        sb.append("\"id\":\"hor_full_hor_image_id_recommend_view#8\"");
        sb.append(",\"below\":\"hor_full_hor_image_brand_view#7\"");
        sb.append(",\"w\":\"163\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[2,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"gravity\":4");
        sb.append(",\"scene\":\"lp/apo\"");
        sb.append(",\"name\":\"recommend_view\"");
        sb.append(",\"type\":\"iterative\"");
        sb.append(",\"orientation\":0");
        sb.append(",\"start\":0");
        sb.append(",\"end\":0");
        sb.append(",\"space\":5");
        sb.append(",\"count\":3");
        sb.append(",\"fill_type\":0");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_hor_image_recommendLabel_0_#8\",\"type\":\"text\",\"w\":51,\"aspect_rate\":3.2,\"text\":{\"src\":\"\",\"gravity\":2,\"size\":10,\"line_num\":1,\"color\":\"#3789FD\"},\"background\":{\"alpha\":1,\"color\":\"#DFECFF\",\"radius_rate\":0.25}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");


        //星级评分
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_id_star_rating_view#9\"");
        sb.append(",\"below\":\"hor_full_hor_image_brand_view#7\"");
        sb.append(",\"w\":\"114\"");
        sb.append(",\"h\":\"16\"");
        sb.append(",\"margins\":[2,8,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"scene\":\"dl_all\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"name\":\"star_rating_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"config\":{\"src_array\":[]}");
        sb.append(",\"child_view\":[");
        sb.append("{\"id\":\"hor_full_hor_image_star_rating_star#10\",\"name\":\"star_view\",\"margins\":[0,0,4,0],\"gravity\":36,\"type\":\"iterative\",\"w\":86,\"h\":16,\"orientation\":0,\"space\":0,\"count\":5,\"fill_type\":1,\"background\":{\"alpha\":0},\"child_view\":[");
        sb.append("{\"id\":\"hor_full_hor_image_stars_view_0_#10\",\"type\":\"image\",\"h_rate\":1,\"src\":\"@res/bd_reward_full_star\",\"aspect_rate\":1}");
        sb.append("]}");
        sb.append(",");
        sb.append("{\"id\":\"hor_full_hor_image_rating#11\",\"name\":\"rating_view\",\"right\":\"hor_full_hor_image_star_rating_star#10\",\"type\":\"text\",\"w\":-2,\"h_rate\":1,\"src\":\"@AdInfo/rating\",\"text\":{\"gravity\":2,\"size\":16,\"style\":0,\"line_num\":1,\"color\":\"#f5bd50\"}}");
        sb.append("]");
        sb.append("}");
        sb.append(",");

        //文字摘要
        sb.append("{");
        // Top margin 32 and w_rate 1, with white text, as in the horizontal video layout.
        sb.append("\"id\":\"hor_full_hor_image_desc_view#12\"");
        sb.append(",\"name\":\"desc_view\"");
        sb.append(",\"below\":\"hor_full_hor_image_brand_view#7\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_desc\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,32,0,0]");
        sb.append(",\"src\":\"@AdInfo/desc\"");
        sb.append(",\"text\":{\"color\":\"#FFFFFF\",\"gravity\":1,\"size\":16,\"line_num\":\"2\"}");
        sb.append("}");


        sb.append("]}"); //ele container
        sb.append(",");

        // container
        sb.append("{");
        // Placed right of the ele container. It holds the button, the download row and, last, the
        // shake block.
        sb.append("\"id\":\"hor_full_hor_image_button_container#13\"");
        sb.append(",\"right\":\"hor_full_hor_image_ele_container#6\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"margins\":[0,0,1,0]");
        sb.append(",\"child_view\":[");

        //button
        sb.append("{");
        // h 50 with radius 25, half of it, and margins [0,0,0,40], the same geometry as the
        // horizontal video button.
        sb.append("\"id\":\"hor_full_hor_image_button_view#14\"");
        sb.append(",\"type\":\"button\"");
        sb.append(",\"src\":\"查看详情\"");
        sb.append(",\"gravity\":18");
        sb.append(",\"w_rate\":0.75");
        sb.append(",\"h\":50");
        sb.append(",\"click\":\"creative_click\"");
        sb.append(",\"margins\":[0,0,0,40]");
        sb.append(",\"config\":{\"rvideo_dl_pause\":1}");

        sb.append(",\"background\":{\"shape\":\"round_rect\",\"color\":\"#3789FD\",\"radius\":[25,25,25,25,25,25,25,25]}");
        sb.append(",\"text\":{\"size\":20,\"color\":\"#FFFFFF\"}");
        sb.append(",\"button\":{\"custom\":\"cta\",\"progress_color\":\"#D7E6FF\",\"style\":1}");
        // The anim array is opened and closed across two appends, which together produce the same
        // [] text as the other layouts.
        sb.append(",\"anim\":["); //animation
        sb.append("]");

        sb.append("}");
        sb.append(",");


        //下载信息
        sb.append("{");
        // The same six-node right chain, placed by gravity 18 and margins [15,0,15,18].
        sb.append("\"id\":\"hor_full_hor_image_download_view#18\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":18");
        sb.append(",\"scene\":\"dl\"");
        sb.append(",\"margins\":[15,0,15,18]");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"alpha\":0}");
        sb.append(",\"child_view\":[");

        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_function#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_fun\"");
        sb.append(",\"gravity\":4");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"功能\"");
        sb.append(",\"click\":\"function\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //隐私
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_privacy#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"right\":\"hor_full_hor_image_function#18\"");
        sb.append(",\"custom\":\"fb_dl_pri\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"隐私\"");
        sb.append(",\"click\":\"privacy\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //权限
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_permission#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_per\"");
        sb.append(",\"right\":\"hor_full_hor_image_privacy#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"权限\"");
        sb.append(",\"click\":\"permission\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_app_version_key#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_hor_image_permission#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"版本\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //版本号
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_app_version_value#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_ver\"");
        sb.append(",\"right\":\"hor_full_hor_image_app_version_key#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/app_version\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\"}");
        sb.append("}");
        sb.append(",");

        //开发者
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_publisher#18\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"custom\":\"fb_dl_pub\"");
        sb.append(",\"name\":\"dl_pub\"");
        sb.append(",\"right\":\"hor_full_hor_image_app_version_value#18\"");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[6,0,0,0]");
        sb.append(",\"src\":\"@AdInfo/publisher\"");
        sb.append(",\"text\":{\"size\":10,\"color\":\"#858585\",\"line_num\":1,\"break_mode\":2}");
        sb.append("}");


        // Closes the download row's child list and object; the comma keeps the container's array
        // open for the shake block that follows.
        sb.append("]}"); //下载信息
        sb.append(",");

        sb.append("{");
        // Sized by w_rate 0.5 where the horizontal video uses h_rate 0.5, with visibility "-1".
        // The config carries no open_func.
        sb.append("\"id\":\"hor_full_hor_image_shake_view#3\"");
        sb.append(",\"w_rate\":0.5");
        sb.append(",\"gravity\":48");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"alpha\":0}");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"name\":\"shake_view\"");
        sb.append(",\"config\":{\"velocity\":7,\"shake_angle\":0,\"shake_optime\":0,\"startup_rate\":4}");
        sb.append(",\"child_view\":[");

        //背景
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_shake_bg#3\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.4615");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"margins\":[0,0,0,8]");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"#666666\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //图标
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_shake_gt_view#3\"");
        sb.append(",\"name\":\"shake_gt_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"w_rate\":0.8333");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"gravity\":48");
        sb.append(",\"src\":\"@res/bd_splash_shake\"");
        sb.append("}");
        // Closes the circle and appends the comma before the text in one string, as in the
        // horizontal video layout.
        sb.append("]},");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_shake_text#3\"");
        sb.append(",\"below\":\"hor_full_hor_image_shake_bg#3\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"src\":\"摇动手机 了解更多\""); //默认刷新文案
        sb.append(",\"text\":{\"size\":14,\"color\":\"#FFFFFF\",\"gravity\":2,\"style\":\"1\",\"shadow_r\":3,\"shadow_x\":1,\"shadow_y\":2,\"shadow_a\":0.5,\"shadow_c\":\"#000000\"}");
        sb.append("}");
        // The bare ']' and '}' close the shake view's list and object in two appends, and the ']}'
        // then closes the button container.
        sb.append("]"); //摇一摇结束
        sb.append("}"); //摇一摇
        sb.append("]}"); //container
        sb.append(",");

        sb.append("{");
        // Uses the #25 suffix rather than #37, and alpha is written as the string "0".
        sb.append("\"id\":\"hor_full_hor_image_transp_close_view#25\"");
        sb.append(",\"name\":\"transp_close_view\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"type\":\"relative\"");

        sb.append(",\"w\":26");
        sb.append(",\"h\":26");
        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"click\":\"close\"");
        sb.append(",\"visibility\":-1");
        sb.append(",\"background\":{\"alpha\":\"0\",\"color\":\"#FF55FF\"}");
        sb.append("}");
        sb.append(",");

        //关掉按钮
        sb.append("{");
        // This close image carries no config object, unlike those of the other three layouts.
        sb.append("\"id\":\"hor_full_hor_image_close_view#3\"");
        sb.append(",\"name\":\"close_view\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":26");
        sb.append(",\"h\":26");

        sb.append(",\"margins\":[0,11,11,0]");
        sb.append(",\"sc_adapt\":\"34\"");

        sb.append(",\"src\":\"@res/inter_close\"");

        sb.append(",\"click\":\"close\"");
        sb.append(",\"background\":{\"shape\":\"oval\",\"color\":\"\"}");
        sb.append("}");
        sb.append(",");

        //adLogo
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_ad_logo#4\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":24");
        sb.append(",\"h\":12");

        sb.append(",\"margins\":[0,0,22,3]");
        str = "@res/bd_mob_adIcon";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_bd_logo#4\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"scale_type\":\"fit_xy\"");
        sb.append(",\"w\":12");
        sb.append(",\"h\":12");

        // 46 is again the ad logo's 22 plus its width of 24.
        sb.append(",\"margins\":[0,0,46,3]");
        str = "@res/bd_logo";
        sb.append(",\"src\":\"" + str + "\"");
        sb.append(",\"click\":\"union_click\"");
        sb.append("}");
        sb.append(",");

        //跳过按钮
        sb.append("{");
        // sc_adapt is the bare number 34 here, while the close image uses the string "34". Margins
        // are [0,11,35,0], and the background sets only radius values.
        sb.append("\"id\":\"hor_full_hor_image_countdown_view#17\"");
        sb.append(",\"name\":\"countdown_view\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"custom\":\"skip_timer\"");

        sb.append(",\"src\":\"%ds\"");

        sb.append(",\"w\":40.33");
        sb.append(",\"gravity\":9");
        sb.append(",\"sc_adapt\":34");
        sb.append(",\"visibility\":0");
        sb.append(",\"h\":26");
        sb.append(",\"margins\":[0,11,35,0]");
        sb.append(",\"background\":{\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append(",\"child_view\":[");
        //文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_skip_text#10\"");
        sb.append(",\"name\":\"skip_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":0.85");
        sb.append(",\"h_rate\":1");
        sb.append(",\"gravity\":8");
        sb.append(",\"text\":{\"gravity\":2,\"size\":12,\"color\":\"#FFFFFF\"}");
        sb.append(",\"background\":{\"alpha\":0.45,\"shape\":\"round_rect\",\"color\":\"#000000\",\"radius\":[13,13,13,13,13,13,13,13]}");
        sb.append("}");
        sb.append("]");
        sb.append(",\"config\":{\"time\":0,\"style\":0}");
        sb.append("}");
        sb.append(",");

        //dsp
        sb.append("{");
        // White dsp text at alpha 0.3.
        sb.append("\"id\":\"hor_full_hor_image_dspId_text\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"margins\":[0,0,70,6]");
        sb.append(",\"name\":\"dsp_id_view\"");
        sb.append(",\"gravity\":10");
        sb.append(",\"w\":-2");
        sb.append(",\"h\":10");
        sb.append(",\"visibility\":\"1\"");
        sb.append(",\"custom\":\"fb_buyer\"");
        sb.append(",\"text\":{\"size\":\"10\",\"color\":\"#FFFFFF\",\"alpha\":0.3}");
        sb.append("}");
        sb.append(",");

        //交互手指view
        sb.append("{");
        // The finger overlay is the same as in the other layouts, under hor_full_hor_image_ ids.
        sb.append("\"id\":\"hor_full_hor_image_big_white_finger_content#23\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"click\":\"ad_click\"");

        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":\"-1\"");
        sb.append(",\"anim\":[]");

        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //手指icon
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_big_white_finger#24\"");
        sb.append(",\"type\":\"lottie\"");
        sb.append(",\"w\":110");
        sb.append(",\"gravity\":48");
        sb.append(",\"h\":110");

        sb.append(",\"lottie\":[");
        sb.append("{\"id\":\"big_white_finger_anim\",\"start_input\":\"normal\",\"auto_play\":1,\"delay\":2000,\"duration\":5000,\"json\":\"https://cdn.example/sdk/int/handAnim.json\",\"images\":{\"image_0\":\"https://cdn.example/sdk/int/finger.png\"},\"end_output\":{\"msg\":\"remove\",\"obj\":\"parent\"},\"scale_type\":\"fit_xy\"}");
        sb.append("]"); //lottie


        sb.append("}");
        sb.append(",");
        //说明文字
        sb.append("{");
        sb.append("\"id\":\"hor_full_hor_image_big_white_finger_text#24\"");

        sb.append(",\"type\":\"text\"");
        sb.append(",\"name\":\"act_text_view\"");
        sb.append(",\"custom\":\"cta_name\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h\":-2");
        sb.append(",\"margins\":[0,10,0,0]");
        sb.append(",\"below\":\"hor_full_hor_image_big_white_finger#24\"");

        sb.append(",\"src\":\"立即点击 查看详情\""); //文字
        sb.append(",\"text\":{\"size\":14,\"line_num\":1,\"break_mode\":2,\"gravity\":2,\"color\":\"#FFFFFF\"}");


        sb.append("}");

        sb.append("]"); //手指内容
        sb.append("}");
        sb.append(",");
        // Appends the shared popup last, then closes the root.
        sb.append(getIntLpRetainBottom());
        sb.append("]}"); // main background schema end
        str = sb.toString();
        return str;
    }

    @Override
    public String renderCard(String input) {
        return null;
    }

    // 落地页挽留弹窗，各模板共用
    private String getIntLpRetainBottom() {
        // Builds the popup as one self-contained object and returns it without surrounding commas.
        // Its ids carry no layout prefix, so all four outputs contain the same popup ids; the
        // outer node is full size with a 0.5-alpha black background and visibility -1.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"id\":\"int_lp_retain_container#48\"");
        sb.append(",\"name\":\"int_lp_retain_view\"");
        sb.append(",\"type\":\"relative\"");
        // click no is set on both the outer layer and the card, the only nodes in the class that
        // use this action.
        sb.append(",\"click\":\"no\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"h_rate\":1");
        sb.append(",\"visibility\":-1");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"color\":\"#000000\",\"alpha\":0.5}");
        sb.append(",\"child_view\":[");
        //弹窗卡片
        sb.append("{");
        // The card is w_rate 0.8 with h -2, gravity "48" written as a string, eight radius values
        // of 18 and a #FFA37B border.
        sb.append("\"id\":\"int_lp_retain_view#49\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"w_rate\":0.8");
        sb.append(",\"click\":\"no\"");
        sb.append(",\"h\":-2");
        sb.append(",\"gravity\":\"48\"");
        sb.append(",\"margins\":[0,0,0,0]");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[18,18,18,18,18,18,18,18],\"color\":\"#FFFFFF\",\"border_width\":2,\"border_color\":\"#FFA37B\"}");
        sb.append(",\"child_view\":[");
        //icon
        sb.append("{");
        // Sized by w_rate 0.2 and aspect_rate 1 from @AdInfo/icon. Unlike the layout icons it has
        // no custom key and no border.
        sb.append("\"id\":\"int_lp_retain_icon#50\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.2");
        sb.append(",\"aspect_rate\":1");
        sb.append(",\"src\":\"@AdInfo/icon\"");
        sb.append(",\"margins\":[0,30,0,0]");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"radius\":[15,15,15,15,15,15,15,15]}");
        sb.append("}");
        sb.append(",");
        //标题
        sb.append("{");
        // The popup's texts and button chain downward through below: title under the icon,
        // description under the title, detail link under the description, button under the link,
        // and exit text under the button.
        sb.append("\"id\":\"int_lp_retain_appname#51\"");
        sb.append(",\"below\":\"int_lp_retain_icon#50\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.8");
        sb.append(",\"h\":-2");
        sb.append(",\"src\":\"@AdInfo/appname\"");
        sb.append(",\"margins\":[0,15,0,0]");
        sb.append(",\"background\":{\"shape\":\"round_rect\"}");
        sb.append(",\"text\":{\"color\":\"#333333\",\"size\":17,\"gravity\":\"2\",\"line_num\":1}");
        sb.append("}");
        sb.append(",");
        //文字摘要
        sb.append("{");
        sb.append("\"id\":\"int_lp_retain_desc#52\"");
        sb.append(",\"below\":\"int_lp_retain_appname#51\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.8");
        sb.append(",\"h\":-2");
        sb.append(",\"src\":\"@AdInfo/desc\"");
        sb.append(",\"margins\":[0,11,0,0]");
        sb.append(",\"background\":{\"shape\":\"round_rect\"}");
        sb.append(",\"text\":{\"color\":\"#333333\",\"size\":14,\"gravity\":\"2\",\"line_num\":2}");
        sb.append("}");
        sb.append(",");
        //查看详情
        sb.append("{");
        // The detail link, the button container and its text all use click dismiss, while the exit
        // text and the close image use close.
        sb.append("\"id\":\"int_lp_retain_acttext#53\"");
        sb.append(",\"below\":\"int_lp_retain_desc#52\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"click\":\"dismiss\"");
        sb.append(",\"w_rate\":0.8");
        sb.append(",\"h\":-2");
        sb.append(",\"src\":\"查看详情 >\"");
        sb.append(",\"margins\":[0,11,0,0]");
        sb.append(",\"background\":{\"shape\":\"round_rect\"}");
        sb.append(",\"text\":{\"color\":\"#F13A18\",\"size\":14,\"gravity\":\"2\",\"line_num\":1}");
        sb.append("}");
        sb.append(",");
        //继续观看按钮
        sb.append("{");
        // h 45 with radius values of 22.5, half of it. The background gives a colour plus start
        // and end colours and alphas, and a #FFCFB1 border.
        sb.append("\"id\":\"int_lp_button_container#54\"");
        sb.append(",\"below\":\"int_lp_retain_acttext#53\"");
        sb.append(",\"type\":\"relative\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"w_rate\":0.72");
        sb.append(",\"h\":45");
        sb.append(",\"click\":\"dismiss\"");
        sb.append(",\"margins\":[0,23,0,0]");
        sb.append(",\"background\":{\"shape\":\"round_rect\",\"orientation\":1,\"color\":\"#FC6338\",\"start_color\":\"#FFAF9A\",\"end_color\":\"#FC6338\",\"start_alpha\":\"1\",\"end_alpha\":\"1\",\"radius\":[22.5,22.5,22.5,22.5,22.5,22.5,22.5,22.5],\"border_width\":2,\"border_color\":\"#FFCFB1\"}");
        sb.append(",\"child_view\":[");
        sb.append("{");
        sb.append("\"id\":\"int_lp_button_text550\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w_rate\":1");
        sb.append(",\"src\":\"继续观看\"");
        sb.append(",\"h_rate\":1");
        sb.append(",\"click\":\"dismiss\"");
        sb.append(",\"text\":{\"size\":17,\"gravity\":2,\"color\":\"#FFFFFF\"}");
        sb.append("}");
        // Closes the button container's child list and object.
        sb.append("]}");
        sb.append(",");
        //离开
        sb.append("{");
        // The last node in the chain, with 33 in the last margin slot, the largest value in the
        // popup's margins.
        sb.append("\"id\":\"int_lp_retain_exit_text#56\"");
        sb.append(",\"below\":\"int_lp_button_container#54\"");
        sb.append(",\"type\":\"text\"");
        sb.append(",\"w\":-2");
        sb.append(",\"src\":\"残忍离开\"");
        sb.append(",\"h\":-2");
        sb.append(",\"click\":\"close\"");
        sb.append(",\"gravity\":16");
        sb.append(",\"text\":{\"size\":16,\"color\":\"#999999\"}");
        sb.append(",\"margins\":[0,20,0,33]");
        sb.append("}");
        sb.append(",");
        //关掉按钮
        sb.append("{");
        // Placed by gravity 9 with w and h of 17 and margins [0,17,17,0], using @res/close rather
        // than the layouts' @res/inter_close.
        sb.append("\"id\":\"int_lp_retain_close#57\"");
        sb.append(",\"name\":\"int_lp_retain_close\"");
        sb.append(",\"type\":\"image\"");
        sb.append(",\"gravity\":9");
        sb.append(",\"w\":17");
        sb.append(",\"src\":\"@res/close\"");
        sb.append(",\"h\":17");
        sb.append(",\"click\":\"close\"");
        sb.append(",\"margins\":[0,17,17,0]");
        sb.append("}");
        // The first ']}' closes the card and the next closes the outer layer, leaving one complete
        // object for the callers to splice in.
        sb.append("]}"); //弹窗卡片
        sb.append("]}"); //挽留容器
        return sb.toString();
    }
}
