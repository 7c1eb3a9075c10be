/*
 * Wraps a native speech engine for one streaming session at a time and reports each outcome as a
 * hand-built JSON string with a status, the session id, a result object and an is_final flag. The
 * expected order is loadModel, then createRecognizer, then recognizeChunk for each audio block,
 * ending with getFinalResult or releaseRecognizer; close frees everything. The volatile flags
 * decoding, finishing and closing coordinate threads. recognizeChunk holds decoding while it feeds
 * audio, and the ending methods raise their own flag, then poll every 50 ms until decoding clears
 * before deleting native objects.
 */
package app.speech;

import com.syronix.nativeso.Model;
import com.syronix.nativeso.NextStarJNI;
import com.syronix.nativeso.Recognizer;

import org.json.JSONObject;

import androidx.concurrent.futures.SuffixText;

public final class StreamRecognizer {
    public Recognizer recognizer;
    /**
     * Volatile because the ending methods poll these flags in sleep loops while recognizeChunk
     * changes them from another thread.
     */
    public volatile boolean closing;
    public volatile boolean decoding;
    public volatile boolean finishing;
    public Model model;
    public int modelType;
    /**
     * senList of the last reported result, cleared per session so the first recognized text is
     * always reported.
     */
    public String lastSenList;
    public String sessionId;
    public long startTime;
    /**
     * In seconds, compared with elapsed milliseconds after multiplying by 1000.
     */
    public int recordTimeout;
    public volatile boolean timedOut;

    /**
     * Returns 1 for any model_type other than 5, 10 if a model is already loaded, and 0 after
     * creating one. modelType and recordTimeout are stored before the type check, so even a
     * rejected call overwrites them.
     */
    public final int loadModel(JSONObject json) throws Exception {
        String modelDir = json.getString("dir");
        modelType = json.getInt("model_type");
        String modelFile = "";
        recordTimeout = json.getInt("record_timeout");
        if (modelType == 5) {
            modelFile = "zh_cn_model_offline.ini";
        } else {
            return 1;
        }
        if (model == null) {
            long handle = NextStarJNI.new_Model(SuffixText.d(modelDir, modelFile), modelType);
            Model newModel = new Model();
            newModel.ownsHandle = true;
            newModel.nativeHandle = handle;
            model = newModel;
            return 0;
        }
        return 10;
    }

