package com.dradenor.recognition.tf;

import org.tensorflow.lite.NativeInterpreterWrapper;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * A TensorFlow Lite model loaded for the classifiers: a model file or a mapped model buffer, run
 * through its wrapper, which is null once the interpreter has been closed.
 */
public final class TFLiteInterpreter implements AutoCloseable {
    public NativeInterpreterWrapper wrapper;

    public TFLiteInterpreter(File modelFile) {
        if (modelFile == null || !modelFile.isFile()) {
            throw new IllegalArgumentException("Model file is not readable: " + modelFile);
        }
        wrapper = new NativeInterpreterWrapper(modelFile.getAbsolutePath());
    }

    public TFLiteInterpreter(ByteBuffer modelBuffer) {
        wrapper = new NativeInterpreterWrapper(modelBuffer);
    }

    @Override
    public void close() {
        if (wrapper != null) {
            wrapper.close();
            wrapper = null;
        }
    }
}
