package com.syronix.view;

import android.os.Handler;
import android.os.HandlerThread;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The layers of one sport screen. The controller's factory builds the fixed layers when the sport
 * starts; effect layers are added with a type (1 score effects, 2 game sprites) and taken out
 * when they finish or when their type is cleared. The layers stay sorted by zOrder.
 */
public class ShaderManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Builds a sport's fixed layers. */
    public interface ShaderFactory {
        void createShaders(ArrayList<GlLayer> layers);
    }

    private final ShaderFactory mFactory;
    private final Handler mHandler;
    private final ArrayList<GlLayer> mShaders = new ArrayList<>();
    private final Map<GlLayer, Integer> mShaderTypes = new HashMap<>();
    private JumpResult mJumpResult;

    /** The layers' work runs on the render thread, which must be started. */
    public ShaderManager(ShaderFactory factory, HandlerThread renderThread) {
        mFactory = factory;
        mHandler = new Handler(renderThread.getLooper());
    }

    public Handler getHandler() {
        return mHandler;
    }

    /** Replaces the layers with the factory's fixed ones. */
    public synchronized void initShaders() {
        clearShaders();
        mFactory.createShaders(mShaders);
        Collections.sort(mShaders);
    }

    public synchronized void clearShaders() {
        mShaders.clear();
        mShaderTypes.clear();
    }

    public synchronized void addShader(GlLayer layer, int type) {
        mShaders.add(layer);
        mShaderTypes.put(layer, type);
        Collections.sort(mShaders);
    }

    public synchronized void removeShader(GlLayer layer) {
        mShaders.remove(layer);
        mShaderTypes.remove(layer);
    }

    public synchronized void removeShadersOfType(int type) {
        Iterator<GlLayer> it = mShaders.iterator();
        while (it.hasNext()) {
            GlLayer layer = it.next();
            Integer layerType = mShaderTypes.get(layer);
            if (layerType != null && layerType == type) {
                it.remove();
                mShaderTypes.remove(layer);
            }
        }
    }

    /** The jump rope's result of the last frame. */
    public void updateJumpResult(JumpResult jumpResult) {
        mJumpResult = jumpResult;
    }
}
