/*
 * Loads a TensorFlow Lite model and a label list once in create, then classifies bitmaps in
 * recognizeImage. Each call fits the bitmap to inputWidth x inputHeight, writes one normalized
 * gray float per pixel into the direct buffer imgData, runs the interpreter, and turns each of the
 * 18 integer outputs into a Recognition. The buffers imgData, intValues and labelProb are
 * allocated once in create and reused by every call. Several methods first ask PatchProxy whether
 * a redirect handles the call and, if it does, return the redirect's result instead.
 */
package com.dradenor.recognition.tf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.media.PrefixedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import org.tensorflow.lite.NativeInterpreterWrapper;


/**
 * Every field except labels is filled in by create, and the private constructor leaves that
 * factory as the only way to get an instance.
 */
public class TFLiteImageClassifier implements Classifier {
    private static final String TAG = "TFLiteImageClassifier";
    /**
     * Redirect handed to PatchProxy.proxy at the top of the patched methods; when the proxy result
     * reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The loaded TensorFlow Lite model.
     */
    private TFLiteInterpreter tfLite;

    /**
     * Labels corresponding to the output of the vision model.
     */
    private Vector<String> labels;

    /**
     * Target pixel size set by create; it fixes the size of imgData (width * height * 4 bytes, one
     * float per pixel) and of intValues.
     */
    private int inputWidth;
    private int inputHeight;

    /**
     * Count of integer outputs read per inference; it sizes labelProb's single row and the number
     * of Recognition entries returned.
     */
    private static final int DIM_OUTPUT_SIZE = 18;
    /**
     * Each gray value g becomes (g - imageMean) / imageStd; with float division, an imageStd of 0
     * gives Infinity or NaN instead of an exception.
     */
    private int imageMean;
    private float imageStd;

    /* Preallocated buffers for storing image data in. */
    private int[] intValues;

    /* Preallocated buffer for the image data, in float format. */
    private ByteBuffer imgData = null;

    /* An array to hold inference results. */
    int[][] labelProb;

    /**
     * Only starts an empty label vector, which create then fills line by line.
     */
    private TFLiteImageClassifier() {
        labels = new Vector<>();
    }

