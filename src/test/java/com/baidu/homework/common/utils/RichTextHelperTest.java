/*
 * Builds a Spannable from one post string and checks where each span type lands: image spans for
 * the leading mark, the vote mark and a face, and a link plus a colour span over the trailing
 * topic.
 */
package com.baidu.homework.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A post's text gets its marks: the best-post and vote icons, face icons and the topic link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RichTextHelperTest {

    @Test
    public void postTextGetsIconsFacesAndTopicLink() {
        String text = "[精]好题[投票]看[哈哈][无]#几何#";
        // The two true flags turn the icons on, and the fifth argument is the topic text to link.
        Spannable s = RichTextHelper.buildRichText(RuntimeEnvironment.getApplication(), text, true, true, "#几何#", 14, 20);

        ImageSpan[] icons = s.getSpans(0, text.length(), ImageSpan.class);
        // Three image spans in all, one over each of [精], [投票] and [哈哈].
        assertEquals(3, icons.length);
        assertEquals(0, s.getSpanStart(icons[0]));
        // [精] covers indexes 0 to 3, all three of its characters.
        assertEquals(3, s.getSpanEnd(icons[0]));
        int vote = text.indexOf("[投票]");
        assertEquals(1, s.getSpans(vote, vote + 4, ImageSpan.class).length);
        int face = text.indexOf("[哈哈]");
        assertEquals(1, s.getSpans(face, face + 4, ImageSpan.class).length);

        int tag = text.indexOf("#几何#");
        LinkClickSpan[] links = s.getSpans(0, text.length(), LinkClickSpan.class);
        assertEquals(1, links.length);
        assertEquals(tag, s.getSpanStart(links[0]));
        // The topic closes the string, so the link runs from its start to the end of the text.
        assertEquals(text.length(), s.getSpanEnd(links[0]));
        assertEquals(1, s.getSpans(tag, text.length(), ForegroundColorSpan.class).length);

        // With both flags false, no image span falls in the first four characters, where [精] sits.
        assertEquals(0, RichTextHelper.buildRichText(RuntimeEnvironment.getApplication(), text, false, false, null, 14, 20)
                .getSpans(0, 4, ImageSpan.class).length);
        // A null text yields null, not an empty Spannable.
        assertNull(RichTextHelper.buildRichText(RuntimeEnvironment.getApplication(), null, true, true, null, 14, 20));
    }
}
