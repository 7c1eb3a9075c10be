/*
 * Serializable frame data for one page image, passed to the select fragment in its arguments; each
 * FrameNode holds one question frame's polygon location and text.
 */
package com.homework.record.errors;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrongBookImageData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String imageData = "";
    public int frameCount = 0;
    public List<FrameNode> frames = new ArrayList<>();
    public int imageType = 0;

    public static class FrameNode implements Serializable {
        public List<FrameNode> children = new ArrayList<>();
        public String location = "";
        public FrameNode parent = null;
        /**
         * The select fragment preselects a bubble when its node has status 2; any other value,
         * including this default 1, sets nothing.
         */
        public int status = 1;
        public String text = "";
    }
}
