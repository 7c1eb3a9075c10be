/*
 * Runs a TensorFlow Lite model that returns a single label index for an image. create reads label
 * lines from assets and builds a TFLiteInterpreter from a file path or, failing that, from a
 * memory-mapped asset. It also allocates the input buffer, pixel array and output array once, and
 * every later call reuses them. Each recognizeImage call pads or crops the bitmap to the input
 * size, writes normalized RGB floats, sets input 0 to one NHWC image, runs the model and maps the
 * index to a label. create, loadModelFile, recognizeImage and convertBitmapToByteBuffer first
 * offer the call to PatchProxy, whose result replaces the body when supported.
 */
package com.dradenor.recognition.tf;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;


public class ChineseImageClassifier implements Classifier {
    private static final String TAG = "ChineseImageClassifier";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied from create's arguments; width and height fix the sizes of imgData and intValues, so
     * they must not change after create.
     */
    private int inputWidth;
    private int inputHeight;
    private int imageMean;
    private float imageStd;

    private int[] intValues;
    /**
     * Holds width*height*3 floats in native byte order, e.g. 96*96*3*4 = 110592 bytes for a 96x96
     * input, and is overwritten on every recognizeImage call.
     */
    private ByteBuffer imgData = null;
    /**
     * A one-element int array passed as model output 0 and read back as the predicted label index.
     */
    int[][] labelProb;

    /**
     * labels
     */
    private Vector<String> labels = new Vector<>();

    private TFLiteInterpreter tfLite;


