/*
 * Builds the texts of both sub-panels and routes panel switching and the grant signal for the
 * authorization dialog. Each init method fetches the SDK name and appends segments to a
 * SpannableStringBuilder one after another. It colours plain segments with textColor and turns
 * three bracketed titles into links that open the user agreement, privacy policy and virtual
 * currency rules through TreatyManager. The finished text is then handed to the given view.
 * showChildView is passed back to the dialog, and grantedPreAuthor broadcasts the grant before
 * detaching.
 */
package com.zennerel.extension.author.ui.author;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.zennerel.extension.author.manager.PreAuthorConfigs;
import com.zennerel.extension.author.ui.author.AuthorContract.AuthorFrameView;
import com.zennerel.extension.author.ui.author.AuthorContract.ContentView;
import com.zennerel.extension.author.ui.author.AuthorContract.ExitFrameView;
import com.zennerel.extension.author.ui.author.AuthorContract.Presenter;
import com.zennerel.extension.common.events.HgEventBus;
import com.zennerel.extension.common.ui.base.p.PBasePresneter;
import com.zennerel.extension.treaty.manager.TreatyManager;
import com.zennerel.extension.treaty.models.TreatyType;

/** 授权Presenter */
public class AuthorPresenter extends PBasePresneter<ContentView> implements Presenter {

  public AuthorPresenter(Activity activity, ContentView mView) {
    super(activity, mView);
  }

  /** 初始化 - 退出提示弹框内容 */
  @Override
  public void initExitContent(
      final Activity activity,
      ExitFrameView view,
      @ColorInt int textColor,
      @ColorInt int highLineColor) {
    // The SDK name is read once and placed in every link title, so link lengths depend on it.
    String sdkName = PreAuthorConfigs.getSdkName(activity);

    SpannableStringBuilder builder = new SpannableStringBuilder();
    int startIndex;
    int endIndex;
    //首行空两格
    startIndex = builder.length();
    builder.append("　　亲爱的玩家，为了更好地为您提供游戏服务。您需要详细阅读并同意");
    endIndex = builder.length();
    // INCLUSIVE_EXCLUSIVE means text later inserted at a segment's start would take its span,
    // while text at its end would not.
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    //用户协议点击
    startIndex = builder.length();
    // This link runs from 32, the length of the opening segment with its two full-width spaces, to
    // 32 + name length + 8; a 4-character name gives 32 to 44.
    builder.append("《").append(sdkName).append("平台用户协议》");
    endIndex = builder.length();
    // The anonymous span captures the activity parameter, which is why that parameter is final.
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);
      }

      // Because super is not called, the span gets neither the default link colour nor the
      // underline; only highLineColor is applied.
      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(highLineColor);
      }
    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    // Plain joining word between two links, given its own colour span so the link spans stay
    // exactly on the titles.
    startIndex = builder.length();
    builder.append("和");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    //隐私协议点击
    startIndex = builder.length();
    builder.append("《").append(sdkName).append("平台隐私协议》");
    endIndex = builder.length();
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(highLineColor);
      }
    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    startIndex = builder.length();
    builder.append("协议内同时还包括");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    //虚拟货币按钮
    startIndex = builder.length();
    builder.append("《").append(sdkName)
        .append("平台虚拟货币/道具的使用细则》");
    endIndex = builder.length();
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        TreatyManager.getInstance().showTreaty(activity, TreatyType.VIRTUAL_CURRENCY);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(highLineColor);
      }
    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    startIndex = builder.length();
    // Last segment of the exit text; nothing follows it, not even a newline.
    builder.append("，才可以进入游戏~");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    //参数传递给UI
    view.showContent(builder);
  }

  /** 初始化 - 预授权内容 */
  @Override
  public void initAuthorContent(
      final Activity activity,
      AuthorFrameView view,
      @ColorInt int textColor,
      @ColorInt int highLineColor) {
    // Same segment pattern as initExitContent, with the SDK name also placed inside the first
    // plain segment.
    String sdkName = PreAuthorConfigs.getSdkName(activity);

    // 默认第一条内容
    SpannableStringBuilder builder = new SpannableStringBuilder();
    int startIndex;
    int endIndex;
    // 第一条
    startIndex = builder.length();
    // Unlike the exit text, this one starts with the numbered item and no indent, so the first
    // span begins at index 0.
    builder.append("1.为保障用户的权益，请您在注册登录以及使用").append(sdkName)
        .append("所提供的各种产品和服务前，仔细阅读并同意");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    startIndex = builder.length();
    builder.append("《").append(sdkName).append("平台用户协议》");
    endIndex = builder.length();
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_TREATY);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(highLineColor);
      }
    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    startIndex = builder.length();
    builder.append("和");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    startIndex = builder.length();
    builder.append("《").append(sdkName).append("平台隐私协议》");
    endIndex = builder.length();
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        TreatyManager.getInstance().showTreaty(activity, TreatyType.USER_PRIVACY);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(highLineColor);
      }
    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    startIndex = builder.length();
    builder.append("协议内同时还包括");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    startIndex = builder.length();
    builder.append("《").append(sdkName)
        .append("平台虚拟货币/道具的使用细则》");
    endIndex = builder.length();
    builder.setSpan(new ClickableSpan() {
      @Override
      public void onClick(@NonNull View widget) {
        TreatyManager.getInstance().showTreaty(activity, TreatyType.VIRTUAL_CURRENCY);
      }

      @Override
      public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(highLineColor);
      }
    }, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    startIndex = builder.length();
    // The newline ends item 1 so that item 2 starts on its own line; it is covered by this
    // segment's colour span.
    builder.append("以便了解我们收集、使用、储存等信息的情况，以及对相关信息的保护措施。\n");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    startIndex = builder.length();
    // Item 2 ends with a colon, and the builder ends here; anything listed after it is not part of
    // this text.
    builder.append("2.为确保您的游戏体验，我们可能会收集、使用必要的信息：");
    endIndex = builder.length();
    builder.setSpan(new ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

    //参数传递给UI
    view.showContent(builder);
  }

  @Override
  public void showChildView(final int position) {
    // Forwarded unchanged; the dialog ignores a repeated position and switches panels on the UI
    // thread.
    mView.showChildView(position);
  }

  /** 预授权成功 */
  @Override
  public void grantedPreAuthor() {
    // Posts a null payload on the "grantedPreAuthor" channel of HgEventBus, and the post happens
    // before onDetached is called.
    HgEventBus.get().with("grantedPreAuthor").post(null);
    onDetached();
  }

}
