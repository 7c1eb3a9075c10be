/*
 * Builds a long-form editor with a title field and a content column of text fields and images
 * managed by an ArticleEditor. onCreateView inflates a root view once and returns the cached view
 * on later calls, so setup, draft restore and watcher registration run only when a new view is
 * inflated. The draft is read from preferences as JSON items: type 0 fills the title, type 2 adds
 * an image, type 1 adds text. The image button opens a picker with request code 1006, and
 * onActivityResult inserts the first picked image followed by a fresh empty text field.
 */
package com.baidu.homework.activity.user.ugc;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import app.article.ArticleItem;
import app.article.LongArticleTouchListener;
import bitmaps.MatisseLauncher;
import ui.ToastUtil;

public class LongArticleEditFragment extends ArticleEditBaseFragment implements View.OnClickListener, ArticleEditor.EditorHost {
	public static ChangeQuickRedirect changeQuickRedirect;
	
    /**
     * Cached root view, reused across onCreateView calls while the fragment stays attached.
     */
    public View rootView;
    public boolean inflated;
    
    public LinearLayout contentLayout;
	public EditText titleEditText;
	/**
	 * The content field most recently chosen for typing. It is set when a fresh field is created
	 * or when showKeyboard finds a target, and is used as the fallback by showKeyboard and the tap
	 * listener.
	 */
	public EditText lastFocusedEditText;
	public GestureDetectorCompat gestureDetector;
	public ScrollView scrollView;
	public RelativeLayout bottomBar;
	public SoftInputFrameLayout softInputLayout;
	
	/**
	 * Collects every URI returned by the picker, although only the first of each batch is inserted
	 * into the editor.
	 */
	public final ArrayList<Uri> selectedImageUris = new ArrayList<>();
	public ArticleEditor editorHelper;

