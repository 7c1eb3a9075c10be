/*
 * Base class for GLSurfaceView renderers fed by a SurfaceTexture. It holds the SurfaceTexture and
 * Surface that subclasses create and release, a frame listener for redraw and viewport notices,
 * and a state listener. The abstract methods give callers view, touch, layer, pause and release
 * controls.
 */
package media.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.baidu.cyberplayer.sdk.k0_2;
import com.baidu.cyberplayer.sdk.o;

import java.util.List;

import glfilter.AnalysisRepository;

/**
 * 用于GLSurfaceView自定义Renderer的抽象类
 */
public abstract class TextureRenderer implements SurfaceTexture.OnFrameAvailableListener, GLSurfaceView.Renderer {
    /**
     * Owned by the subclass; null before it is created and after release.
     */
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public FrameListener frameListener;

    public k0_2.a_2 stateListener;

    /**
     * Returns the field as it is, so the result may be null.
     */
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * 新帧可用及视口变化的回调
     */
    public interface FrameListener {
        void onFrameReady();

        void onViewportChanged(int x, int y, int width, int height);
    }

    public abstract void updateScale(float scale, int width, int height);

    public abstract void setRotation(int rotation);

    public abstract void setViewport(int x, int y, int width, int height);

    public abstract boolean handleTouch(int action, float x1, float y1, float x2, float y2);

    public abstract boolean setDisplayRect(o rect, boolean settle);

    public abstract boolean addLayers(List<AnalysisRepository> layers);

    public abstract void resetTransform();

    public abstract void setFilter(int filter);

    public abstract void setOutputSize(int width, int height);

    public abstract boolean setPaused(boolean paused);

    public abstract Surface getSurface();

    public abstract void setEffect(int effect);

    public abstract void release();
}
