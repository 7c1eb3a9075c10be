/*
 * Switches the camera sub-tab area between feature modes, keyed by ModeItem ids 7, 9, 10, 11, 15,
 * 19 and 20, with one helper per mode drawing into a shared parent view. init records the mode and
 * has every other existing helper remove its sub-tab views. It then creates the matching helper
 * the first time that mode is used and re-initialises it with the current mode and the click
 * listener. Saving the last sub-tab, reading the sub-mode or translation strings, and forwarding
 * activity results all dispatch on the same ids to whichever helper exists. Call
 * setCustomConfigEntity and setControlButtonClickListener before init, because a helper gets the
 * config only when it is created and the listener only when init runs.
 */
package com.dradenor.camera.subtab;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.cameramode.ModeItem;
import com.dradenor.camera.view.CameraViewControlLayout;

public class CameraSubTabUtil {

    /**
     * Redirect consulted by the PatchProxy guards at the top of the methods below; when PatchProxy
     * reports a call as supported, the method returns at once, using the proxy's result if it has
     * a return value, and its body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 相机子tab父容器
     */
    private ViewGroup mParentView;
    /**
     * 翻译子tab帮助类
     */
    private CameraTranslateHelper mCameraTranslateHelper;
    /**
     *  作业全对子tab帮助类
     */
    private CameraCorrectAllHelper mCameraCorrectAllHelper;
    /**
     *  作业全对+作文批改子tab帮助类
     */
    private CameraCorrectAllWithEssayCorrectHelper mCameraCorrectAllWithEssayCorrectHelper;
    /**
     *  作业全搜子tab帮助类
     */
    private CameraDraroLioAllHelper mCameraDraroLioAllHelper;

    /**
     *  作业全搜+搜作文子tab帮助类
     */
    private CameraDraroLioAllWithSearchCompositionHelper mCameraDraroLioAllWithSearchCompositionHelper;
    /**
     *  错题重练子tab帮助类
     */
    private CameraWrongRetrainingAllHelper mCameraWrongRetrainingAllHelper;

    /**
     * 翻译+课本朗读帮助类
     */
    private CameraTranslateAndBookReadHelper mCameraTranslateAndBookReadHelper;
    /**
     * 上下文
     */
    private Activity mActivity;
    /**
     * 当前功能
     */
    private ModeItem mCurrentMode;

    /**
     * Handed to a helper only once, at the moment that helper is first created; changing it later
     * does not reach helpers that already exist.
     */
    private CustomConfigEntity mCustomConfigEntity;


    /**
     * Passed to the chosen helper's init on every init call; it stays null until
     * setControlButtonClickListener runs.
     */
    private CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener;

    /**
     * Only stores the activity and the container; no helper is built until init selects a mode.
     */
    public CameraSubTabUtil(Activity activity,
                            ViewGroup parentView) {
        this.mParentView = parentView;
        mActivity = activity;

    }

    /**
     * 初始化作业全对相机子tab
     */
    private void initCorrectAllMode() {

        // Patch guard: if the redirect handles this call, the helper is neither created nor
        // initialised here.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43399, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // The helper is built once and then reused across mode switches, so the custom config is
        // applied only on this first creation.
        if (mCameraCorrectAllHelper == null) {
            mCameraCorrectAllHelper = new CameraCorrectAllHelper(mActivity,
                    mParentView);
            mCameraCorrectAllHelper.setCustomConfigEntity(mCustomConfigEntity);
        }

        // Mode and listener are re-applied on every entry, so a helper revisited after a switch
        // gets the latest ModeItem and listener.
        mCameraCorrectAllHelper.setCurrentMode(mCurrentMode);
        mCameraCorrectAllHelper.init(controlButtonClickListener);

    }

    /**
     * 初始化作业全对+作文批改相机子tab
     */
    private void initCorrectAllWithEssayCorrectMode() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43400, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Same create-once pattern as the other modes: the config is copied in only when the
        // helper is first built.
        if (mCameraCorrectAllWithEssayCorrectHelper == null) {
            mCameraCorrectAllWithEssayCorrectHelper = new CameraCorrectAllWithEssayCorrectHelper(mActivity,
                    mParentView);
            mCameraCorrectAllWithEssayCorrectHelper.setCustomConfigEntity(mCustomConfigEntity);
        }