    public static Classifier create(
            AssetManager assetManager,
            String modelFilename,
            String labelFilename,
            int inputWidth,
            int inputHeight,
            int imageMean,
            float imageStd) {
        // When PatchProxy reports the call as supported, its result is returned and none of the
        // setup below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{assetManager, modelFilename, labelFilename, new Integer(inputWidth), new Integer(inputHeight), new Integer(imageMean), new Float(imageStd)}, null, changeQuickRedirect, true, 52029, new Class[]{AssetManager.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Float.TYPE}, Classifier.class);
        if (result.isSupported) {
            return (Classifier) result.result;
        }

        final ChineseImageClassifier c = new ChineseImageClassifier();

        c.inputHeight = inputHeight;
        c.inputWidth = inputWidth;
        c.imageMean = imageMean;
        c.imageStd = imageStd;

        // Read the label names into memory.
        InputStream labelsInput = null;
        InputStreamReader streamReader = null;
        BufferedReader bufferedReader = null;
        // Each line of the label file becomes one entry in order, so zero-based line n names class
        // n; a read failure is rethrown unchecked.
        try {
            labelsInput = assetManager.open(labelFilename);
            streamReader = new InputStreamReader(labelsInput);
            bufferedReader = new BufferedReader(streamReader);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                c.labels.add(line);
            }
        } catch (IOException e) {
            throw new RuntimeException("Problem reading label file!", e);
        } finally {
            if (labelsInput != null) {
                try {
                    labelsInput.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (streamReader != null) {
                try {
                    streamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The name is first tried as a file path; any failure there, not only a missing file,
        // falls through to an asset lookup with the same name.
        String actualFilename = modelFilename;
        try {
            c.tfLite = new TFLiteInterpreter(new File(actualFilename));
        } catch (Exception e) {
            // Fall back to loading the model from the assets.
            try {
                MappedByteBuffer mappedByteBuffer = loadModelFile(assetManager, actualFilename);
                if (mappedByteBuffer == null) {
                    throw new NullPointerException("MappedByteBuffer is null");
                }
                c.tfLite = new TFLiteInterpreter(mappedByteBuffer);
            } catch (Exception re) {
                // If both the file and the asset fail, creation aborts with the asset error
                // wrapped unchecked.
                throw new RuntimeException(re);
            }
        }
        // Pre-allocate buffers.
        int numBytesPerChannel = 4; // Float.SIZE / Byte.SIZE;
        c.imgData =
                ByteBuffer.allocateDirect(
                        1 * c.inputWidth * c.inputHeight * 3 * numBytesPerChannel);
        c.imgData.order(ByteOrder.nativeOrder());
        c.intValues = new int[c.inputWidth * c.inputHeight];
        c.labelProb = new int[1][1];

        return c;
    }

    private static MappedByteBuffer loadModelFile(AssetManager assets, String modelFilename)
            throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{assets, modelFilename}, null, changeQuickRedirect, true, 52030, new Class[]{AssetManager.class, String.class}, MappedByteBuffer.class);
        if (result.isSupported) {
            return (MappedByteBuffer) result.result;
        }
        // openFd yields the asset's offset and length inside the APK, which works only for assets
        // stored uncompressed.
        AssetFileDescriptor fileDescriptor = assets.openFd(modelFilename);
        FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
        try {
            FileChannel fileChannel = inputStream.getChannel();
            long startOffset = fileDescriptor.getStartOffset();
            long declaredLength = fileDescriptor.getDeclaredLength();
            // The mapping stays valid after the stream and descriptor are closed in finally,
            // because a mapped buffer does not depend on its channel.
            return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, declaredLength);
        } finally {
            inputStream.close();
            fileDescriptor.close();
        }
    }

    @Override
    public List<Recognition> recognizeImage(Bitmap inputBitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputBitmap}, this, changeQuickRedirect, false, 52032, new Class[]{Bitmap.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Draw images not matching the model input size onto a bitmap of the input size.
        Bitmap bitmap = inputBitmap;
        // Any other size is drawn at the top left of a transparent input-sized bitmap, and any
        // part beyond the input size is cut off. A bitmap of exactly the input size is used
        // as is, so it matches the pixel array.
        if (bitmap.getHeight() != inputHeight || bitmap.getWidth() != inputWidth) {
            // Pixels outside the drawn image stay 0 in every channel and normalize to
            // -imageMean/imageStd, e.g. -1 for mean and std 255.
            Bitmap newImage = Bitmap.createBitmap(inputWidth, inputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newImage);
            canvas.drawBitmap(bitmap, new Matrix(), null);
            bitmap = newImage;
        }
        // Must come after the size check: intValues holds exactly width*height ints, so getPixels
        // needs a bitmap of exactly the input size.
        convertBitmapToByteBuffer(bitmap);

        // Run the inference.
        if (tfLite.wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        tfLite.wrapper.b(0);
        if (tfLite.wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        // Shape [1, height, width, 3] is one image in row-major order with three channels per
        // pixel, matching the order convertBitmapToByteBuffer writes.
        tfLite.wrapper.resizeInput(0, new int[]{1, inputHeight, inputWidth, 3});
        // Only the run itself is timed, and the elapsed milliseconds are logged.
        long a = System.currentTimeMillis();
        Object[] graphInputs = new Object[1];
        graphInputs[0] = imgData;
        HashMap<Integer, Object> graphOutputs = new HashMap<>();
        // Output index 0 is bound to labelProb, which run fills and which is read below.
        graphOutputs.put(0, labelProb);
        if (tfLite.wrapper == null) {
            throw new IllegalStateException("Internal error: The Interpreter has already been closed.");
        }
        tfLite.wrapper.run(graphInputs, graphOutputs);
        Log.e(TAG, "Inf time: " + (System.currentTimeMillis() - a));
        // Build the result from the predicted label index.
        ArrayList<Recognition> ret = new ArrayList<>();
        int index = labelProb[0][0];
        String label = "unknown";
        // An empty label file yields "unknown"; otherwise the index selects the label line with
        // the same zero-based number.
        if (labels.size() > 0) {
            label = labels.get(labelProb[0][0]);
        }
        // The list always holds exactly one Recognition with id "0", and the raw index is passed
        // as its third argument.
        ret.add(new Recognition("0", label, labelProb[0][0], null));
        return ret;
    }

    @Override
    public void enableStatLogging(boolean debug) {
    }

    @Override
    public String getStatString() {
        return "";
    }

    @Override
    public void close() {
    }

    private void convertBitmapToByteBuffer(Bitmap bitmap) {
        // A supported patch or a missing buffer skips conversion, leaving imgData as the previous
        // call wrote it.
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 52031, new Class[]{Bitmap.class}, Void.TYPE).isSupported || imgData == null) {
            return;
        }
        ((Buffer) imgData).rewind();
        // The rewind above makes each call overwrite from position 0 instead of overflowing the
        // buffer; getPixels then copies rows with stride width into intValues.
        bitmap.getPixels(intValues, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Convert the image to floating point.
        for (int i = 0; i < intValues.length; ++i) {
            // Red, green and blue come from bits 16-23, 8-15 and 0-7, and alpha is dropped; with
            // mean and std 255, pixel 0xFF336699 gives (51-255)/255 = -0.8, (102-255)/255 = -0.6
            // and (153-255)/255 = -0.4.
            final int val = intValues[i];
            imgData.putFloat((((val & 0xFF0000) >> 16) - imageMean) / imageStd);
            imgData.putFloat((((val & 0xFF00) >> 8) - imageMean) / imageStd);
            imgData.putFloat(((val & 0xFF) - imageMean) / imageStd);
        }
    }


}