	{
		// the instance is created but not kept
		new ToastUtil();
	}
	
    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 12568, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		// A new view is inflated when there is no cached view, the fragment is detached, or
		// inflation has not happened yet. Otherwise the cached view is returned.
		if (rootView == null || isDetached() || !inflated) {
            inflated = true;
            rootView = inflater.inflate(2131493117, container, false);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12569, new Class[0], Void.TYPE).isSupported) {
            	gestureDetector = new GestureDetectorCompat(getActivity(), new TapGestureListener());
            	softInputLayout = rootView.findViewById(2131296646);
            	contentLayout = rootView.findViewById(2131296605);
            	scrollView = rootView.findViewById(2131296648);
            	titleEditText = rootView.findViewById(2131296650);
            	
            	rootView.findViewById(2131296649).setOnClickListener(this);
            	rootView.findViewById(2131296647).setOnClickListener(this);
            	
            	bottomBar = rootView.findViewById(2131296645);
                
            	scrollView.setOnTouchListener(new LongArticleTouchListener(this));
            	// The editor keeps this fragment as its host; the restore code below casts that
            	// host back to LongArticleEditFragment to set the title.
            	editorHelper = new ArticleEditor(getActivity(), contentLayout, this);
                //监听软键盘变化
                softInputLayout.setOnSoftInputChangeListener(new LongArticleSoftInputListener(this));
            }
        } else {
            // A view can have only one parent, so the cached view is removed from its old parent
            // before being returned. Returning here also stops the restore and watcher steps below
            // from running a second time.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            return rootView;
        }
        
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12571, new Class[0], Void.TYPE).isSupported) {
        	boolean hasRestored = true;
        	ArticleEditor helper = this.editorHelper;
        	// Restoring is redirectable under ArticleEditor's own handle; a redirected Boolean
        	// replaces hasRestored.
        	PatchProxyResult restoreResult = PatchProxy.proxy(new Object[0], helper, ArticleEditor.changeQuickRedirect, false, 12624, new Class[0], Boolean.TYPE);
        	if (restoreResult.isSupported) {
        		hasRestored = (Boolean) restoreResult.result;
        	} else {
        		CommonPreference preference = CommonPreference.KEY_UGC_LONG_ARTICLE;
        		String json = PreferenceUtils2.getString(preference);
        		// A non-empty draft under the old key is moved to the new key and the old key is
        		// cleared, so the migration happens only once. Otherwise the new key is read.
        		if (!TextUtils.isEmpty(json)) {
        			// 旧存储键的草稿移到新键
        			PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, json);
        			PreferenceUtils2.setString(preference, "");
        		} else {
        			json = PreferenceUtils2.getString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW);
        		}
        		if (TextUtils.isEmpty(json)) {
        			hasRestored = false;
        		} else {
        			try {
        				// i counts list items, including the title item, while lookups further
        				// down index into the container's children.
        				List list = (List) GsonUtils.fromJsonSafe(json, new TypeToken<List<ArticleItem>>() {}.getType());
        				for (int i = 0; i < list.size(); i++) {
        					ArticleItem item = (ArticleItem) list.get(i);
        					if (item.getType() == 0) {
        						ArticleEditor.EditorHost host = helper.host;
        						if (host != null) {
        							String title = item.getContent();
        							LongArticleEditFragment fragment = (LongArticleEditFragment) host;
        							if (!PatchProxy.proxy(new Object[]{title}, fragment, changeQuickRedirect, false, 12577, new Class[]{String.class}, Void.TYPE).isSupported) {
        								fragment.titleEditText.setText(title);
        							}
        						}
        					} else if (item.getType() == 2) {
        						helper.addImage(Uri.parse(item.getContent()));
        						// When an image is the last item, an empty text field is added
        						// after it so there is a place to type, and that field is passed
        						// to hideKeyboard.
        						if (i == list.size() - 1) {
        							helper.hideKeyboard(helper.createEmptyEditText());
        						}
        					} else if (item.getType() == 1) {
        						EditText text;
        						// From the third item on, text is appended on a new line to
        						// container child i - 1 if that child exists and is an EditText.
        						// Otherwise a new field is created.
        						if (i > 1) {
        							View childView = helper.container.getChildAt(i - 1);
        							if (childView != null && childView instanceof EditText) {
        								((EditText) childView).append("\n" + item.getContent());
        								text = (EditText) childView;
        							} else {
        								text = helper.createEditText(item.getContent());
        							}
        						} else {
        							text = helper.createEditText(item.getContent());
        						}
        						// The last text item gets focus, with the cursor placed at the end
        						// of its text.
        						if (i == list.size() - 1 && text != null) {
        							text.requestFocus();
        							text.setSelection(text.getText().toString().length());
        							helper.hideKeyboard(text);
        						}
        					}
        				}
        			} catch (JsonSyntaxException e) {
        				e.printStackTrace();
        				// Unparsable JSON clears the saved draft, so the next inflation does not
        				// fail on it again, and falls back to a fresh empty field.
        				PreferenceUtils2.setString(UGCSavePreference.KEY_UGC_LONG_ARTICLE_NEW, "");
        				hasRestored = false;
        			}
        		}
        	}
	        //没有可恢复的内容则新建输入框
	        if (!hasRestored) {
	        	// Without a restored draft, one empty focused field is created and becomes
	        	// lastFocusedEditText.
	        	lastFocusedEditText = editorHelper.createEmptyEditText();
	        	lastFocusedEditText.requestFocus();
	        	editorHelper.hideKeyboard(lastFocusedEditText);
	        }
        }
        
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12570, new Class[0], Void.TYPE).isSupported) {
        	titleEditText.addTextChangedListener(textWatcher);
        	// After a restore in this method, lastFocusedEditText is still null, so only the title
        	// field gets the watcher.
        	if (lastFocusedEditText != null) {
        		lastFocusedEditText.addTextChangedListener(textWatcher);
        	}
        }
        return rootView;
    }

    @Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 12572, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1006, the picker's code, is handled, and only when the result is
        // RESULT_OK.
        switch (requestCode) {
            case 1006:
                if (resultCode == Activity.RESULT_OK) {
                    List<Uri> uris = MatisseLauncher.parseResultUris(data);
                    selectedImageUris.addAll(uris);
                    // An empty result adds nothing. Otherwise only the first URI is inserted,
                    // followed by a new empty field that becomes lastFocusedEditText.
                    if (uris.size() > 0) {
                    	editorHelper.addImage(uris.get(0));
                    	this.lastFocusedEditText = editorHelper.createEmptyEditText();
                    	editorHelper.hideKeyboard(lastFocusedEditText);
                    }
                }
                break;
        }
    }

	@Override
	public final void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12573, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
        switch (v.getId()) {
        case 2131296649:
        	// The request code 1006 here must match the case in onActivityResult, or picked images
        	// are ignored.
        	MatisseLauncher.launchPickerWithTheme(getActivity(), 1, 1006, true, 2131100662);
        	break;
        case 2131296647:
        	showKeyboard();
        	break;
        }
	}

    private void showKeyboard() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12574, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Target order: a focused EditText inside the content column, then the last child if it is
		// an EditText, then the previous lastFocusedEditText. With nothing found, no keyboard is
		// shown.
		View focusView = contentLayout.findFocus();
		if (focusView != null && focusView instanceof EditText) {
			this.lastFocusedEditText = (EditText) focusView;
		} else {
			// On an empty column, getChildAt(-1) returns null, so the instanceof test simply
			// fails.
			View lastView = contentLayout.getChildAt(contentLayout.getChildCount() - 1);
			if (lastView instanceof EditText) {
				this.lastFocusedEditText = (EditText) lastView;
			}
		}
    	if (lastFocusedEditText != null) {
    		editorHelper.showKeyboard(lastFocusedEditText);
    	}
    }
    
    /**
     * Handles confirmed single taps; nothing in this file connects it to a view beyond storing it
     * in gestureDetector.
     */
    public final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    	public static ChangeQuickRedirect changeQuickRedirect;
    	@Override
    	public final boolean onSingleTapConfirmed(MotionEvent e) {
    		PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 12583, new Class[]{MotionEvent.class}, Boolean.TYPE);
    		if (result.isSupported) {
    			return (Boolean) result.result;
    		}
    		LinearLayout parent = contentLayout;
        	// If the column ends in a text field, that field is focused and passed to
        	// hideKeyboard. Otherwise the focused EditText is used, or failing that
        	// lastFocusedEditText.
        	View lastView = parent.getChildAt(parent.getChildCount() - 1);
    		if (lastView instanceof EditText) {
    			EditText childEditText = (EditText) lastView;
    			childEditText.requestFocus();
        		editorHelper.hideKeyboard(childEditText);
    		} else {
        		View focusView = contentLayout.findFocus();
        		if (focusView != null && focusView instanceof EditText) {
            		editorHelper.hideKeyboard((EditText)focusView);
        		} else {
            		if (lastFocusedEditText != null) {
                		editorHelper.hideKeyboard(lastFocusedEditText);
            		}
        		}
    		}
        	// Always reports the tap as consumed, even when no field was found.
        	return true;
    	}
    }
    
	/**
	 * A single shared watcher instance, attached to the title field and to the initial empty
	 * field. Its before and on-change callbacks are empty.
	 */
	public final TextWatcher textWatcher = new TextWatcher() {
    	public static ChangeQuickRedirect changeQuickRedirect;

    	@Override
		public final void afterTextChanged(Editable charSequence) {
			if (PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, 12580, new Class[]{Editable.class}, Void.TYPE).isSupported) {
				return;
			}
    		charSequence.toString().length();
		}

		@Override
		public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}

		@Override
		public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		}
        
    };
}
