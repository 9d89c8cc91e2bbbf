/*
 * Defines how the authorization dialog, its two sub-panels and one presenter talk to each other.
 * The presenter builds styled text and pushes it into a sub-panel through showContent. It also
 * asks the content view to switch sub-panels by position.
 */
package com.zennerel.extension.author.ui.author;

import android.app.Activity;
import android.text.SpannableStringBuilder;

import com.zennerel.extension.common.interfaces.ui.IPBasePresenter;
import com.zennerel.extension.common.interfaces.ui.IPBaseView;

/** 授权弹框 */
public interface AuthorContract {

  /** 弹窗 - 出现子界面 */
  interface ContentView extends IPBaseView {
    /** 展示子界面 */
    void showChildView(int position);
  }

  /** 授权-子面板 */
  interface AuthorFrameView extends IPBaseView {
    /** 展示授权文案 */
    void showContent(SpannableStringBuilder builder);
  }

  /** 温馨提示-子面板 */
  interface ExitFrameView extends IPBaseView {
    /** 展示退出提示 */
    void showContent(SpannableStringBuilder builder);
  }

  /**
   * Each init method fills the view passed in, not a stored one, so one presenter can fill either
   * sub-panel.
   */
  interface Presenter extends IPBasePresenter {
    /** 初始化 退出弹框提示 */
    void initExitContent(Activity activity, ExitFrameView view, int textColor, int highLineColor);

    /** 初始化 授权弹框提示 */
    void initAuthorContent(
        Activity activity, AuthorFrameView view, int textColor, int highLineColor);

    /** 展示子界面 */
    void showChildView(int position);

    /** 预授权成功 */
    void grantedPreAuthor();
  }
}
