/*
 * Empty abstract BaseFragment subclass; LongArticleEditFragment extends it.
 */
package com.baidu.homework.activity.user.ugc;

import com.baidu.homework.activity.live.base.BaseFragment;

public abstract class ArticleEditBaseFragment extends BaseFragment {
}
