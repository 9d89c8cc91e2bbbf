/*
 * Shows the WeChat binding steps and a binding code in a dialog. initData renders the step text
 * from MineConfig, hides the code view and asks WeChatBindingPresenter for the code. The code
 * comes back through setWeChatBindingCode, which makes the view visible. The copy button acts only
 * once the code is visible: it copies the code, tries to open WeChat and then calls onDetached. A
 * tappable marker inside the step text copies the public account name from MineConfig instead.
 */
package com.fenvatro.sdk.ui.wechat.redPacket.binding;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvatro.sdk.models.redPacket.MineConfig;
import com.zennerel.extension.common.ui.base.p.PBaseDialog;
import com.zennerel.extension.common.utils.AppUtils;
import com.zennerel.extension.common.utils.CommonFunctionUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class WeChatBindingDialog extends PBaseDialog<WeChatBindingPresenter> implements WeChatBindingContract.View {
    private TextView titleTv;
    private ImageView closeImg;
    private TextView ruleTv;
    private TextView codeTv;
    private Button copyBtn;
    /**
     * Supplied by the caller and read in initData for the step text and in the span click for the
     * account to copy. A null config or a null bind step makes initData throw.
     */
    private final MineConfig mMineConfig;


    public WeChatBindingDialog(@NonNull Activity context, MineConfig mineConfig) {
        super(context);
        mMineConfig = mineConfig;
    }

    @Override
    protected WeChatBindingPresenter initPresenter() {
        return new WeChatBindingPresenter(mActivity, this);
    }

    @Override
    protected int initLayoutId() {
        return loadLayout("faw_red_packet_dialog_wechat_binding");
    }

    @Override
    protected void initView() {
        titleTv = rootView.findViewById(loadId("faw_title_tv"));
        closeImg = rootView.findViewById(loadId("faw_close_img"));
        ruleTv = rootView.findViewById(loadId("faw_rule_tv"));
        codeTv = rootView.findViewById(loadId("faw_code_tv"));
        copyBtn = rootView.findViewById(loadId("faw_copy_btn"));

        closeImg.setOnClickListener(this);
        copyBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        titleTv.setText("微信绑定步骤");
        // indexOf returns -1 when the marker is missing, so the step text is then shown unstyled
        // and nothing in it is tappable.
        int start = mMineConfig.getBindStep().indexOf("点击可复制并跳转");
        SpannableString spannableString = new SpannableString(mMineConfig.getBindStep());


        ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        CommonFunctionUtils.copyText(mActivity, mMineConfig.getWechatPublicAccount());
                        toastMessage("复制成功");
                        try {
                            // 尝试跳转到微信应用
                            AppUtils.jumpToWeChat(mActivity);
                        } catch (Exception e) {
                            toastMessage("请先安装微信应用");
                        }
                    }
                }
                ;


        // 仅在步骤文本包含提示语时设置样式
        if (start >= 0) {
            // The marker 点击可复制并跳转 is eight characters long, so start + 8 ends each span exactly at
            // the end of the marker. For example, a marker at index 12 gives the range 12 to 20.
            spannableString.setSpan(clickableSpan, start, start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 添加红色高亮 (使用 ForegroundColorSpan)
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E23D3D")), start, start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置加粗显示 (使用 StyleSpan)
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, start + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ruleTv.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would still be drawn but would not receive
        // taps.
        ruleTv.setMovementMethod(LinkMovementMethod.getInstance());

        // INVISIBLE, rather than GONE, keeps the code's layout space. The visibility also serves
        // as the flag that the code has arrived, and the copy button checks it.
        codeTv.setVisibility(View.INVISIBLE);

        mPresenter.getWeChatBindingCode();
    }

    @Override
    public void onClick(View v) {
        if (closeImg != null && v.getId() == closeImg.getId()) {
            // 关闭
            mPresenter.onDetached();
        } else if (copyBtn != null && v.getId() == copyBtn.getId()) {
            //  复制
            if (codeTv.getVisibility() != View.VISIBLE) {
                return;
            }
            CommonFunctionUtils.copyText(mActivity, codeTv.getText().toString());
            toastMessage("复制成功");
            try {
                // 尝试跳转到微信应用
                AppUtils.jumpToWeChat(mActivity);
            } catch (Exception e) {
                toastMessage("请先安装微信应用");
            }


            // Runs whether or not WeChat could be opened, after the copy and the toast.
            mPresenter.onDetached();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected int initDialogWidth() {
        int dialogWidth;
        if (ScreenUtils.isScreenLandscape(mActivity)) {
            dialogWidth = DimensionsUtils.dp2px(400);
        } else {
            dialogWidth = DimensionsUtils.dp2px(340);
        }
        return dialogWidth;
    }

    @Override
    public void setWeChatBindingCode(String bindingCode) {
        // Hops to the UI thread so the presenter can call this from whatever thread its callback
        // runs on.
        mActivity.runOnUiThread(() -> {
            codeTv.setText(bindingCode);
            codeTv.setVisibility(View.VISIBLE);
        });
    }
}
