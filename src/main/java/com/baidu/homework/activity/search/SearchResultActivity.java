/*
 * Shows the answers to one search and lets the user page through them. The static factories pack
 * the search id, picture id, text, paging and flags into intent extras. onCreate unpacks them into
 * the public fields, and loadData sends them in one network request. A successful response is
 * copied into a SearchResult and passed to showResult; a failure shows a retry view whose click
 * runs loadData again. The header and footer are built from the same fields, and finish returns
 * the search id to the caller when searchResult is set.
 */
package com.baidu.homework.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.homework.R;
import com.baidu.homework.activity.search.core.AbstractSearchActivity;
import com.baidu.homework.activity.search.core.SearchImage;
import com.baidu.homework.activity.search.core.SearchResult;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Searchsearchresult;
import com.baidu.homework.common.photo.PhotoShowActivity;
import com.baidu.homework.common.utils.FileUriUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import app.display2.DisplayUtils;
import search3.SearchLauncher;
import app.drarolio.recommend.BottomBarSwitch;
import app.drarolio.recommend.SearchActionHelper;
import app.search.cache2.SearchRecordCache;
import app.search3.SearchConfigHolder;
import stats.LoginManager;

public class SearchResultActivity extends AbstractSearchActivity<SearchResult> implements View.OnClickListener {
    /** The search-record type of a handwriting check (labelled 练字检查 in the record list). */
    public static final int TYPE_WRITING_CHECK = 20;

    /**
     * Which search screen this is, read from INPUT_SEARCH_TYPE. The factories set 0 for a picture,
     * 4 for a guessed picture, 2 for text and 1 for voice; it stays -1 when the extra is absent.
     * It picks the footer, and type 4 also turns on the bottom-bar setup after loading.
     */
    public int searchType = -1;

    /**
     * sid is sent as the query and handed back by finish; picId, when non-null, turns on the
     * picture header.
     */
    public String sid, picId, searchContent;
    public int imageWidth, imageHeight;

    /**
     * Read from INPUT_SUID and INPUT_SCUID; loadData sends an empty string in place of null.
     */
    public String searchUid, searchCuid;
    public int fromSource;
    public int pageIndex;
    public boolean refreshHistory = false;
    public int subjectId = 0;

    /**
     * Set when the launching intent carries SingleSearchResult == 1. It locks the pager, hides the
     * topic indicator, changes the title and requests 1 result instead of 5.
     */
    public boolean singleResult = false;

