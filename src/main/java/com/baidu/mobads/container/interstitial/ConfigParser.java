/*
 * Reads layout template nodes as they are parsed and copies their settings into the controller's
 * fields, matching each node by function or name. A single node can match several of the checks.
 * Missing JSON keys mostly fall back to the controller's current value, so earlier defaults
 * survive. Any exception is logged and ends processing of that node only.
 */
package com.baidu.mobads.container.interstitial;

import com.component.template.model.TemplateNode;
import com.component.template.parse.NodeParser;
import com.fenlatra.widget.DislikeView;

import org.json.JSONObject;

public class ConfigParser implements NodeParser.OnNodeParsedListener {

    final AdContainerController owner;

    ConfigParser(AdContainerController owner) {
        this.owner = owner;
    }

    @Override
    public void onNodeParsed(String s, TemplateNode e) {
        try {
            if ("dislike".equals(e.getFunction(""))) {
                // Only types 0 and 1 change the style. A missing type (-1) or any other value
                // keeps the current style.
                int type = e.getData().optInt("type", -1);

                switch (type) {
                    case 0:
                        owner.dislikeStyle = DislikeView.Style.WITH_CLOSE_ICON;
                        break;
                    case 1:
                        owner.dislikeStyle = DislikeView.Style.WITH_CANCEL_TEXT;
                        break;
                }
            }

            if ("close_view".equals(e.getName(""))) {
                JSONObject jsonObject = e.getData();
                // Each optInt/optDouble passes the current field as the default, so a key that is
                // absent leaves that field untouched.
                owner.closeDisplayStyle = jsonObject.optInt("close_display_style", owner.closeDisplayStyle);
                owner.skipTime = jsonObject.optInt("skipTime", owner.skipTime);
                owner.closeDisplayFrequency = jsonObject.optInt("dis_frt", owner.closeDisplayFrequency);
                owner.closeCountdownTime = jsonObject.optDouble("close_countdown_time", owner.closeCountdownTime);

                // The configured countdown is in seconds; -1 means it is not set.
                if (owner.closeCountdownTime != -1) {
                    // For example, 2.5 becomes 2500.0.
                    owner.closeCountdownTime *= 1000.0;
                }

                int locationType = jsonObject.optInt("location_type", 1);
                // Only location_type 3 turns the default close location off. An absent key reads
                // as 1 and keeps it on.
                owner.defaultCloseLocation = locationType != 3;
            }
            if ("mute_view".equals(e.getName(""))) {
                JSONObject jsonObject = e.getData();
                // Missing images become empty strings, not null.
                owner.muteImage = jsonObject.optString("mute_img", "");
                owner.unmuteImage = jsonObject.optString("un_mute_img", "");
            }

            if ("video_view".equals(e.getName(""))) {

                JSONObject jsonObject = e.getData();
                int isTransparent = jsonObject.optInt("transparent", 0);
                // Only the exact value 1 enables the transparent video; absent or other values
                // disable it.
                owner.transparentVideo = (isTransparent == 1);
            }

            if ("transp_close_view".equals(e.getName(""))) {

                // The close option is enabled for any int value other than -1.
                owner.transparentCloseEnabled = (e.getIntValue(0) != -1);
            }
            if ("notice_view".equals(e.getName(""))) {
                // A failure here is swallowed, so the temp_view check below still runs for this
                // node.
                try {
                    owner.noticeValue = (e.getIntValue(1));
                    JSONObject jsonObject = e.getData();
                    owner.noticeShowTime = jsonObject.optInt("show_time", owner.noticeShowTime);
                } catch (Throwable throwable) {
                }
            }


            if ("temp_view".equals(e.getName(""))) {
                // Errors are swallowed here as well, and fields assigned before the failure keep
                // their new values.
                try {
                    JSONObject jsonObject = e.getData();
                    owner.tempAnim = jsonObject.optInt("temp_anim", owner.tempAnim);
                    owner.tempDelayTime = jsonObject.optInt("delay_time", owner.tempDelayTime);
                    owner.tempShowCount = jsonObject.optInt("show_count", owner.tempShowCount);
                } catch (Throwable throwable) {
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

}
