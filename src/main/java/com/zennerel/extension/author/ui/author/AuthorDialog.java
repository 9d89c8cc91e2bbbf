/*
 * Hosts the authorization dialog: a title plus a frame that shows one sub-panel at a time, the
 * authorization panel at position 0 and the exit notice at position 1. On start it calls
 * CacheConfig.showPreAuthorAlready and asks the presenter for position 0. The presenter calls back
 * into showChildView, which swaps panels on the UI thread. The current panel is tracked so it can
 * be dismissed when swapped out and when the dialog closes. Width and height depend on screen
 * orientation.
 */
package com.zennerel.extension.author.ui.author;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennerel.extension.author.ui.author.AuthorContract.ContentView;
import com.zennerel.extension.author.ui.author.view.AuthorFrame;
import com.zennerel.extension.author.ui.author.view.ExitFrame;
import com.zennerel.extension.common.manager.CacheConfig;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.ui.base.p.PBaseFrameLayout;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

/** 授权弹框 */
public class AuthorDialog extends PBaseDialog<AuthorPresenter> implements ContentView {

  /**
   * Position of the panel now shown; -1 means none yet, so the first request for position 0 is not
   * skipped.
   */
  private int lastChildViewPosition = -1;

  private AppCompatTextView titleTv;
  private FrameLayout mFrameLayout;
  /**
   * Panel now in the frame, or null; it is dismissed before being replaced and in dismiss.
   */
  private PBaseFrameLayout childView;

  public AuthorDialog(@NonNull Activity activity) {
    super(activity);
  }

  @Override
  protected int initLayoutId() {
    return loadLayout("author_dialog_author");
  }

  @Override
  protected void initView() {
    titleTv = (AppCompatTextView) rootView.findViewById(loadId("author_title_tv"));
    mFrameLayout = (FrameLayout) rootView.findViewById(loadId("author_frame_layout"));
  }

  @Override
  protected void initData() {
    CacheConfig.showPreAuthorAlready(mActivity);
    // Goes through the presenter, which calls back into showChildView below.
    mPresenter.showChildView(0);
  }

  @Override
  protected AuthorPresenter initPresenter() {
    return new AuthorPresenter(mActivity, this);
  }

  /** 展示子界面 */
  @Override
  public void showChildView(final int position) {
    // Posted to the UI thread because it changes views, so callers may be on any thread.
    mActivity.runOnUiThread(() -> {
      // Asking again for the position already shown does nothing, so the current panel is kept as
      // is.
      if (lastChildViewPosition == position) {
        return;
      }
      if (childView != null) {
        childView.dismiss();
      }
      // Positions other than 0 and 1 leave the frame empty and the title unchanged, yet are still
      // recorded as the last position.
      mFrameLayout.removeAllViews();
      childView = null;
      switch (position) {
        case 0:
          childView = new AuthorFrame(mActivity, mPresenter);
          mFrameLayout.addView(childView);
          titleTv.setText("用户及隐私政策提示");
          break;
        case 1:
          childView = new ExitFrame(mActivity, mPresenter);
          mFrameLayout.addView(childView);
          titleTv.setText("温馨提示");
          break;
      }

      // Re-centres the root view and lets its height wrap the newly added panel; the cast requires
      // the root's layout params to be FrameLayout.LayoutParams.
      FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
      mParams.gravity = Gravity.CENTER;
      mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      rootView.setLayoutParams(mParams);

      lastChildViewPosition = position;
    });
  }

  @Override
  public void dismiss() {
    // The current panel is dismissed here as well, since closing the dialog does not pass through
    // showChildView.
    if (childView != null) {
      childView.dismiss();
    }
    super.dismiss();
  }

  @Override
  protected int initDialogWidth() {
    // Landscape uses half the screen width.
    if (ScreenUtils.isScreenLandscape(mActivity)) {
      return DimensionsUtils.getPhoneWidthPixels(mActivity) / 2;
    }
    // Integer division runs first, so 1080 px gives 1080 / 5 * 4 = 864, and 1082 px also gives 864
    // because the remainder is dropped.
    return DimensionsUtils.getPhoneWidthPixels(mActivity) / 5 * 4;
  }

  @Override
  protected int initDialogHeight() {
    // Landscape height is four fifths of the screen height, e.g. 720 px gives 576; portrait keeps
    // the base class height.
    if (ScreenUtils.isScreenLandscape(mActivity)) {
      return DimensionsUtils.getPhoneHeightPixels(mActivity) / 5 * 4;
    }
    return super.initDialogHeight();
  }
}
