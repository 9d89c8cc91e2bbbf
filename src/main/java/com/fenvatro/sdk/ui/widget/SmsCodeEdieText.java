/*
 * Draws a row of four digit boxes and lays a transparent EditText over the whole frame to take the
 * actual input. Every text change is copied into the boxes, one character each. The listener then
 * hears onComplete when the text holds exactly four characters and onInput otherwise. The length
 * filter, the box count and the completion check all come from CODE_LENGTH. clearCode empties the
 * field, which runs the same watcher.
 */
package com.fenvatro.sdk.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：每位数字一个方框，输入满位数后回调 onComplete
 */
public class SmsCodeEdieText extends FrameLayout {

    /**
     * 验证码位数
     */
    private static final int CODE_LENGTH = 4;

    /**
     * Box i shows character i of the entered text.
     */
    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private EditText mEditText;
    /**
     * May stay null; the watcher checks before calling it.
     */
    private OnInputListener mOnInputListener;

    public SmsCodeEdieText(Context context) {
        // Both shorter constructors chain to the three-argument one, so initView runs exactly once
        // per instance.
        this(context, null);
    }

    public SmsCodeEdieText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmsCodeEdieText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Sizes below are dp values times density, e.g. 44 dp at density 2.0 gives 88 px boxes.
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout codeLayout = new LinearLayout(context);
        codeLayout.setOrientation(LinearLayout.HORIZONTAL);
        codeLayout.setGravity(Gravity.CENTER);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView codeView = new TextView(context);
            codeView.setGravity(Gravity.CENTER);
            codeView.setTextColor(Color.parseColor("#333333"));
            codeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setCornerRadius(4 * density);
            // The stroke width truncates density, so at density 1.5 the border is 1 px.
            box.setStroke((int) density, Color.parseColor("#CCCCCC"));
            codeView.setBackground(box);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (44 * density), (int) (44 * density));
            params.leftMargin = (int) (6 * density);
            params.rightMargin = (int) (6 * density);
            codeLayout.addView(codeView, params);
            mCodeViews[i] = codeView;
        }
        // Added before the EditText, so the boxes are drawn underneath and the EditText on top
        // receives the touches.
        addView(codeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 透明输入框盖在方框上，接收输入
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // Transparent text, no cursor and no long-press menu keep the EditText invisible while the
        // boxes show its content.
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setLongClickable(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH characters, so the watcher never sees more than four and
        // extra typed or pasted characters are dropped.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // For the text "12" the boxes read "1", "2", empty, empty.
                    mCodeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                if (mOnInputListener != null) {
                    // Fires on every change that leaves four characters; deleting one from a full
                    // code then fires onInput.
                    if (code.length() == CODE_LENGTH) {
                        mOnInputListener.onComplete(code);
                    } else {
                        mOnInputListener.onInput();
                    }
                }
            }
        });
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Focus is requested at construction so typing goes to the hidden field.
        mEditText.requestFocus();
    }

    public void setOnInputListener(OnInputListener listener) {
        mOnInputListener = listener;
    }

    /**
     * 清空已输入的验证码
     */
    public void clearCode() {
        // Runs the watcher, which empties every box and calls onInput.
        mEditText.setText("");
        mEditText.requestFocus();
    }

    @Override
    public void clearFocus() {
        // Clears the inner EditText first, since it holds the focus rather than the frame.
        mEditText.clearFocus();
        super.clearFocus();
    }

    public interface OnInputListener {

        /**
         * 输入未满位数时的每次变化
         */
        void onInput();

        /**
         * 输入满位数
         *
         * @param code 验证码
         */
        void onComplete(String code);
    }
}
