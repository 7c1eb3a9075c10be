/*
 * Floating, draggable video ad view that stacks an attached player at child index 0, an optional
 * cover image at index 1 and a control overlay on top. Callers attach or detach the player and
 * drive playback through the VideoContainer methods, each of which forwards to the player and
 * keeps the overlay's play/pause image in step. Tapping the view toggles the play icon; showing it
 * queues message 12 on the shared handler, and HideControlsHandler hides it ten seconds later. The
 * overlay builds its play and skip buttons after its first layout, sized from its measured bounds.
 */
package com.baidu.mobads.container.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.mobads.container.util.DisplayUtils;
import com.baidu.mobads.container.util.ImageUtils;
import com.component.player.AdVideoViewListener;
import com.component.player.VideoPlayerView;
import com.fenlatra.widget.DragTouchListener;

public class VideoAdView extends RelativeLayout implements VideoContainer {

	private static final String TAG = "a";
	/**
	 * Currently attached player or null; set by attachPlayer, cleared by detachPlayer, and checked
	 * for null by each playback method.
	 */
	VideoPlayerView player;
	ControlOverlay overlay;
	/**
	 * Receives onProgress from the skip icon; may be null.
	 */
	PlaybackEvents.PlaybackListener playbackListener;
	/**
	 * Stored by setVideoUrl and read only by reload.
	 */
	private String videoUrl;
	private ImageView coverImage = null;
	/**
	 * Handed to each player in attachPlayer and taken off it again in detachPlayer.
	 */
	private AdVideoViewListener playerListener = new CardType(this);

	private DragTouchListener touchListener;

	/**
	 * Adds a full-size RelativeLayout to container and places a new view of width by height pixels
	 * in its top-right corner, inset on top and right by the margin dpToPx gives for 10; the same
	 * margin goes to the drag listener.
	 */
	public static VideoAdView create(ViewGroup container, int width, int height) {
		Context context = container.getContext();
		RelativeLayout viewport = new RelativeLayout(context);
		container.addView(viewport, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		VideoAdView adView = new VideoAdView(context);
		adView.setClickable(true);
		int margin = DisplayUtils.dpToPx(context, 10.0F);
		adView.setMargin(margin);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.topMargin = margin;
		lp.rightMargin = margin;
		viewport.addView(adView, lp);
		return adView;
	}

	public VideoAdView(Context context) {
		super(context);
		this.initView(context);
		// Touch handling goes to the drag listener; setMargin, setTouchEnabled and setTouchActive
		// only forward to it.
		touchListener = new DragTouchListener();
		setOnTouchListener(touchListener);
	}

	public void setMargin(int margin) {
		if (touchListener != null) {
			touchListener.setMargin(margin);
		}
	}

	public void setTouchEnabled(boolean enabled) {
		if (touchListener != null) {
			touchListener.setTouchEnabled(enabled);
		}
	}

	public void setTouchActive(boolean active) {
		if (touchListener != null) {
			touchListener.setTouchActive(active);
		}
	}

	/**
	 * How long a shown play icon stays visible before HIDE_MESSAGE hides it: ten seconds.
	 */
	private static final int HIDE_DELAY_MS = 10000;

	 /**
	  * Creates the overlay, fills the view with it, and makes taps on the view toggle the play
	  * icon.
	  */
	 private void initView(Context context) {
		overlay = new ControlOverlay(context);
		// The play icon starts invisible until the first tap shows it.
		this.hideOverlay();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(overlay, params);
		this.setOnClickListener(new ToggleClickListener(this));
	}

	/**
	 * Picks the playing or paused image for the overlay's play icon.
	 */
	final void setOverlayPlaying(boolean isPlaying) {
		ControlOverlay overlay = this.overlay;
		if (overlay != null) overlay.setPlayIcon(isPlaying);
	}

	/**
	 * Bound to the looper of the thread that constructs the view; ToggleClickListener also cancels
	 * HIDE_MESSAGE on it, and delayed messages reach HideControlsHandler.
	 */
	Handler handler = new Handler(new HideControlsHandler(this));
	private static final int HIDE_MESSAGE = 12;

	/**
	 * Only hides the icon; a pending hide message stays queued.
	 */
	public void hideOverlay() {
		if (this.overlay != null) {
			this.overlay.setPlayIconVisibility(INVISIBLE);
		}
	}

	public void showOverlay() {
		if (this.overlay != null) {
			this.overlay.setPlayIconVisibility(VISIBLE);
		}
		// Removing before sending restarts the timer: shown at 0 s and again at 4 s, the icon
		// hides at 14 s instead of 10 s.
		this.handler.removeMessages(HIDE_MESSAGE);
		this.handler.sendEmptyMessageDelayed(HIDE_MESSAGE, HIDE_DELAY_MS);
	}

	@Override
	public boolean isPlaying() {
		VideoPlayerView player;
		return (player = this.player) != null && player.isPlaying();
	}

	/**
	 * Prefers the cover image while it is in the view and holds a BitmapDrawable, then falls back
	 * to the player's current frame; null when neither exists.
	 */
	public Bitmap getSnapshot() {
		if (coverImage != null && coverImage.getParent() != null) {
			Drawable drawable = coverImage.getDrawable();
			if (drawable instanceof BitmapDrawable) {
				return ((BitmapDrawable) drawable).getBitmap();
			}
		}

		VideoPlayerView current;
		return (current = this.player) != null ? current.getCurrentFrame() : null;
	}

	/**
	 * Ignored with no player attached, and a null bitmap keeps the image already set. The
	 * ImageView is created once and added only while it has no parent, at index 1 so it sits over
	 * the player at index 0.
	 */
	public void setCoverBitmap(Bitmap bmp) {
		if (this.player != null) {
			if (coverImage == null) {
				coverImage = new ImageView(getContext());
			}

			if (bmp != null) {
				coverImage.setImageBitmap(bmp);
			}

			if (coverImage.getParent() == null) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				this.addView(coverImage, 1, lp);
			}
		}
	}

