/*
 * Plugs a Volley RequestQueue into Glide's model-loader system. Factory holds a queue, either
 * given or one process-wide queue created on first use, plus a PopType, and each build hands both
 * to a new GlideUrlLoader. The loader accepts every GlideUrl and wraps it in a LoadData whose
 * UrlFetcher gets the queue, the URL and the PopType. Several methods first offer the call to
 * PatchProxy and run their own body only when the proxy result is not supported.
 */
package com.baidu.homework.common.net.img.glide;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.baidu.homework.common.net.NetRequest;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.InputStream;

public class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	private final RequestQueue requestQueue;
	private final PopType popType;

	public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
		/**
		 * Created at most once per process by getSharedQueue; volatile so the unlocked first check
		 * sees a fully published queue.
		 */
		private static volatile RequestQueue sharedQueue;
		private final RequestQueue queue;
		private final PopType popType;

		public Factory(Context context) {
			// The context only reaches the patch proxy; every Factory built this way shares the
			// same queue.
			this(getSharedQueue(context));
		}

		public Factory(RequestQueue requestQueue) {
			// Uses UrlFetcher's default pop type.
			this(requestQueue, UrlFetcher.DEFAULT_POP_TYPE);
		}

		public Factory(RequestQueue requestQueue, PopType popType) {
			this.popType = popType;
			this.queue = requestQueue;
		}
		public static ChangeQuickRedirect changeQuickRedirect;
		@Override
		public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
			// A supported proxy result replaces the local body; the other proxied methods follow
			// the same pattern.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{multiFactory}, this, changeQuickRedirect, false, 15110, new Class[]{MultiModelLoaderFactory.class}, ModelLoader.class);
			if (result.isSupported) {
	            return (ModelLoader) result.result;
	        } else {
	            // A new loader per build, all sharing this factory's queue and pop type.
	            return new GlideUrlLoader(queue, popType);
	        }
		}
		
		private static RequestQueue getSharedQueue(Context context) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 15111, new Class[]{Context.class}, RequestQueue.class);
			if (result.isSupported) {
	            return (RequestQueue) result.result;
	        } else {
	            // The outer check skips locking once the queue exists; the inner one keeps two
	            // threads that both saw null from each creating a queue.
	            if (sharedQueue == null) {
					synchronized (Factory.class) {
						if (sharedQueue == null) {
							sharedQueue = NetRequest.createRequestQueue();
						}
					}
				}
				return sharedQueue;
	        }
		}

		/**
		 * Nothing to release; the static field keeps the shared queue alive.
		 */
		@Override
		public void teardown() {
			// Do nothing.
		}
	}

	public GlideUrlLoader(RequestQueue requestQueue, PopType popType) {
		this.requestQueue = requestQueue;
		this.popType = popType;
	}

	@Override
	public boolean handles(GlideUrl model) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 15108, new Class[]{Object.class}, boolean.class);
		if (result.isSupported) {
            return ((Boolean) result.result);
        } else {
            // handlesUrl returns true, so this loader claims every GlideUrl.
            return handlesUrl(model);
        }
	}
    
	@Override
	public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{model, width, height, options}, this, changeQuickRedirect, false, 15109, new Class[]{Object.class, int.class, int.class, Options.class}, ModelLoader.LoadData.class);
		if (result.isSupported) {
            return (LoadData) result.result;
        } else {
            return ((LoadData<InputStream>)buildLoadDataForUrl(model, width, height, options));
        }
	}

	public LoadData<InputStream> buildLoadDataForUrl(GlideUrl model, int width, int height, Options options) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{model, width, height, options}, this, changeQuickRedirect, false, 15107, new Class[]{GlideUrl.class, int.class, int.class, Options.class}, LoadData.class);
		if (result.isSupported) {
            return (LoadData) result.result;
        } else {
            // The GlideUrl doubles as the load's cache key; the fetcher does the network work when
            // Glide starts it.
            return new LoadData<InputStream>(model, new UrlFetcher(requestQueue, model, popType));
        }
	}

	public boolean handlesUrl(GlideUrl model) {
		return true;
	}
}
