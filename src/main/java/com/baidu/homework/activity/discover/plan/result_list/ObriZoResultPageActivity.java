/*
 * Hosts a single result-list fragment chosen by an int type from the launching intent.
 * createIntent packs the type and a discover flag; onCreate reads them back, with type 4 as the
 * default, and sets up the title bar. The callback passed to the login check then places
 * FromEditResultFragment for type 4, PaperAutoResultListFragment for 2 or MyPlanResultFragment for
 * 3 into the container. Back presses and resumes are passed on to that fragment. The static
 * needRefresh flag turns the next onResume into a page-1 reload.
 */
package com.baidu.homework.activity.discover.plan.result_list;

import com.baidu.homework.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.base.LoginCallback;
import com.google.android.exoplayer2.w0_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.core.content.ContextCompat;

public class ObriZoResultPageActivity extends CompatTitleActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Read from PLAN_RESULT_TYPE in onCreate; 2, 3 and 4 select the fragment, and 4 also selects
     * the close icon with a hidden title.
     */
    public int planResultType;

    
    /**
     * Static, so one flag is shared by every instance. Nothing in this class sets it true;
     * onResume consumes it.
     */
    public static boolean needRefresh;

    
    /**
     * Static and rewritten by each onCreate from FROM_DISCOVER, so the latest launch decides its
     * value for all instances.
     */
    public static boolean fromDiscover;

    /**
     * Stays null until the login callback runs, which is why onBackPressed and onResume check it
     * first.
     */
    public ObriZoResultBaseFragment currentFragment = null;

    
    /**
     * The type is passed to the helper under PLAN_RESULT_TYPE, the key onCreate reads, and the
     * boolean is added as FROM_DISCOVER.
     */
    public static Intent createIntent(Context context, int i, boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i), new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2237, new Class[]{Context.class, Integer.TYPE, Boolean.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent createIntent = w0_2.b(context, ObriZoResultPageActivity.class, "PLAN_RESULT_TYPE", i);
        createIntent.putExtra("FROM_DISCOVER", z);
        return createIntent;
    }

    public final void setLeftIcon(int i) {
            if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2241, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The resource id is turned into a drawable through ContextCompat, using this activity as
        // context.
        getTitleBar().getLeftButton().setImageDrawable(ContextCompat.getDrawable(this, i));
    }

    @Override
    public final void onBackPressed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The default back handling runs first; the fragment's hook is still called afterwards,
        // and the paper list fragment uses it to log a statistics event.
        super.onBackPressed();
        ObriZoResultBaseFragment obriZoResultBaseFragment = this.currentFragment;
        if (obriZoResultBaseFragment != null) {
            obriZoResultBaseFragment.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
            if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 2238, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.plan_result_type_page);
        // A missing extra falls back to 4, which leads to FromEditResultFragment and the
        // close-icon title bar.
        this.planResultType = getIntent().getIntExtra("PLAN_RESULT_TYPE", 4);
        fromDiscover = getIntent().getBooleanExtra("FROM_DISCOVER", false);
        // Title setup has its own patch index (2240), so a patch can replace this block while the
        // rest of onCreate still runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2240, new Class[0], Void.TYPE).isSupported) {
            setTitleText("我的练习清单");
            if (this.planResultType == 4) {
                setLeftIcon(R.drawable.selector_white_close_btn);
                setTitleVisible(false);
            } else {
                setLeftIcon(R.drawable.card_page_main_arrow);
            }
        }
        BaseActivity.checkLogin(this, new LoginCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void call() {
                // Two guards must both pass: the callback's own patch (2244) and the activity's
                // patch for fragment setup (2242).
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2244, new Class[0], Void.TYPE).isSupported && !PatchProxy.proxy(new Object[0], ObriZoResultPageActivity.this, ObriZoResultPageActivity.changeQuickRedirect, false, 2242, new Class[0], Void.TYPE).isSupported) {
                    FragmentTransaction beginTransaction = ObriZoResultPageActivity.this.getSupportFragmentManager().beginTransaction();
                    if (ObriZoResultPageActivity.this.planResultType == 4) {
                        ObriZoResultPageActivity.this.currentFragment = new FromEditResultFragment();
                    } else if (ObriZoResultPageActivity.this.planResultType == 2) {
                        ObriZoResultPageActivity.this.currentFragment = new PaperAutoResultListFragment();
                    } else if (ObriZoResultPageActivity.this.planResultType == 3) {
                        ObriZoResultPageActivity.this.currentFragment = new MyPlanResultFragment();
                    }
                    beginTransaction.replace(R.id.fragment_container, ObriZoResultPageActivity.this.currentFragment);
                    // commitAllowingStateLoss lets the commit go through without
                    // IllegalStateException even if the callback runs after the activity state is
                    // saved, at the cost that the change may be lost when the state is restored.
                    beginTransaction.commitAllowingStateLoss();
                }
            }
        });
    }

    @Override
    public final void onResume() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Reload the list once when another screen has flagged a change
        if (needRefresh) {
            ObriZoResultBaseFragment obriZoResultBaseFragment = this.currentFragment;
            if (obriZoResultBaseFragment != null) {
                obriZoResultBaseFragment.loadData(false);
            }
            // Cleared even when no fragment exists yet, so a flag raised before the login callback
            // has placed one is dropped without a reload.
            needRefresh = false;
        }
    }
}