    public static Intent createGuessPicIntent(Context context, String sid, String picId, int imageWidth, int imageHeight, int from) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        // replace strips every "SID_" in the id, not only the leading one. For example, "SID_abc"
        // becomes "abc", while an id without the prefix passes through unchanged.
        intent.putExtra("INPUT_SID", sid.startsWith("SID_") ? sid.replace("SID_", "") : sid);
        intent.putExtra("INPUT_PID", picId);
        intent.putExtra("INPUT_WIDTH", imageWidth);
        intent.putExtra("INPUT_HEIGHT", imageHeight);
        intent.putExtra("INPUT_SEARCH_TYPE", 4);
        intent.putExtra("INPUT_SOURCE", from);
        return intent;
    }

    public static Intent createPicIntent(Context context, String sid, String pid, int imageWidth, int imageHeight) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("INPUT_SID", sid.startsWith("SID_") ? sid.replace("SID_", "") : sid);
        intent.putExtra("INPUT_PID", pid);
        intent.putExtra("INPUT_WIDTH", imageWidth);
        intent.putExtra("INPUT_HEIGHT", imageHeight);
        intent.putExtra("INPUT_SEARCH_TYPE", 0);
        return intent;
    }

    public static Intent createTextIntent(Context context, String sid, String content, boolean refreshHistory,
                                          int pageIndex, int fromSource, int subjectId) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("INPUT_SID", sid != null && sid.startsWith("SID_") ? sid.replace("SID_", "") : sid);
        intent.putExtra("INPUT_CONTENT", content);
        intent.putExtra("INPUT_SEARCH_TYPE", 2);
        intent.putExtra("INPUT_PAGE_INDEX", pageIndex);
        intent.putExtra("INPUT_REFRESH_HIST", refreshHistory);
        intent.putExtra("INPUT_SUBJCET_ID", subjectId);
        intent.putExtra("INPUT_FROM", fromSource);
        return intent;
    }

    public static Intent createVoiceIntent(Context context, String sid, String content,
                                           boolean refreshHistory, int pageIndex, int fromSource, int subjectId) {
        // Starts from the four-argument text intent, so INPUT_SOURCE is 0. It then switches the
        // type to voice and adds the paging, history and subject extras.
        Intent intent = createTextIntent(context, sid, content, 0);
        intent.putExtra("INPUT_SEARCH_TYPE", 1);
        intent.putExtra("INPUT_PAGE_INDEX", pageIndex);
        intent.putExtra("INPUT_REFRESH_HIST", refreshHistory);
        intent.putExtra("INPUT_SUBJCET_ID", subjectId);
        intent.putExtra("INPUT_FROM", fromSource);
        return intent;
    }

    public static Intent createSingleTextVoiceIntent(Context context, String sid, String content,
                                                     boolean refreshHistory, int pageIndex, int fromSource, int subjectId) {
        // Same extras as the seven-argument text intent but with the voice type. The added
        // SingleSearchResult flag puts the screen in single-result mode.
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("INPUT_SID", sid != null && sid.startsWith("SID_") ? sid.replace("SID_", "") : sid);
        intent.putExtra("INPUT_CONTENT", content);
        intent.putExtra("INPUT_SEARCH_TYPE", 1);
        intent.putExtra("INPUT_PAGE_INDEX", pageIndex);
        intent.putExtra("INPUT_REFRESH_HIST", refreshHistory);
        intent.putExtra("INPUT_SUBJCET_ID", subjectId);
        intent.putExtra("INPUT_FROM", fromSource);
        intent.putExtra("SingleSearchResult", 1);
        return intent;
    }

    public static Intent createSingleTextIntent(Context context, String sid, String content,
                                                boolean refreshHistory, int pageIndex, int fromSource, int subjectId) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("INPUT_SID", sid != null && sid.startsWith("SID_") ? sid.replace("SID_", "") : sid);
        intent.putExtra("INPUT_CONTENT", content);
        intent.putExtra("INPUT_SEARCH_TYPE", 2);
        intent.putExtra("INPUT_PAGE_INDEX", pageIndex);
        intent.putExtra("INPUT_REFRESH_HIST", refreshHistory);
        intent.putExtra("INPUT_SUBJCET_ID", subjectId);
        intent.putExtra("INPUT_FROM", fromSource);
        intent.putExtra("SingleSearchResult", 1);
        return intent;
    }

    /**
     * Unlike the seven-argument variants, this one does not check sid for null before calling
     * startsWith.
     */
    public static Intent createTextIntent(Context context, String sid, String content, int fromSource) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("INPUT_SID", sid.startsWith("SID_") ? sid.replace("SID_", "") : sid);
        intent.putExtra("INPUT_CONTENT", content);
        intent.putExtra("INPUT_SEARCH_TYPE", 2);
        intent.putExtra("INPUT_SOURCE", fromSource);
        return intent;
    }

    public static Intent createVoiceIntent(Context context, String sid, String content, int fromSource) {
        Intent intent = createTextIntent(context, sid, content, fromSource);
        intent.putExtra("INPUT_SEARCH_TYPE", 1);
        return intent;
    }

    @Override
    public final void showTopicIndicator(boolean available) {
        // In single-result mode the indicator stays hidden whatever the base class asks for.
        if (singleResult)
            super.showTopicIndicator(false);
        else
            super.showTopicIndicator(available);
    }

    /**
     * Swaps between the two result-area views. Showing the error layout also makes it clickable,
     * and the click goes to onClick, which reloads.
     */
    public final void setErrorVisible(boolean isVisible) {
        if (isVisible) {
            findViewById(R.id.ic_search_result_load_error).setVisibility(View.GONE);
            findViewById(R.id.ll_search_result_load_error).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_search_result_load_error).setOnClickListener(this);
        } else {
            findViewById(R.id.ic_search_result_load_error).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_search_result_load_error).setVisibility(View.GONE);
        }
    }

    @Override
    public final void finish() {
        // The search id is only returned as RESULT_OK once searchResult is non-null. Otherwise the
        // caller gets whatever result code was set before.
        if (this.searchResult != null) {
            Intent intent = new Intent();
            intent.putExtra("OUTPUT_RESULT_QID", sid);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public final View createTopView(FrameLayout.LayoutParams params) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_search_result_top, null);
        return view;
    }

    @Override
    public final View createHeaderView(FrameLayout.LayoutParams params) {
        // Only picture searches get a header; text and voice searches return null here.
        if (picId != null) {
            SearchImage imageView = (SearchImage) LayoutInflater.from(this).inflate(R.layout.search_result_header, null);

            DisplayMetrics dm = DisplayUtils.getScreenMetrics();
            float width = dm.widthPixels;
            // The header is the full screen width. Its maximum height is 90 dp on screens up to
            // 480 px wide and 200 dp on wider ones.
            float height = DisplayUtils.dpToPx(dm.widthPixels <= 480 ? 90.0F : 200.0F);
            float realW = imageWidth;
            float realH = imageHeight;

            params.width = (int) width;
            // Tall pictures get the maximum height, and wider pictures get their width-scaled
            // height. For example, with width 1080 and a maximum of 600 px, an 800×400 image gives
            // a ratio of 0.5, below 0.556, so the height is 1080/800×400 = 540. A 400×800 image
            // gives a ratio of 2, so the height is 600.
            if (realH / realW >= height / width)
                params.height = (int) height;
            else if (realH / realW < height / width) {
                params.height = (int) ((width / realW) * realH);
                if (params.height > height) {
                    params.height = (int) height;
                }
            }
            imageView.setScaleTypes(ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER, ImageView.ScaleType.MATRIX);
            // Prefer the locally stored picture when it still exists
            Uri uri = null;
            if (picId != null && picId.length() != 0) {
                // The path is looked up in the search-record cache by picture id. A cached copy is
                // loaded from disk, and otherwise the image URL built from picId is fetched.
                File file = new File(SearchRecordCache.getRecordPath(picId));
                try {
                    if (file.exists()) {
                        uri = FileUriUtils.fromFile(file);
                    }
                } catch (IllegalArgumentException e) {
                    // no usable uri for the file; the remote image is loaded instead
                }
            }
            if (uri != null) {
                Glide.with(this).load(uri).placeholder(R.drawable.bg_camera_search_error).into(imageView);
            } else {
                imageView.bind(StringUtils.getImageUrl(picId), R.drawable.bg_camera_search_error, R.drawable.bg_camera_search_error);
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Full-screen viewing always uses the remote URL, even when the header was
                    // drawn from the cached file.
                    startActivity(PhotoShowActivity.createShowIntent(SearchResultActivity.this, StringUtils.getImageUrl(picId), false));
                    overridePendingTransition(R.anim.search_result_em_in, 0);
                }
            });
            return imageView;
        } else
            return null;
    }

    @Override
    public final View createFooterView(FrameLayout.LayoutParams params) {
        // Footers appear only when the result page's bottom bar is switched on (the switch that
        // SearchActionHelper.setupBottomBar reads). For picture types the button routes to onClick,
        // which reloads the data.
        if (BottomBarSwitch.isEnabled() && (searchType == 0 || searchType == 4)) {
            View footerView = LayoutInflater.from(this).inflate(R.layout.search_result_footer, null);
            footerView.findViewById(R.id.btn_text).setOnClickListener(this);
            return footerView;
        } else if (BottomBarSwitch.isEnabled() && searchType == 2) {
            // The text-search footer is inflated hidden and gets no click handler here.
            View footerView = LayoutInflater.from(this).inflate(R.layout.search_result_footer_custom, null);
            footerView.setVisibility(View.GONE);
            return footerView;
        } else if (BottomBarSwitch.isEnabled() && searchType == 1) {
            // The voice footer hides its camera button. Its text button opens the search screen
            // and closes this one with no transition animation.
            View footerView = LayoutInflater.from(this).inflate(R.layout.search_result_footer_voice, null);
            footerView.findViewById(R.id.btn_camera).setVisibility(View.GONE);
            footerView.findViewById(R.id.btn_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchLauncher.openSearch(SearchResultActivity.this);
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
            return footerView;
        } else {
            return null;
        }
    }

    @Override
    public final int getSearchType() {
        return searchType;
    }

    @Override
    public void onClick(View v) {
        // Used by both the error layout and the picture footer's text button, so either one simply
        // retries the request.
        loadData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Extras are read before super.onCreate, so any of this class's overrides that the base
        // class calls during its onCreate already see them.
        sid = intent.getStringExtra("INPUT_SID");
        picId = intent.getStringExtra("INPUT_PID");
        searchContent = intent.getStringExtra("INPUT_CONTENT");
        imageWidth = intent.getIntExtra("INPUT_WIDTH", -1);
        imageHeight = intent.getIntExtra("INPUT_HEIGHT", -1);
        searchType = intent.getIntExtra("INPUT_SEARCH_TYPE", -1);
        searchUid = intent.getStringExtra("INPUT_SUID");
        searchCuid = intent.getStringExtra("INPUT_SCUID");
        pageIndex = intent.getIntExtra("INPUT_PAGE_INDEX", 0);
        refreshHistory = intent.getBooleanExtra("INPUT_REFRESH_HIST", false);
        fromSource = intent.getIntExtra("INPUT_FROM", 0);
        subjectId = intent.getIntExtra("INPUT_SUBJCET_ID", 0);
        // Only the value 1 enables single-result mode; a missing extra reads as 0.
        singleResult = intent.getIntExtra("SingleSearchResult", 0) == 1;
        super.onCreate(savedInstanceState);
        // The two titles differ only by mode: one for a single question and one for a result list.
        if (singleResult)
            setTitleText("题目详情");
        else
            setTitleText("搜索结果");
    }

    @Override
    public final boolean isFromSearchResult() {
        // The base class receives the history-refresh flag through this query.
        return refreshHistory;
    }

    @Override
    public final void loadData() {
        // The error view is hidden and the loader shown before each request, so retries start from
        // a clean state.
        setErrorVisible(false);
        showLoading();
        // A fromSource of 12 is sent as source "101", and every other value as "0".
        String source = fromSource == 12 ? "101" : "0";
        final String q = sid;
        final String suid = searchUid == null ? "" : searchUid;
        final String cuid = searchCuid == null ? "" : searchCuid;
        JSONObject extObject = new JSONObject();
        // JSONObject.put only throws for a null key or a non-finite number, so this always yields
        // {"isNewFePage":0}.
        try {
            extObject.put("isNewFePage", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String ext = extObject.toString();

        // The request carries the query id, the user ids, the ext JSON and the current grade id.
        // The count argument is 1 in single-result mode and 5 otherwise.
        NetRequest.request(this, Searchsearchresult.Input.buildInput(q, suid, cuid,
                        0, ext, "",
                        source, "", "0",
                        LoginManager.getInstance().getGradeId(), singleResult ? 1 : 5, ""),
                new NetRequest.ResponseListener<Searchsearchresult>() {
                    @Override
                    public void onResponse(Searchsearchresult response) {
                        // An empty answer list shows a type-1 result built from picId and sid, and
                        // searchResult is left unchanged here.
                        if (response.answers.count <= 0) {
                            showResult(SearchResult.createWithQuery(1, picId, sid));
                            return;
                        }

                        // The answer fields are copied across as is, and the rotate angle comes
                        // from the response's top level.
                        SearchResult data = new SearchResult();
                        data.resultType = 0;
                        Searchsearchresult.Answers answers = response.answers;
                        data.mainPageInfo = answers.mainPageInfo;
                        data.sid = sid;
                        data.pid = picId;
                        data.content = searchContent;
                        data.count = answers.count;
                        data.tids = answers.tids;
                        data.favorIdList = answers.favorIdList;
                        data.allTids = answers.allTids;
                        data.locs = answers.locs;
                        data.rotateAngle = response.rotateAngle;
                        data.logExt = answers.logExt;
                        searchResult = data;
                        // A positive subject id overrides the page number on the result before it
                        // is shown.
                        if (subjectId > 0)
                            data.pageNum = subjectId;
                        showResult(data);
                        // For guessed-picture searches, the shared helper's keyword and the shared
                        // config's result are filled in before setupBottomBar is called.
                        if (searchType == 4) {
                            SearchActionHelper.getInstance().searchKeyword = "history";
                            SearchConfigHolder.INSTANCE.searchResult = searchResult;
                            SearchActionHelper.getInstance().setupBottomBar(SearchResultActivity.this, sid, picId, "");
                        }
                        if (singleResult)
                            resultPager.setLocked(true);
                        // The jump only happens for an index from 1 up to count-1, since 0 is
                        // already the default page. It is posted so it runs after showResult's
                        // pager update has been handled on the UI thread. For example, pageIndex 2
                        // with 3 answers moves to the third page.
                        if (resultPager != null && pageIndex >= 1 && pageIndex < response.answers.count) {
                            resultPager.post(new Runnable() {
                                public void run() {
                                    resultPager.setCurrentItem(pageIndex);
                                }
                            });
                        }
                    }
                },
                new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException e) {
                        // Any network error shows the clickable error layout, which reloads on
                        // click.
                        setErrorVisible(true);
                    }
                });
    }

}