	/**
	 * Takes the cover out of the view but keeps the ImageView so setCoverBitmap can reuse it.
	 */
	public void removeCover() {
		ImageView img = this.coverImage;
		if (img != null) {
			removeView(img);
		}
	}

	/**
	 * Unhooks the player: its listener is cleared so it stops reporting here, retainState is
	 * recorded on it, and it is removed and returned to the caller. Returns null when nothing is
	 * attached.
	 */
	@Override
	public VideoPlayerView detachPlayer(boolean retainState) {
		VideoPlayerView player = null;
		if (this.player != null) {
			this.player.setListener(null);
			this.player.retainState = retainState;
			this.removeView(this.player);
			player = this.player;
			this.player = null;
		}
		return player;
	}

	/**
	 * Null is ignored. The player goes in at index 0, beneath the overlay, gets this view's
	 * listener, and the play icon is synced to whether it is already playing.
	 */
	@Override
	public void attachPlayer(VideoPlayerView player) {
		if (player != null) {
			this.player = player;
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(player, 0, lp);
			player.setListener(playerListener);
			this.setOverlayPlaying(player.isPlaying());
		}
	}

	@Override
	public void setPlaybackListener(PlaybackEvents.PlaybackListener listener) {
		playbackListener = listener;
	}

	@Override
	public void setVideoUrl(String url) {
		this.videoUrl = url;
	}

	@Override
	public void onHostActivity(Activity activity) {

	}

	/**
	 * Switches to the playing image right after starting; does nothing without a player.
	 */
	@Override
	public void play() {
		VideoPlayerView player;
		if ((player = this.player) != null) {
			player.play();
			this.setOverlayPlaying(true);
		}
	}

	/**
	 * Drops any cover before pausing and switches the icon to the paused image.
	 */
	@Override
	public void pause() {
		if (this.player != null) {
			this.removeCover();
			this.player.pause();
			this.setOverlayPlaying(false);
		}
	}

	/**
	 * Loads the stored URL again, removing any cover and showing the paused image.
	 */
	@Override
	public void reload() {
		if (this.player != null) {
			this.removeCover();
			this.player.load(this.videoUrl);
			this.setOverlayPlaying(false);
		}
	}

	@Override
	public boolean isFullScreen() {
		return false;
	}


	@Override
	public void resume() {
		VideoPlayerView player;
		if ((player = this.player) != null) {
			player.resume();
			this.setOverlayPlaying(true);
		}
	}

	/**
	 * No-op listener; a subclass can override only the callbacks it needs.
	 */
	public static class EmptyPlaybackListener implements PlaybackEvents.PlaybackListener {
		public void onPrepared(MediaPlayer mp) {
		}

		public void onProgress(int progress) {
		}

		public void onComplete() {
		}

		public void onStop() {
		}

		public void onPause() {
		}

		public void onRelease() {
		}

		public void onStart() {
		}

