/*
 * Abstract base for a GL layer: it keeps program, shader and buffer ids, a reusable matrix buffer,
 * a z order and an enabled flag. It also offers helpers that read shader text from assets, compile
 * and link a program, and wrap Java arrays in direct buffers. Subclasses implement onSizeChanged
 * to build their GL objects with these helpers and draw to render them, and release frees the
 * program, shaders and buffers. Layers sort by zOrder through compareTo, and as Observers they
 * receive bean changes in update, which does nothing here.
 */
package com.syronix.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.opengl.GLES30;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.sport.report.StatLogger;
import com.syronix.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Observable;
import java.util.Observer;

public abstract class GlLayer implements Comparable, Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A quad covering clip space, with corners in the order top-left, bottom-left, bottom-right,
     * top-right.
     */
    protected static final float[] VERTEX_COORDS = {
            // positionX, positionY
            -1f, +1f,
            -1f, -1f,
            +1f, -1f,
            +1f, +1f, };
    /**
     * Indices into VERTEX_COORDS; the triangles 0-1-2 and 2-3-0 share the diagonal between corners
     * 0 and 2.
     */
    protected static final int[] INDICES = {
            0, 1, 2, // first triangle
            2, 3, 0  // second triangle
    };
    /**
     * The texture corner for each vertex in the same order, so the top-left vertex samples t = 1.
     */
    protected static float[] TEX_COORDS = {
            // S, T
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f,
            1.0f, 1.0f, };

    protected int program;
    protected int vertexShader;
    protected int fragmentShader;
    /**
     * A heap buffer of 16 floats for one 4x4 matrix; being on the heap, it has the backing array
     * that android.opengl.Matrix writes through array().
     */
    protected FloatBuffer matrixBuffer = FloatBuffer.allocate(16);
    public int viewportWidth;
    public int viewportHeight;
    public float translateX = 0f;
    public float translateY = 0f;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float rotation = 0.0f;
    public float skewX = 0f;
    public float skewY = 0f;
    public float depth = 0f;
    public float alpha = 1f;
    protected Context context;
    protected int zOrder;
    protected boolean enabled;
    protected OnRenderFinishedListener renderListener;

    /**
     * Holds GL ids for three buffers, and release deletes exactly three.
     */
    protected IntBuffer bufferIds;
    protected FloatBuffer vertexData;
    protected IntBuffer indexData;
    protected FloatBuffer texCoordData;
    protected IntBuffer indexBuffer;
    protected Geometry geometry;

    public GlLayer(Context context, int zOrder) {
        this.context = context;
        this.zOrder = zOrder;
    }

    public abstract void onSizeChanged(int gLViewWidth, int gLViewHeight, int imageWidth, int imageHeight);

    public abstract void draw();

    public void onPrepare() {
    }

    public void update(Observable o, Object arg) {

    }

    public String readAssetText(String filename) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{filename}, this, changeQuickRedirect, false, 29673, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            AssetManager mgr = this.context.getAssets();
            String result = "";

            try {
                // Reads the whole asset as text through FileUtils.readStream.
                InputStream inputStream = mgr.open(filename);
                result = FileUtils.readStream(inputStream);
            } catch (IOException e) {
                StatLogger.logCrash(new RuntimeException("get counter shader source failed", e));
            }

            return result;
        }
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29675, new Class[0], Void.TYPE).isSupported) {
            // Each id is checked with > 0, so a second release skips both the 0 left for the
            // program and the -1 left for the shaders.
            if (this.program > 0) {
                GLES30.glDeleteProgram(this.program);
                this.program = 0;
            }

            if (this.vertexShader > 0) {
                GLES30.glDeleteShader(this.vertexShader);
                this.vertexShader = -1;
            }

            if (this.fragmentShader > 0) {
                GLES30.glDeleteShader(this.fragmentShader);
                this.fragmentShader = -1;
            }

            if (this.bufferIds != null) {
                GLES30.glDeleteBuffers(3, this.bufferIds);
                this.bufferIds = null;
            }

        }
    }

    public void initProgram(String vertexShaderCode, String fragmentShaderCode) {
        if (!PatchProxy.proxy(new Object[]{vertexShaderCode, fragmentShaderCode}, this, changeQuickRedirect, false, 29676, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            this.program = GLES30.glCreateProgram();
            // glCreateProgram returns 0 on failure, and the method then stops with program still
            // 0.
            if (this.program != 0) {
                this.vertexShader = this.compileShader(35633, vertexShaderCode);
                this.fragmentShader = this.compileShader(35632, fragmentShaderCode);
                // compileShader returns -1 when a compile fails, which skips linking.
                if (this.vertexShader >= 0 && this.fragmentShader >= 0) {
                    GLES30.glAttachShader(this.program, this.vertexShader);
                    GLES30.glAttachShader(this.program, this.fragmentShader);
                    GLES30.glLinkProgram(this.program);
                    int[] linkStatus = new int[1];
                    // 35714 is the link status; 0 means the link failed, and the info log says
                    // why.
                    GLES30.glGetProgramiv(this.program, 35714, linkStatus, 0);
                    if (linkStatus[0] == 0) {
                        String programInfoLog = GLES30.glGetProgramInfoLog(this.program);
                        GLES30.glDeleteProgram(this.program);
                        GLES30.glDeleteShader(this.vertexShader);
                        GLES30.glDeleteShader(this.fragmentShader);
                        // Zeroing all three ids makes release skip them, since they are already
                        // deleted.
                        this.program = this.vertexShader = this.fragmentShader = 0;
                        StatLogger.logCrash(new RuntimeException("link program failed : " + programInfoLog));
                    }

                } else {
                    // After a compile failure the program is deleted and program is left at 0.
                    GLES30.glDeleteProgram(this.program);
                    this.program = 0;
                }
            }
        }
    }

    public int compileShader(int type, String shaderSource) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type, shaderSource}, this, changeQuickRedirect, false, 29677, new Class[]{Integer.TYPE, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // type is 35633 for the vertex shader or 35632 for the fragment shader, as initProgram
            // passes it.
            int shader = GLES30.glCreateShader(type);
            GLES30.glShaderSource(shader, shaderSource);
            GLES30.glCompileShader(shader);
            int[] compileStatus = new int[1];
            // 35713 is the compile status; 0 means failure, and the info log is read before the
            // shader is deleted.
            GLES30.glGetShaderiv(shader, 35713, compileStatus, 0);
            if (compileStatus[0] == 0) {
                String shaderInfoLog = GLES30.glGetShaderInfoLog(shader);
                GLES30.glDeleteShader(shader);
                StatLogger.logCrash(new RuntimeException("opengl error: create shaderType " + type + " failed : " + shaderInfoLog));
                return -1;
            } else {
                return shader;
            }
        }
    }

    public FloatBuffer toFloatBuffer(float[] array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 29679, new Class[]{float[].class}, FloatBuffer.class);
        if (proxyResult.isSupported) {
            return (FloatBuffer) proxyResult.result;
        } else {
            // A direct buffer in native byte order, because GL reads client memory directly; at 4
            // bytes per float, 8 floats take 32 bytes.
            ByteBuffer bb = ByteBuffer.allocateDirect(array.length * 4);
            bb.order(ByteOrder.nativeOrder());
            FloatBuffer buffer = bb.asFloatBuffer();
            buffer.put(array);
            // Rewinds after put so that GL and callers read from the first element.
            buffer.position(0);
            return buffer;
        }
    }

    public IntBuffer toIntBuffer(int[] array) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 29680, new Class[]{int[].class}, IntBuffer.class);
        if (proxyResult.isSupported) {
            return (IntBuffer) proxyResult.result;
        } else {
            // Same layout as toFloatBuffer with 4-byte ints, so the 6 INDICES take 24 bytes.
            ByteBuffer ib = ByteBuffer.allocateDirect(array.length * 4);
            ib.order(ByteOrder.nativeOrder());
            IntBuffer buffer = ib.asIntBuffer();
            buffer.put(array);
            buffer.position(0);
            return buffer;
        }
    }

    public int compareTo(Object o) {
        if (o instanceof GlLayer) {
            GlLayer layer = (GlLayer)o;
            // The difference of the z orders: 3 against 5 gives -2, so a lower zOrder sorts first;
            // any other type compares as equal.
            return this.zOrder - layer.zOrder;
        } else {
            return 0;
        }
    }

    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
        }
    }

    public void setRenderListener(OnRenderFinishedListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setGeometry(Geometry geometry) {
        this.geometry = geometry;
    }

    /**
     * Callback that receives the layer that finished rendering.
     */
    public interface OnRenderFinishedListener {
        void onRenderFinished(GlLayer layer);
    }
}
