/*
 * Declares what a caller needs to drive a SmartRefreshLayout: the layout and its state, starting
 * and ending animators, building a spring animator for a distance, animating the content offset,
 * installing a header component and registering the refresh listener.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import ui.refresh.RefreshListener;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public interface RefreshActions {
  @NonNull
  SmartRefreshLayout getRefreshLayout();

  SmartRefreshLayout.m_2 getRefreshState();

  SmartRefreshLayout.m_2 startAnimator(Animator animator, boolean returnSpring);

  SmartRefreshLayout.m_2 endAnimator(Animator animator, boolean returnSpring);

  ValueAnimator createSpringAnimator(int distance);

  SmartRefreshLayout.m_2 animateOffset(int offset, boolean hasHeader);

  SmartRefreshLayout.m_2 setHeaderComponent(@NonNull SimpleComponent headerComponent, int i);

  void setOnRefreshListener(@NonNull RefreshListener onRefreshListener);
}