        mCameraCorrectAllWithEssayCorrectHelper.setCurrentMode(mCurrentMode);
        mCameraCorrectAllWithEssayCorrectHelper.init(controlButtonClickListener);

    }


    /**
     * 初始化作业全搜相机子tab
     */
    private void initDraroLioAllMode() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43401, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mCameraDraroLioAllHelper == null) {
            mCameraDraroLioAllHelper = new CameraDraroLioAllHelper(mActivity,
                    mParentView);
            mCameraDraroLioAllHelper.setCustomConfigEntity(mCustomConfigEntity);
        }
        // Re-applied on each entry, so switching away and back re-initialises the existing helper
        // rather than a new one.
        mCameraDraroLioAllHelper.setCurrentMode(mCurrentMode);
        mCameraDraroLioAllHelper.init(controlButtonClickListener);

    }

    /**
     * 初始化作业全搜+搜作文相机子tab
     */
    private void initDraroLioAllWithSearchCompositionMode() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43402, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mCameraDraroLioAllWithSearchCompositionHelper == null) {
            mCameraDraroLioAllWithSearchCompositionHelper = new CameraDraroLioAllWithSearchCompositionHelper(mActivity,
                    mParentView);
            mCameraDraroLioAllWithSearchCompositionHelper.setCustomConfigEntity(mCustomConfigEntity);
        }
        // Receives the same ModeItem that init stored, so the helper sees id 20 together with the
        // rest of that item.
        mCameraDraroLioAllWithSearchCompositionHelper.setCurrentMode(mCurrentMode);
        mCameraDraroLioAllWithSearchCompositionHelper.init(controlButtonClickListener);

    }


    /**
     * 初始化错题重练相机子tab
     */
    private void initWrongRetrainingAllMode() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43403, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mCameraWrongRetrainingAllHelper == null) {
            mCameraWrongRetrainingAllHelper = new CameraWrongRetrainingAllHelper(mActivity,
                    mParentView);
            mCameraWrongRetrainingAllHelper.setCustomConfigEntity(mCustomConfigEntity);
        }

        // The listener may still be null here if setControlButtonClickListener was never called
        // before init.
        mCameraWrongRetrainingAllHelper.setCurrentMode(mCurrentMode);
        mCameraWrongRetrainingAllHelper.init(controlButtonClickListener);

    }

    /**
     * 初始化翻译加课本朗读子tab
     */
    private void initTranslateAndReadMode() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43404, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mCameraTranslateAndBookReadHelper == null) {
            mCameraTranslateAndBookReadHelper = new CameraTranslateAndBookReadHelper(mActivity,
                    mParentView);
            mCameraTranslateAndBookReadHelper.setCustomConfigEntity(mCustomConfigEntity);
        }

        // Both the translate helper (7) and this helper (15) offer translation strings; which one
        // is asked later depends on mCurrentMode.
        mCameraTranslateAndBookReadHelper.setCurrentMode(mCurrentMode);
        mCameraTranslateAndBookReadHelper.init(controlButtonClickListener);

    }


    /**
     * 初始化翻译相机子tab
     */
    private void initTranslateMode() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43398, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        if (mCameraTranslateHelper == null) {
            mCameraTranslateHelper = new CameraTranslateHelper(mActivity,
                    mParentView);
            mCameraTranslateHelper.setCustomConfigEntity(mCustomConfigEntity);
        }
        // Runs after removeSubTabView has cleared the other helpers, so only this helper's views
        // are freshly initialised.
        mCameraTranslateHelper.setCurrentMode(mCurrentMode);
        mCameraTranslateHelper.init(controlButtonClickListener);

    }


    /**
     * 移除其它相机子tab
     */
    private void removeSubTabView(int currentMode) {

        // Patch guard: when it is taken, no helper removes anything, even though init continues
        // afterwards.
        if (PatchProxy.proxy(new Object[]{currentMode}, this, changeQuickRedirect, false, 43397, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        //判断是否是翻译子tab，如果不是则移除
        if (currentMode != 7) {
            // Each check in this method removes one helper's views unless that helper owns the
            // incoming id. For example, with currentMode 9, every other existing helper removes
            // its views and the correct-all helper keeps its own. An id outside the seven removes
            // all of them, and helpers never created are skipped.
            if (mCameraTranslateHelper != null) {
                mCameraTranslateHelper.removeSubTabView();
            }
        }

        //判断是否是作业全对子tab，如果不是则移除
        if (currentMode != 9) {
            if (mCameraCorrectAllHelper != null) {
                mCameraCorrectAllHelper.removeSubTabView();
            }
        }
        //判断是否是作业全对+作文批改子tab，如果不是则移除
        if (currentMode != 19) {
            if (mCameraCorrectAllWithEssayCorrectHelper != null) {
                mCameraCorrectAllWithEssayCorrectHelper.removeSubTabView();
            }
        }

        //判断是否是作业全搜子tab，如果不是则移除
        if (currentMode != 10) {
            if (mCameraDraroLioAllHelper != null) {
                mCameraDraroLioAllHelper.removeSubTabView();
            }
        }

        //判断是否是作业全搜+搜作文子tab，如果不是则移除
        if (currentMode != 20) {
            if (mCameraDraroLioAllWithSearchCompositionHelper != null) {
                mCameraDraroLioAllWithSearchCompositionHelper.removeSubTabView();
            }
        }

        //判断是否是错题重练子tab，如果不是则移除
        if (currentMode != 11) {
            if (mCameraWrongRetrainingAllHelper != null) {
                mCameraWrongRetrainingAllHelper.removeSubTabView();
            }
        }

        //判断是否是翻译+课本朗读子tab，如果不是则移除
        if (currentMode != 15) {
            if (mCameraTranslateAndBookReadHelper != null) {
                mCameraTranslateAndBookReadHelper.removeSubTabView();
            }
        }


    }

    /**
     * 保存当前主tab和子tab记忆
     */
    public void saveLastMode(int currentMode) {

        // Patch guard: when it is taken, no helper's last-mode memory is written.
        if (PatchProxy.proxy(new Object[]{currentMode}, this, changeQuickRedirect, false, 43405, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Dispatches on the id passed in, not on mCurrentMode, so the caller chooses which helper
        // saves. An id with no helper yet, or one outside the seven cases, saves nothing.
        switch (currentMode) {
            case 9: // 作业全对
                if (mCameraCorrectAllHelper != null) {
                    mCameraCorrectAllHelper.saveLastMode();
                }
                break;
            case 19: // 作业全对+作文批改
                if (mCameraCorrectAllWithEssayCorrectHelper != null) {
                    mCameraCorrectAllWithEssayCorrectHelper.saveLastMode();
                }
                break;
            case 10: // 作业全搜
                if (mCameraDraroLioAllHelper != null) {
                    mCameraDraroLioAllHelper.saveLastMode();
                }
                break;
            case 20: // 作业全搜+搜作文
                if (mCameraDraroLioAllWithSearchCompositionHelper != null) {
                    mCameraDraroLioAllWithSearchCompositionHelper.saveLastMode();
                }
                break;
            case 11: // 错题重练
                if (mCameraWrongRetrainingAllHelper != null) {
                    mCameraWrongRetrainingAllHelper.saveLastMode();
                }
                break;
            case 7: // 翻译
                if (mCameraTranslateHelper != null) {
                    mCameraTranslateHelper.saveLastMode();
                }
                break;
            case 15: // 翻译+课本朗读
                if (mCameraTranslateAndBookReadHelper != null) {
                    mCameraTranslateAndBookReadHelper.saveLastMode();
                }
                break;
        }

    }

    /**
     * 拿取当前子tab详细类型
     */
    public int getCurrentMode(ModeItem item) {

        // Patch guard: when it is taken, the proxy's result is unboxed as the sub-mode.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43406, new Class[]{ModeItem.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }

        // Returns the sub-mode of the helper matching the item's id. It falls back to 0 when the
        // id is unknown or that helper has never been created, so a caller cannot tell those cases
        // from a helper that itself returns 0.
        switch (item.getId()) {
            case 9:
                //获取作业全对子tab的详细类型
                if (mCameraCorrectAllHelper != null) {
                    return mCameraCorrectAllHelper.getCurrentSubMode();
                }
                break;
            case 19:
                //获取作业全对+作文批改子tab的详细类型
                if (mCameraCorrectAllWithEssayCorrectHelper != null) {
                    return mCameraCorrectAllWithEssayCorrectHelper.getCurrentSubMode();
                }
                break;
            case 10:
                //获取作业全搜子tab的详细类型
                if (mCameraDraroLioAllHelper != null) {
                    return mCameraDraroLioAllHelper.getCurrentSubMode();
                }
                break;
            case 20:
                //获取作业全搜+搜作文子tab的详细类型
                if (mCameraDraroLioAllWithSearchCompositionHelper != null) {
                    return mCameraDraroLioAllWithSearchCompositionHelper.getCurrentSubMode();
                }
                break;
            case 11:
                //获取错题重练子tab的详细类型
                if (mCameraWrongRetrainingAllHelper != null) {
                    return mCameraWrongRetrainingAllHelper.getCurrentSubMode();
                }
                break;
            case 7:
                //获取翻译子tab的详细类型
                if (mCameraTranslateHelper != null) {
                    return mCameraTranslateHelper.getCurrentSubMode();
                }
                break;
            case 15:
                //获取翻译+课本朗读子tab的详细类型
                if (mCameraTranslateAndBookReadHelper != null) {
                    return mCameraTranslateAndBookReadHelper.getCurrentSubMode();
                }
                break;
        }
        return 0;
    }

    /**
     * 获得当前翻译类型
     */
    public String getTranslateModeStr() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43407, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Reads mCurrentMode, so init must have run first. Only ids 7 and 15 carry translation
        // settings; any other mode, or a matching helper not yet built, yields an empty string.
        switch (mCurrentMode.getId()) {
            case 7: // 翻译
                if (mCameraTranslateHelper == null) {
                    return "";
                }
                return mCameraTranslateHelper.getTranslateModeStr();
            case 15: // 翻译+课本朗读
                if (mCameraTranslateAndBookReadHelper == null) {
                    return "";
                }
                return mCameraTranslateAndBookReadHelper.getTranslateModeStr();
        }
        return "";
    }

    /**
     * 获得当前语种类型
     */
    public String getTranslateTypeStr() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43408, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Same dispatch as getTranslateModeStr: only ids 7 and 15 ask a helper, and every other
        // case returns an empty string.
        switch (mCurrentMode.getId()) {
            case 7: // 翻译
                if (mCameraTranslateHelper == null) {
                    return "";
                }
                return mCameraTranslateHelper.getTranslateTypeStr();
            case 15: // 翻译+课本朗读
                if (mCameraTranslateAndBookReadHelper == null) {
                    return "";
                }
                return mCameraTranslateAndBookReadHelper.getTranslateTypeStr();
        }
        return "";
    }

    /**
     * 初始化相机子tab
     */
    public void init(ModeItem mode) {

        // Patch guard: when it is taken, mCurrentMode is not updated, so later calls still
        // dispatch on the previous mode.
        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, 43396, new Class[]{ModeItem.class}, Void.TYPE).isSupported) {
            return;
        }

        // Stored before the removal and the helper init, because the init methods read
        // mCurrentMode and pass it on through setCurrentMode.
        mCurrentMode = mode;
        //移除其它子tab
        removeSubTabView(mode.getId());
        // Removal runs before the new helper's init, so the previous mode's views are gone first.
        // An id outside the seven cases still clears every existing helper and then builds
        // nothing.
        switch (mode.getId()) {
            case 7: // 翻译
                initTranslateMode();
                break;
            case 9: // 作业全对
                initCorrectAllMode();
                break;
            case 19: // 作业全对+作文批改
                initCorrectAllWithEssayCorrectMode();
                break;
            case 10: // 作业全搜
                initDraroLioAllMode();
                break;
            case 20: // 作业全搜+搜作文
                initDraroLioAllWithSearchCompositionMode();
                break;
            case 11: // 错题重练
                initWrongRetrainingAllMode();
                break;
            case 15: // 翻译+课本朗读
                initTranslateAndReadMode();
                break;
        }

    }


    /**
     * 设置监听
     */
    public void setControlButtonClickListener(CameraViewControlLayout.ControlButtonClickListener controlButtonClickListener) {

        // Takes effect on the next init call, since the listener is handed to helpers only there.
        this.controlButtonClickListener = controlButtonClickListener;

    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 43409, new Class[]{int.class, int.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Forwards results only for ids 20, 9 and 19; every other mode, translation included,
        // ignores them. Case 20 checks its helper for null, but cases 9 and 19 call theirs
        // directly, so those modes must have been initialised through init before a result
        // arrives.
        switch (mCurrentMode.getId()) {
            case 20: {
                if (mCameraDraroLioAllWithSearchCompositionHelper != null) {
                    mCameraDraroLioAllWithSearchCompositionHelper.onActivityResult(requestCode, resultCode, data);
                }
            }
            break;
            case 9: {
                mCameraCorrectAllHelper.onActivityResult(requestCode, resultCode, data);
            }
            break;
            case 19: {
                //作业全对+作文批改：仅当记忆的子类型为2时转发onActivityResult
                if (SubTabLastTypeUtil.getSubTabLastCorrectWithEssayCorrectType() == 2) {
                    // The stored type is read from SubTabLastTypeUtil each time a result arrives,
                    // not from the helper's current sub-mode, so it reflects what was last saved.
                    mCameraCorrectAllWithEssayCorrectHelper.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
        }

    }


    /**
     * 设置自定义入口配置类
     */
    public void setCustomConfigEntity(CustomConfigEntity customConfigEntity) {
        // Only helpers created after this call receive the config; a helper built earlier keeps
        // whatever it was given when it was created.
        this.mCustomConfigEntity = customConfigEntity;
    }


}
