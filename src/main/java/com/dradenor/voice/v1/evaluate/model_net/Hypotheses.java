package com.dradenor.voice.v1.evaluate.model_net;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One evaluation hypothesis as the server sends it (Gson model): the reply status, the overall
 * score and the score of each word of the reference text.
 */
public class Hypotheses implements Serializable {
    public int status;
    public double score;
    public List<WordListEntity> wordList = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public static class WordListEntity implements Serializable {
        public String word;
        public double score;
    }
}