    /**
     * Starts a session. Returns 10 when no model is loaded, 1 for a model type with no branch,
     * otherwise 0.
     */
    public final int createRecognizer(JSONObject json) throws Exception {
        if (model == null) {
            return 10;
        }
        // Marks the start of the record timeout window and clears lastSenList so the new session
        // reports from scratch.
        startTime = System.currentTimeMillis();
        lastSenList = null;
        float sampleRate = (float) json.getDouble("sample_rate");
        String grammar = json.getString("params");
        sessionId = json.getString("session_id");
        if (this.modelType == 2) {
            recognizer = new Recognizer(model, grammar, sampleRate, 2);
        } else if (modelType == 5) {
            recognizer = new Recognizer(model, grammar, sampleRate, 1);
        } else if (this.modelType == 3) {
            recognizer = new Recognizer(NextStarJNI.new_Recognizer__SWIG_0(model == null ? 0L : model.nativeHandle,
                    model, sampleRate));
        } else {
            return 1;
        }
        if (recognizer != null) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns "" whenever there is nothing new to report, so callers must treat an empty string as
     * no message. Status 10 means no recognizer exists, and status 1 means another thread is
     * already decoding.
     */
    public final String recognizeChunk(int byteRead, byte[] chunk) throws Exception {
        if (recognizer == null) {
            StringBuilder buf = new StringBuilder();
            buf.append("{\n");
            buf.append("   \"status\": 10,\n");
            buf.append("   \"id\": \"");
            buf.append(sessionId);
            buf.append("\",\n");
            buf.append("   \"result\": {},\n");
            buf.append("   \"is_final\": 0\n");
            buf.append("}");
            return buf.toString();
        }
        boolean busy;
        // The read and the set happen together under the lock, so only one caller can claim
        // decoding at a time.
        synchronized (this) {
            busy = decoding;
            decoding = true;
        }
        if (busy) {
            StringBuilder buf = new StringBuilder();
            buf.append("{\n");
            buf.append("   \"status\": 1,\n");
            buf.append("   \"id\": \"");
            buf.append(sessionId);
            buf.append("\",\n");
            buf.append("   \"result\": {},\n");
            buf.append("   \"is_final\": 0\n");
            buf.append("}");
            return buf.toString();
        }
        // Once a session is ending, chunks are dropped. decoding is cleared so the ending method's
        // wait loop can exit.
        if (finishing || closing) {
            decoding = false;
            return "";
        }
        // The timeout status is reported only once per session
        if (startTime > 0 && System.currentTimeMillis() - startTime >= recordTimeout * 1000) {
            decoding = false;
            if (!timedOut) {
                timedOut = true;
                StringBuilder buf = new StringBuilder();
                buf.append("{\n");
                buf.append("   \"status\": 5,\n");
                buf.append("   \"id\": \"");
                buf.append(sessionId);
                buf.append("\",\n");
                buf.append("   \"result\": {},\n");
                buf.append("   \"is_final\": 0\n");
                buf.append("}");
                return buf.toString();
            }
            return "";
        }
        decoding = true;
        // Never reads past the array. For example, byteRead 4096 with a 3200-byte chunk feeds 3200
        // bytes.
        int byteToRead = byteRead > chunk.length ? chunk.length : byteRead;
        NextStarJNI.Recognizer_AcceptWaveform(recognizer.nativeHandle, recognizer, chunk, byteToRead);
        String temp = recognizer.getResult();
        // Every return path clears decoding; leaving it set would make the ending methods wait
        // forever.
        if (temp.equals("")) {
            decoding = false;
            return "";
        }
        JSONObject jsonResult = new JSONObject(temp);
        String currSent = jsonResult.getString("senList");
        // Only report when the recognized sentences have changed
        if (currSent.equals(lastSenList)) {
            decoding = false;
            return "";
        }
        lastSenList = currSent;
        // The result is fetched a second time for the payload. If that read is empty, a status 0
        // message with an empty result object is sent.
        temp = recognizer.getResult();
        if (temp.equals("")) {
            StringBuilder buf = new StringBuilder();
            buf.append("{\n");
            buf.append("   \"status\": 0,\n");
            buf.append("   \"id\": \"");
            buf.append(sessionId);
            buf.append("\",\n");
            buf.append("   \"result\": {},\n");
            buf.append("   \"is_final\": 0\n");
            buf.append("}");
            decoding = false;
            return buf.toString();
        }
        StringBuilder buf = new StringBuilder();
        buf.append("{\n");
        buf.append("   \"status\": 0,\n");
        buf.append("   \"id\": \"");
        buf.append(sessionId);
        buf.append("\",\n");
        buf.append("   \"result\":");
        // The engine's text is spliced in unescaped, so it must itself be a valid JSON value.
        buf.append(temp);
        buf.append(",\n");
        buf.append("   \"is_final\": 0\n");
        buf.append("}");
        decoding = false;
        return buf.toString();
    }

    /**
     * Ends the session and returns an is_final 1 message with the engine's final text. It returns
     * "" if an ending is already under way, and status 10 if no recognizer exists.
     */
    public final String getFinalResult() throws InterruptedException {
        if (recognizer == null) {
            StringBuilder buf = new StringBuilder();
            buf.append("{\n");
            buf.append("   \"status\": 10,\n");
            buf.append("   \"online_audio_url\": \"\",\n");
            buf.append("   \"result\": {},\n");
            buf.append("   \"msg\": \"OK\",\n");
            buf.append("   \"id\": \"");
            buf.append(sessionId);
            buf.append("\",\n");
            buf.append("   \"is_final\": 1\n");
            buf.append("}");
            return buf.toString();
        }
        if (closing || finishing) {
            return "";
        }
        // Set before waiting so that new chunks are turned away while the current decode drains.
        finishing = true;
        // Wait for a running decode to finish
        Thread.sleep(50);
        // No time limit; this returns only after recognizeChunk clears decoding.
        while (decoding) {
            Thread.sleep(50);
        }
        if (recognizer != null) {
            String textResult = NextStarJNI.Recognizer_FinalResult(recognizer.nativeHandle, recognizer);
            if (textResult.equals("")) {
                StringBuilder builder = new StringBuilder();
                builder.append("{\n");
                builder.append("   \"status\": 0,\n");
                builder.append("   \"online_audio_url\": \"\",\n");
                builder.append("   \"result\":{},\n");
                builder.append("   \"msg\": \"OK\",\n");
                builder.append("   \"id\": \"");
                builder.append(sessionId);
                builder.append("\",\n");
                builder.append("   \"is_final\": 1\n");
                builder.append("}");
                textResult = builder.toString();
            } else {
                StringBuilder builder = new StringBuilder();
                builder.append("{\n");
                builder.append("   \"status\": 0,\n");
                builder.append("   \"online_audio_url\": \"\",\n");
                builder.append("   \"result\":");
                builder.append(textResult);
                builder.append(",\n");
                builder.append("   \"msg\": \"OK\",\n");
                builder.append("   \"id\": \"");
                builder.append(sessionId);
                builder.append("\",\n");
                builder.append("   \"is_final\": 1\n");
                builder.append("}");
                textResult = builder.toString();
            }
            // Frees the native recognizer and resets the flags, so the next session needs only
            // createRecognizer, not a new model.
            recognizer.delete();
            recognizer = null;
            finishing = false;
            timedOut = false;
            return textResult;
        }
        finishing = false;
        timedOut = false;
        return "";
    }


    /**
     * Returns at once if a close is already running. It waits for decoding and then for finishing,
     * so a final-result call in progress completes before the recognizer and model are deleted.
     * loadModel must run again afterwards.
     */
    public final void close() throws InterruptedException {
        if (closing) {
            return;
        }
        closing = true;
        // Wait for running decode and finish operations before freeing native objects
        Thread.sleep(50);
        while (decoding) {
            Thread.sleep(50);
        }
        while (finishing) {
            Thread.sleep(50);
        }
        if (recognizer != null) {
            recognizer.delete();
            recognizer = null;
        }
        if (model != null) {
            model.delete();
            model = null;
            modelType = -1;
        }
        closing = false;
        timedOut = false;
    }

    /**
     * Ends the session without producing a result and keeps the model loaded. It does nothing if
     * there is no recognizer or if a close or finish is already in progress.
     */
    public final void releaseRecognizer() throws InterruptedException {
        if (recognizer == null) {
            return;
        }
        if (closing) {
            return;
        }
        if (finishing) {
            return;
        }
        finishing = true;
        Thread.sleep(50);
        while (decoding) {
            Thread.sleep(50);
        }
        if (recognizer != null) {
            recognizer.delete();
            recognizer = null;
        }
        finishing = false;
        timedOut = false;
    }
}