    @Override
    public List<Classifier.Recognition> recognizeImage(final Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 52038, new Class[]{Bitmap.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }

        // A bitmap of another size is drawn unscaled at the origin onto a new ARGB_8888 bitmap: a
        // larger source is cropped to its top-left part, and a smaller one leaves the rest
        // transparent, all-zero pixels that convert to gray 0.
        Bitmap bm = bitmap;
        if (bitmap.getHeight() != inputHeight
                || bitmap.getWidth() != inputWidth) {
            bm = Bitmap.createBitmap(inputWidth, inputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

        // Must run before the interpreter, because run reads its input from imgData.
        convertBitmapToByteBuffer(bm);

        // Run the inference call.
        NativeInterpreterWrapper wrapper = tfLite.wrapper;
        // The wrapper field is read again and checked before each of the three interpreter calls,
        // so a closed interpreter gives IllegalStateException instead of a NullPointerException.
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        wrapper.b(0);
        wrapper = tfLite.wrapper;
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        // The input shape is fixed at 1 x 64 x 160 x 1 whatever inputWidth and inputHeight are, so
        // imgData holds the matching amount of data only when they multiply to 64 * 160 = 10240
        // pixels.
        wrapper.resizeInput(0, new int[]{1, 64, 160, 1});
        Object[] inputs = {imgData};
        HashMap<Integer, Object> outputs = new HashMap<>();
        // Output 0 is written into the preallocated 1 x 18 labelProb array, which is overwritten
        // on each call.
        outputs.put(0, labelProb);
        wrapper = tfLite.wrapper;
        if (wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        wrapper.run(inputs, outputs);

        final ArrayList<Recognition> recognitions = new ArrayList<>();
        // For example, with 10 labels an output of 5 gives the title labels.get(5) and confidence
        // 5.0, while an output of 12 gives "unknown" and 12.0.
        for (int i = 0; i < DIM_OUTPUT_SIZE; i++) {
            // Each output value is used both as the label index and as the confidence. "unknown"
            // is used when the output value is not below the number of labels loaded.
            recognitions.add(new Recognition(PrefixedValue.a(i, ""), labels.size() > labelProb[0][i] ? labels.get(labelProb[0][i]) : "unknown", (float) labelProb[0][i], null));
        }

        // The list holds DIM_OUTPUT_SIZE entries in output order.
        return recognitions;
    }

    /**
     * Has no body, so the interpreter held in tfLite is not released here.
     */
    @Override
    public void close() {
    }

    public static Classifier create(AssetManager assetManager,
                                    String modelPath,
                                    String labelFile,
                                    int inputWidth,
                                    int inputHeight,
                                    int imageMean,
                                    float imageStd) {
        // Primitive arguments are boxed so they fit the Object array, with Integer.TYPE and
        // Float.TYPE describing their real types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{assetManager, modelPath, labelFile, new Integer(inputWidth), new Integer(inputHeight), new Integer(imageMean), new Float(imageStd)}, null, changeQuickRedirect, true, 52036, new Class[]{AssetManager.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE}, Classifier.class);
        if (result.isSupported) {
            return (Classifier) result.result;
        }
        TFLiteImageClassifier classifier = new TFLiteImageClassifier();
        classifier.inputHeight = inputHeight;
        classifier.inputWidth = inputWidth;
        classifier.imageMean = imageMean;
        classifier.imageStd = imageStd;

        // Read the label names into memory.
        InputStream labelsInput = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            labelsInput = assetManager.open(labelFile);
            isr = new InputStreamReader(labelsInput);
            br = new BufferedReader(isr);
            String line;
            // readLine strips line endings, and each line, empty ones included, becomes one label,
            // so line n (counting from 0) names output value n.
            while ((line = br.readLine()) != null) {
                classifier.labels.add(line);
            }
        } catch (IOException e) {
            // The finally block still closes the streams before this exception leaves create.
            throw new RuntimeException("Problem reading label file!", e);
        } finally {
            // close label file input stream
            if (labelsInput != null) {
                // Each close is tried on its own so that one failure does not skip the later ones.
                try {
                    labelsInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // close label file InputStreamReader stream
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // close label file BufferedReader stream
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // load tf lite model, falling back to the asset when it is not a readable file
        try {
            // Any exception here, not only a missing file, sends control on to the asset route.
            classifier.tfLite = new TFLiteInterpreter(new File(modelPath));
        } catch (Exception e) {
            try {
                MappedByteBuffer tfLiteModel = loadModelFile(assetManager, modelPath);
                // loadModelFile returns null after printing an IOException, so this check turns
                // that case into an exception, which is then wrapped in a RuntimeException.
                if (tfLiteModel == null) {
                    throw new NullPointerException("MappedByteBuffer is null");
                }
                classifier.tfLite = new TFLiteInterpreter(tfLiteModel);
            } catch (Exception e1) {
                throw new RuntimeException(e1);
            }
        }
        // Four bytes per pixel for one float each: a 160 x 64 input gives 40960 bytes.
        classifier.imgData = ByteBuffer.allocateDirect(1 * classifier.inputWidth * classifier.inputHeight * 4);
        // The order is set before any putFloat, so every float is written in the platform's native
        // byte order.
        classifier.imgData.order(ByteOrder.nativeOrder());
        classifier.intValues = new int[classifier.inputWidth * classifier.inputHeight];
        classifier.labelProb = new int[1][DIM_OUTPUT_SIZE];

        return classifier;
    }


    /**
     * Statistics are not collected: the switch is ignored and getStatString returns an empty
     * string.
     */
    @Override
    public void enableStatLogging(boolean debug) {

    }

    @Override
    public String getStatString() {
        return "";
    }

    /**
     * *************************************************************************************************
     * description: load *.tflite model file from asset
     * assetManager: AssetManager for asset
     * modelPath: path of '.tflite' model file
     * <p>
     * return: MappedByteBuffer, or null when the asset could not be mapped
     * *************************************************************************************************
     */

    private static MappedByteBuffer loadModelFile(AssetManager assetManager, String modelPath) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{assetManager, modelPath}, null, changeQuickRedirect, true, 52035, new Class[]{AssetManager.class, String.class}, MappedByteBuffer.class);
        if (result.isSupported) {
            return (MappedByteBuffer) result.result;
        }
        MappedByteBuffer modelFile = null;

        AssetFileDescriptor fileDescriptor = null;
        FileInputStream inputStream = null;
        try {
            // openFd works only for assets stored uncompressed in the package; the start offset
            // and declared length locate the model inside the file the descriptor refers to.
            fileDescriptor = assetManager.openFd(modelPath);
            inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // A mapping stays valid after its channel and stream are closed, so the finally block
            // below does not invalidate the returned buffer.
            modelFile = fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return modelFile;
    }

    /**
     * *************************************************************************************************
     * description: preprocessing of bitmap.
     * converts each pixel to a weighted gray value, subtracts the mean and divides by the std
     * bitmap: input bitmap
     * <p>
     * return: convert bitmap to byte buffer to match TFLite requirements
     * *************************************************************************************************
     */

    private void convertBitmapToByteBuffer(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 52037, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            return;
        }
        // Guards calls made before create has allocated the buffer.
        if (imgData == null) {
            return;
        }
        // Resets the position to 0 so each call overwrites the previous image; without it, a
        // second call would run past the limit with a BufferOverflowException.
        imgData.rewind();

        // Reads width * height pixels row by row, with the stride equal to the width; an
        // inputWidth x inputHeight bitmap fills intValues exactly.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

        // Convert the image to float points.
        for (int i = 0; i < intValues.length; ++i) {
            final int val = intValues[i];
            // The weights sum to 1.0 and the alpha byte is ignored, so gray stays between 0 and
            // 255: a pixel 0xFF808080 gives 128 * 0.11 + 128 * 0.59 + 128 * 0.3 = 128, and with a
            // mean of 128 and a std of 128 that becomes 0.0.
            double thirdColor = ((val) & 0xFF) * 0.11;
            double secondColor = ((val >> 8) & 0xFF) * 0.59;
            double firstColor = ((val >> 16) & 0xFF) * 0.3;
            imgData.putFloat(((float) (thirdColor + (secondColor + firstColor)) - imageMean) / imageStd);
        }
    }
}
