/*
 * Shows an avatar image stretched with FIT_XY and, by default, circle-cropped, without frame or
 * badge. The bind overloads feed into one another and end in the superclass's four-argument bind.
 * A gender int maps to a Sex, a missing transformer becomes the shared circle crop, and a default
 * resource of -1 becomes the common default head drawable. Local resources take the same final
 * call with an empty URI. Exceptions from the final bind and from setImageResource are swallowed.
 * Each method first lets PatchProxy handle the call and returns early when it does.
 */
package com.dradenor.parent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.android.volley.toolbox.CircleCropTransformation;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.sapi2.social.config.Sex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.R;

import stats.LoginManager;

/**
 * 不带头像框和认证标的头像
 */
public class NoDecorAvatarView extends RecyclingImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One static instance is shared by every view and every overload that takes no transformer.
     */
    private static KeyedBitmapTransformation mCircleTrasformer = new CircleCropTransformation();
    
	public static enum Level{
		Small,Big;

		public static ChangeQuickRedirect changeQuickRedirect;
	}
	
	// 是否是"我"
	private boolean isMe = false;

	// 等级
	private Level mLevel = Level.Small;
	
	private boolean isSquare;

	public NoDecorAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}
	
	public NoDecorAvatarView(Context context) {
		super(context);
		
		init();
	}
	
	private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 51047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
		// 默认拉伸填满
		setScaleType(ImageView.ScaleType.FIT_XY);
	}
	
	/**
	 * 加载头像
	 */
	@Override
	public void bind(String uri){
        if (PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 51048, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        bind(uri, (Sex) null);
    }
	
	/**
	 * Circle-crops the local resource by passing the shared transformer.
	 */
	public void bindLocalResource(int resourceId){
        if (PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 51055, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		bindLocalResource(resourceId, mCircleTrasformer);
	}
	
	@Override
	public void setImageResource(int resourceId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 51057, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
	    // Any exception from loading the resource is caught and dropped, so it never reaches the
	    // caller.
	    try{
	        super.setImageResource(resourceId);
	    }catch(Exception e){
	    }
	}
	
	/**
	 * setLevel and setMe return this so the calls can be chained.
	 */
	public NoDecorAvatarView setLevel(Level level){
	    mLevel = level;
	    return this;
	}
	
	public NoDecorAvatarView setMe(boolean isMe){
	    this.isMe = isMe;
	    return this;
	}

	public void setSquare(boolean isSquare) {
		this.isSquare = isSquare;
	}
	
    /**
     * 加载头像
     * 
     * @param headurl 头像URL
     * @param gender 性别值，2 表示女，其余按男处理
     */
    public void bind(String headurl, int gender) {
        if (PatchProxy.proxy(new Object[]{headurl, new Integer(gender)}, this, changeQuickRedirect, false, 51049, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        bind(headurl, gender, mCircleTrasformer);
    }
	
	public void bindLocalResource(int resourceId, KeyedBitmapTransformation transformer){
        if (PatchProxy.proxy(new Object[]{new Integer(resourceId), transformer}, this, changeQuickRedirect, false, 51056, new Class[]{Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
		try {
			// An empty URI plus the resource id in both int arguments makes the resource the only
			// image source.
			bind("", resourceId, resourceId, transformer);
		}catch(Exception e){
		    
		}
	}
	
    /**
     * 加载头像
     * 
     * @param headurl 头像URL
     * @param gender 性别值，2 表示女，其余按男处理
     */
	public void bind(String headurl, int gender, KeyedBitmapTransformation transformer) {
        if (PatchProxy.proxy(new Object[]{headurl, new Integer(gender), transformer}, this, changeQuickRedirect, false, 51050, new Class[]{String.class, Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
		// This path yields only FEMALE or MALE, never UNKNOWN.
		Sex sex = gender == 2 ? Sex.FEMALE : Sex.MALE;
		bind(headurl, sex, transformer);
	}
	
	/**
	 * 加载头像
	 */
	public void bind(final String uri, final Sex sex) {
        if (PatchProxy.proxy(new Object[]{uri, sex}, this, changeQuickRedirect, false, 51051, new Class[]{String.class, Sex.class}, Void.TYPE).isSupported) {
            return;
        }
	    bind(uri, sex, mCircleTrasformer);
	}
	
	public void bind(final String uri, final Sex sex, int defaultRes){
        if (PatchProxy.proxy(new Object[]{uri, sex, new Integer(defaultRes)}, this, changeQuickRedirect, false, 51052, new Class[]{String.class, Sex.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
		bind(uri, sex, defaultRes,mCircleTrasformer);
	}
	
	public void bind(final String uri, final Sex sex, KeyedBitmapTransformation transformer) {
        if (PatchProxy.proxy(new Object[]{uri, sex, transformer}, this, changeQuickRedirect, false, 51053, new Class[]{String.class, Sex.class, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
	    // -1 is the sentinel that the final overload replaces with the default head drawable.
	    bind(uri, sex, -1, transformer);
	}
	
	public void bind(final String uri, Sex sex, int defaultRes, KeyedBitmapTransformation transformer) {
        if (PatchProxy.proxy(new Object[]{uri, sex, new Integer(defaultRes), transformer}, this, changeQuickRedirect, false, 51054, new Class[]{String.class, Sex.class, Integer.TYPE, KeyedBitmapTransformation.class}, Void.TYPE).isSupported) {
            return;
        }
		// A null sex is treated the same as UNKNOWN and normalized to it.
		if (sex == null || sex == Sex.UNKNOWN) {
			sex = Sex.UNKNOWN;
			if (isMe){
				LoginManager.getInstance().getUser();
			}
		} 
		
		// Callers that pass -1 explicitly through the three-argument overload also get the default
		// head drawable.
		if(defaultRes == -1){
			defaultRes = R.drawable.common_ic_head_default;
		}
		
		try{
			// The same resource is passed as both int arguments, and failures are silently
			// ignored.
			bind(uri, defaultRes, defaultRes, transformer);
		}catch(Exception e){}
	}

}
