// Stand-in for the native interpreter of TensorFlow Lite: the inference engine runs only with its
// Android native library, which this host cannot load. The model is kept and its inputs can be
// shaped, but running a model fails with IllegalStateException, which the classifier's callers see
// as a failed recognition. An empty model (no bytes, so no operations) runs and writes nothing:
// its outputs keep what they held.
package org.tensorflow.lite;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public final class NativeInterpreterWrapper implements AutoCloseable {
    private final Object model;
    private final Map<Integer, int[]> inputShapes = new HashMap<>();

    public NativeInterpreterWrapper(String modelPath) {
        this.model = modelPath;
    }

    public NativeInterpreterWrapper(ByteBuffer modelBuffer) {
        this.model = modelBuffer;
    }

    /** The shape that input tensor index was last given, or null. */
    public int[] b(int inputIndex) {
        return inputShapes.get(inputIndex);
    }

    public void resizeInput(int inputIndex, int[] dims) {
        inputShapes.put(inputIndex, dims.clone());
    }

    public void run(Object[] inputs, Map<Integer, Object> outputs) {
        if (model instanceof String ? new File((String) model).length() == 0 : ((ByteBuffer) model).capacity() == 0) {
            return;
        }
        throw new IllegalStateException("TensorFlow Lite native runtime is not available for model " + model);
    }

    @Override
    public void close() {
        inputShapes.clear();
    }
}
