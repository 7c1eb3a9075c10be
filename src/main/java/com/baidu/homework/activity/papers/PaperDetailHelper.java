/*
 * Groups helpers for the paper detail page: a feedback list adapter with its input, a
 * DialogFactory, a PAG loading animation and an exercise counter. loadAnimation loads a PAG file
 * through Glide into a PAGImageView. It attaches a progress listener to the view and a load
 * listener to the request, and both get this helper and the AnimFinishListener. stopAnimation
 * reports completion to that listener and pauses playback. countExerciseEntry increments a stored
 * counter and passes a success result to the detail activity.
 */
package com.baidu.homework.activity.papers;

import com.baidu.homework.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.DialogFactory;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.homework.glidadapter.pag.RequestBuilderExtKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

import org.libpag.PAGFile;
import org.libpag.PAGImageView;

public final class PaperDetailHelper {
	public static ChangeQuickRedirect changeQuickRedirect;

	public EditText feedBackInput;
	public FeedBackAdapter feedBackAdapter;
	/**
	 * Final and created with the helper, so all callers use one DialogFactory instance for the
	 * helper's lifetime.
	 */
	public final DialogFactory loader = new DialogFactory();
	public String tipText;

	public PaperDetailHelper() {

	}

	public interface PaperDetailCallback {

	}

	/**
	 * Serializable, so items can be put into a Bundle or Intent. isSelected holds the selection
	 * state of one feedback option.
	 */
	public static class FeedBackItem implements Serializable {
		public int id;
		public String name;
		public boolean isSelected;

		public FeedBackItem(int id, String name, boolean isSelected) {
			this.id = id;
			this.name = name;
			this.isSelected = isSelected;
		}
	}

	public interface AnimFinishListener {
		/**
		 * loadAnimation calls this directly when the view, text view or activity is missing, and
		 * stopAnimation calls it before pausing.
		 */
		void animFinish();
	}

	public static class FeedBackAdapter extends RecyclerView.Adapter {
		public static ChangeQuickRedirect changeQuickRedirect;
		/**
		 * Null until assigned. getItemCount then reports 0, so no row is bound.
		 */
		public List<FeedBackItem> items;

		public FeedBackAdapter() {
			throw new NullPointerException();
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5502, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}

			bindFBHolder((ViewHolder) holder, position);
		}

		private void bindFBHolder(ViewHolder holder, int position) {
			if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 5499, new Class[]{ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}

			// position must lie within items, because the list is read without a bounds check.
			FeedBackItem item = items.get(position);
			TextView textView = (TextView) holder.nameView;
			textView.setText(item.name);
			// The option id is kept as the view's tag, and the item itself goes to
			// PaperDetailSelectClickListener, which handles the tap.
			textView.setTag(item.id);
			textView.setOnClickListener(new PaperDetailSelectClickListener(item));
		}

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5503, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
			if (result.isSupported) {
				return (RecyclerView.ViewHolder) result.result;
			}

			return createFBHolder(parent, viewType);
		}

		private ViewHolder createFBHolder(ViewGroup parent, int viewType) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 5498, new Class[]{ViewGroup.class, Integer.TYPE}, ViewHolder.class);
			if (result.isSupported) {
				return (ViewHolder) result.result;
			}

			// Inflated without a parent, so the row ignores layout params declared on the layout
			// root.
			View itemView = View.inflate(parent.getContext(), R.layout.item_text_view, null);
			return new ViewHolder(itemView);
		}

		@Override
		public final int getItemCount() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5500, new Class[0], Integer.TYPE);
			if (result.isSupported) {
				return ((Integer) result.result).intValue();
			}

			if (items == null) {
				return 0;
			}

			return items.size();
		}

		public static class ViewHolder extends RecyclerView.ViewHolder {
			public final TextView nameView;

			public ViewHolder(View itemView) {
				super(itemView);

				nameView = itemView.findViewById(R.id.item_text_view);
			}
		}

		/**
		 * Leaves items null, so the adapter shows no rows until items is set.
		 */
		public FeedBackAdapter(int flag) {
		}
	}

	public final void loadAnimation(PAGImageView animView, TextView textView, FragmentActivity activity, AnimFinishListener listener) {
		if (PatchProxy.proxy(new Object[]{animView, textView, activity, listener}, this, changeQuickRedirect, false, 5478, new Class[]{PAGImageView.class, TextView.class, Activity.class, AnimFinishListener.class}, Void.TYPE).isSupported) {
			return;
		}

		// listener must be non-null even here: when a view or the activity is missing, the
		// animation is skipped and completion is reported at once.
		if(animView == null || textView == null || activity == null) {
			listener.animFinish();
			return;
		}
		// Registered on the view before the request is built, so it is already attached when the
		// loaded file plays.
		animView.addListener(new ProgressAnimListener(this, listener, animView, textView));
		RequestBuilder<PAGFile> requestBuilder = RequestBuilderExtKt.asPAGFile(Glide.with((Activity) activity), BaseApplication.getApplication()).load("https://static.example/app/paper_load.pag");
		RequestBuilderExtKt.report(requestBuilder);
		requestBuilder.addListener(new PagLoadListener(this, listener, animView));
		// The request starts here, so the listener added to requestBuilder above is part of it
		// only because it was added before this call.
		RequestBuilderExtKt.into(requestBuilder, animView, 1);
	}

	public final void countExerciseEntry(PaperDetailActivity activity) {
		if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 5476, new Class[]{Activity.class}, Void.TYPE).isSupported) {
			return;
		}

		// Adds one to the stored exercise count before reporting success to the activity.
		PreferenceUtils2.setInt(IndexPreference.KEY_EXERCISE_COUNT, PreferenceUtils2.getInt(IndexPreference.KEY_EXERCISE_COUNT) + 1);
		activity.onSubmitResult(Activity.RESULT_OK);
	}

	/**
	 * Static with the helper passed in, so the PatchProxy target is that instance. listener and
	 * animView must both be non-null.
	 */
	public static void stopAnimation(PaperDetailHelper paperDetailHelper, AnimFinishListener listener, PAGImageView animView) {
		if(PatchProxy.proxy(new Object[]{listener, animView}, paperDetailHelper, changeQuickRedirect, false, 5479, new Class[]{AnimFinishListener.class, PAGImageView.class}, Void.TYPE).isSupported) {
			return;
		}

		// Completion is reported before the pause check, so the listener runs even when the view
		// is not playing.
		listener.animFinish();
		if(animView.isPlaying()) {
			animView.pause();
		}
	}
}
