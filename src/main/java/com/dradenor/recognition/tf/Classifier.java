package com.dradenor.recognition.tf;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.List;

/**
 * A model that recognizes what a bitmap shows, as a list of results.
 */
public interface Classifier {

    /** One result: its label (title) and the value the model gave it (confidence). */
    class Recognition {
        private final String id;
        private final String title;
        private final Float confidence;
        private final RectF location;

        public Recognition(String id, String title, float confidence, RectF location) {
            this.id = id;
            this.title = title;
            this.confidence = confidence;
            this.location = location;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public Float getConfidence() {
            return confidence;
        }

        public RectF getLocation() {
            return location;
        }

        @Override
        public String toString() {
            return "[" + id + "] " + title + " (" + confidence + ")";
        }
    }

    List<Recognition> recognizeImage(Bitmap bitmap);

    void enableStatLogging(boolean debug);

    String getStatString();

    void close();
}