		public void onError(MediaPlayer mp, int what, int extra) {
		}

		public void onSeek(int position) {
		}
	}

	/**
	 * Full-size layer holding the play and skip icons; its link to the enclosing view lets the
	 * click listeners reach the player.
	 */
	public class ControlOverlay extends RelativeLayout {
		/**
		 * Overlay size in pixels; 200 until OverlaySizer stores the smaller measured side.
		 */
		int size = 200;
		/**
		 * Alias for the enclosing view, read by the click listeners.
		 */
		final VideoAdView videoView = VideoAdView.this;
		private ImageView playIcon;
		private ImageView skipIcon;

		public ControlOverlay(Context context) {
			super(context);
			this.playIcon = new ImageView(context);
			this.skipIcon = new ImageView(context);
			// The buttons are not added here; OverlaySizer builds them once the overlay has been
			// measured.
			this.getViewTreeObserver().addOnGlobalLayoutListener(new OverlaySizer(this, VideoAdView.this));
		}

		/**
		 * The skip button is a fifth of size, pinned top-right with a margin of a third of its
		 * side: at the default 200 that is 40 px with a 13 px margin.
		 */
		void buildSkipButton(Context context) {
			skipIcon.setImageBitmap(ImageUtils.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAAMgAAADICAYAAACtWK6eAAAFFklEQVR4nO3cy63bSBgF4QphQnAIE8IfyglFGTiECXFCmFkYBGxD1tWjyX7VB2hLHgGsFcEGSZIkSZIkSZIkSZIkSZIkSZIkSZIkSZIkSZIkSZKe9HfvARqGz8JvbsB/QPrO0AAC/At877xjGDd+xHH80nOMugo/4jiehe0jufFrHEayr/BrHNtHcuN+HEayn3A/jm0jufE4DiPZR3gcx3aR3HguDiNZX3gujm0iufFaHEayrvBaHMtHcuO9OIxkPeG9OJaN5BufxWEk6wifxXH8lnuZWBjJ7kKbOHLt7OsURrKrYBxPKYxkN8E4XlIYyS6CcbylMJLVBeP4SGEkqwrG0URhJKsJxtFUYSSrCMZxisJIZheM41SFkcwqGMclCiOZTTCOSxVGMotgHF0URjK6YBxdFUYyqmAcQyiMZDTBOIZSGMkognEMqTCS3oJxDK0wkl6CcUyhMJKrBeOYSmEkVwnGMaXCSM4WjGNqhZGcJRjHEgojaS0Yx1IKI2klGMeSCiP5VDCOpRVG8q5gHFsojORVwTi2UhjJs4JxbKkwkq8E49haYSR/EoxDGMk9wTj0k8JIDsE4dEdhJME49ECxbyTBOPSEYr9IgnHoBcU+kQTj0BuK9SMJxqEPFOtGEoxDDRTrRRKMQw0V60QSjEMnKOaPJBiHTlTMG0kwDl2gmC+SYBy6UDFPJME41EExfiTBONRRMW4kwTg0gGK8SIJxaCDFOJEE49CAiv6RBOPQwIp+kQTj0ASK6yMJxqGJFNdFEoxDEyrOjyQYhyZWnBdJMA4toGgfSTAOLaRoF0kwDi2oaBOJcWhZRZtIjEPLKoxDeqgwDumhwjikhwrjkB4qjEN6qDAO6aHCOKQ/Cm1eAhqIlhPaxWEkWkpoH4eRaAnhvDiMRFML58dhJJpSuC4OI9FUwvVxGImmEPrFYSQaWugfh5FoSKHdl4DV4DpGomGE9p/JVoPrGYm6C+d9Q14Nrmsk6iacf8BCNbi+kehy4brTR6rBfYxElwnXH81TDe5nJDpd6HduVTW4r5HoNKH/oW7V4P5GouZC/zgO1WCHkaiZME4ch2qwx0j0sTBeHIdqsMtI9LYwbhyHarDPSPSyMH4ch2qw00j0tDBPHIdqsNdI9KUwXxyHemPnKNs1gTBvHIe6s2e2/6ABhfnjOBRGoobCOnEcCiNRA2G9OA6FkegDYd04DoWR6A1h/TgOhZHoBWGfOA6FkegJYb84DoWR6IGwbxyHwkh0RzCOQ2Ek+kkwjt8VRiKM45HCSLYWjOMrhZFsKRjHswoj2UowjlcVRrKFYBzvKoxkacE4PlUYyZKCcbRSGMlSgnG0VhjJEoJxnKUwkqkF4zhbYSRTCsZxlcJIphKM42qFkUwhGEcvhZEMLRhHb4WRDCkYxygKIxlKMI7RFEYyhGAcoyqMpKtgHKMrjKSLYByzKIzkUsE4ZlMYySWCccyqMJJTBeOYXWEkpwjGsYrCSJoKxrGawkiaCMaxqsJIPhKMY3WFkbwlGMcuCiN5STCO3RRG8pRgHLsqjOShYBy7K4zkrsI49EPRJpK6dvb5/sE49EPx2bPwHfjr6tFXeDeSdNiqcxXGcderkaTLSl2hMI67no0knfbpOoVx3PVVJOm2TFcrjOOuP0WSjpvUR2Ecd/0eSbquUU+Fcdx1RJLOO9RfYRx3Ve8BGsY3jEOSJEmSJEmSJEmSJEmSJEmSJEmSJEmSJEmSJEmS9Iz/AQSVpZ9gBkbuAAAAAElFTkSuQmCC"));
			skipIcon.setColorFilter(Color.WHITE);
			int skipSize = size / 5;
			RelativeLayout.LayoutParams params = new LayoutParams(skipSize, skipSize);
			params.addRule(ALIGN_PARENT_RIGHT);
			params.addRule(ALIGN_PARENT_TOP);
			params.topMargin = params.rightMargin = skipSize / 3;
			skipIcon.setOnClickListener(new SkipClickListener(this));
			this.addView(this.skipIcon, params);
		}

		/**
		 * The play button is a third of size and centred, so 200 gives 66 px. Without an attached
		 * player its image stays unset until setPlayIcon is called.
		 */
		final void buildPlayButton(Context context) {
			if (VideoAdView.this.player != null) {
				setPlayIcon(VideoAdView.this.player.isPlaying());
			}
			playIcon.setColorFilter(Color.WHITE);
			// This local side shadows the field; this.size is the whole overlay.
			int size = this.size / 3;
			LayoutParams params = new LayoutParams(size, size);
			params.addRule(CENTER_IN_PARENT);
			playIcon.setOnClickListener(new PlayToggleClickListener(this));
			addView(this.playIcon, params);
		}

		/**
		 * Reports INVISIBLE when no icon exists, which sends ToggleClickListener down the show
		 * branch.
		 */
		public int getPlayIconVisibility() {
			return this.playIcon != null ? this.playIcon.getVisibility() : View.INVISIBLE;
		}

		public void setPlayIconVisibility(int visibility) {
			if (this.playIcon != null) {
				this.playIcon.setVisibility(visibility);
			}
		}

		/**
		 * True selects the image shown while playing, false the one shown while paused.
		 */
		public void setPlayIcon(boolean playing) {
			if (this.playIcon == null) {
				return;
			}

			Bitmap bitmap = playing
					? ImageUtils.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAA7VBMVEX////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////tpuCXAAAAT3RSTlMAoRzm3GoEvTPkiQ7RUakh3nIFwjrlkRLVWAGvJ+F4CMdBmBfYYQK2K+KAC8xIoBvbZKzPUH6rJs5PfKolTnuoJMtMeaciSgmlIMpJ4HajngnYGgAAAM5JREFUSMfl1cdaQlEMhdELmyJNiiBFDl0UzkW6SpMqRcD3fxye4R+T+RrkS7LjOPdcHi8E8vkDDEjBBwgUCkcYkKIxCKTHOARKJFMMSE9pCJR5zjIg5fIFBqSXIgQypTIDUqUKgVSrQ6DGa5MB6e0dArXalgHJ7UAgfXQhUK8PwaCIwHCEejBji5r+/EJz+J6gSZupRbs0m6NtdRfoHsyPRRe3XKGbXm9QapitRbm0+0XJt96jbDWlA0rv4wn9h78z+kCXaxn9uP+Tczd1AyMAFRYpWtU+AAAAAElFTkSuQmCC")
					: ImageUtils.decodeBitmap("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwCAMAAABg3Am1AAAABlBMVEX///////9VfPVsAAAAAnRSTlMA5j/6inUAAAAiSURBVEjHY2AY4YARBIgSHNUwqmFUw6iGUQ2jGkY1jFAAANsqAX0ssJs1AAAAAElFTkSuQmCC");
			playIcon.setImageBitmap(bitmap);
		}
	}
}
