/*
 * Shows a draggable floating icon over an activity as an application window and drives its idle
 * animation, dragging, edge snapping and tap handling. init must run first: it captures the
 * activity, touch slop, icon size and screen size, and lazily builds the window manager, two sets
 * of layout params, two slide animations and a countdown timer. showFloat adds the icon, picking
 * one of two view types from the logged-in account, and starts the countdown; when the countdown
 * finishes, the icon plays a slide toward the edge it is docked to. The touch listener shares
 * isMoving, isRunAnimLeft and the icon params with these methods, shows a drop target at the top
 * while dragging and opens a panel on a tap.
 */
package com.fenvatro.sdk.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.fenvatro.sdk.models.ui.UiOperationCode;
import com.fenvatro.sdk.ui.floating.hide.FloatingHideAreaView;
import com.fenvatro.sdk.ui.floating.normal.view.FloatingView;
import com.fenvatro.sdk.ui.floating.redPacket.view.RedPacketFloatingView;
import com.fenvatro.sdk.utils.Logger;
import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.ui.base.p.PBaseFloatingView;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;

public class FloatViewManager {

    private Activity mActivity;
    private WindowManager mWindowManager;
    /**
     * Position of the icon window; updateViewLayout writes into this object in place and
     * showFloat(false) reuses it, so the icon reappears where it was last dropped.
     */
    private WindowManager.LayoutParams mFloatLayoutParams;
    private WindowManager.LayoutParams mFloatHideLayoutParams;
    private PBaseFloatingView mFloatView;
    private FloatingHideAreaView mFloatHideAreaView;
    private int mIconSize;
    /**
     * Kept squared so the drag test can compare squared distances without a square root; a slop of
     * 8 gives 64.
     */
    private int mTouchSlopSquare;

    /**
     * Stops the icon window from being added twice and from being removed when it is not attached.
     */
    private boolean isShowFloatView = false;
    private Animation leftAnimation, rightAnimation;
    /**
     * True while the icon is docked on the left edge; it selects which slide the countdown plays.
     */
    private boolean isRunAnimLeft = true;
    private CountTimeUtils mCountTimeUtils;
    /**
     * Set once a drag passes the slop; the countdown finish skips its animation while it is true,
     * and ACTION_UP uses it to tell a drag from a tap.
     */
    private boolean isMoving = false;

    private int screenWidth,screenHeight;

    private static volatile FloatViewManager instance = null;

    private FloatViewManager(){}

    /**
     * Double-checked locking: the volatile field lets callers that see a non-null instance skip
     * the lock, and the second check inside the lock stops two threads that both saw null from
     * creating two managers.
     */
    public static FloatViewManager getInstance(){
        if(instance == null){
            synchronized (FloatViewManager.class){
                if(instance == null){
                    instance = new FloatViewManager();
                }
            }
        }

        return instance;
    }

    /**
     * Must run before showFloat. Each object is only built while its field is null, so a second
     * call keeps the existing window manager, params, animations and timer but refreshes the
     * activity, slop and screen size. After recycle, the nulled manager and params are rebuilt. An
     * exception is logged and leaves the later fields unset.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void init(Activity activity){
        Logger.debug("FloatView --> init");

        try{

            mActivity = activity;
            ViewConfiguration vc = ViewConfiguration.get(activity);
            int mTouchSlop = vc.getScaledTouchSlop();
            mTouchSlopSquare = mTouchSlop * mTouchSlop;
            mIconSize = DimensionsUtils.dp2px(50);

            // Screen size is read before the params are built because initLayoutParams sizes and
            // places both windows from these values.
            screenWidth = DimensionsUtils.getPhoneWidthPixels(activity);
            screenHeight = DimensionsUtils.getPhoneHeightPixels(activity);

            Logger.debug("init --> Screen Width : " + screenWidth);
            Logger.debug("init --> Screen Height : " + screenHeight);

            if(mWindowManager == null){
                mWindowManager = (WindowManager) activity.getSystemService(Activity.WINDOW_SERVICE);
            }

            if(mFloatLayoutParams == null){
                mFloatLayoutParams = initLayoutParams(true);
            }

            if(mFloatHideLayoutParams == null){
                mFloatHideLayoutParams = initLayoutParams(false);
            }

            if(leftAnimation == null){
                // Both slides move 25dp, which is half of the 50dp icon, further past the edge the
                // icon is docked to.
                leftAnimation = new TranslateAnimation(0,-DimensionsUtils.dp2px(25),0,0);
            }

            if(rightAnimation == null){
                rightAnimation = new TranslateAnimation(0,DimensionsUtils.dp2px(25),0,0);
            }

            if(mCountTimeUtils == null){
                mCountTimeUtils = new CountTimeUtils(4000, new ICountDownListener() {
                    @Override
                    public void onTick(long second) {
                        Logger.debug("浮标动画开始倒计时 : " + second);
                    }

                    @Override
                    public void onFinish() {
                        // When the countdown ends, the icon plays the slide for its docked side,
                        // unless it has been hidden or is being dragged.
                        try{
                            Logger.debug("onFinish --> 开始浮标动画 , isMoving : " + isMoving);
                            if(mFloatView == null || isMoving){
                                return;
                            }

                            if(isRunAnimLeft){
                                mFloatView.startFloatAnim(leftAnimation);
                            }else {
                                mFloatView.startFloatAnim(rightAnimation);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }

        }catch (Exception e){
            Logger.error(e);
        }
    }

    public void showFloat(){
        Logger.debug("showFloat , isShowFloatView : " + isShowFloatView);

        showFloat(false);
    }

    /**
     * Adds the icon only when it is not already shown. With isResetParams, the icon goes back to
     * the left edge at mid-height and the slide direction resets to left. Whether or not the icon
     * was added, the panel that matches the account's float type is dismissed. The sensor listener
     * is unregistered even when init never got a window manager.
     */
    public void showFloat(boolean isResetParams){

        Logger.debug("showFloat , isShowFloatView : " + isShowFloatView + " , resetParams : " + isResetParams);

        try{
            if(mWindowManager != null){

                if(!isShowFloatView){

                    // A fresh view is built on every show because hideFloat drops the old one; the
                    // account flag picks the red-packet view or the normal view.
                    boolean isShowRedPacketFloat = ChannelManager.getInstance().getCurrentLoginAccount().isShowRedPacketFloat();
                    if(isShowRedPacketFloat){
                        mFloatView = new RedPacketFloatingView(mActivity);
                    }else{
                        mFloatView = new FloatingView(mActivity);
                    }

                    mFloatView.setOnTouchListener(new FloatViewTouchListener());

                    if(isResetParams){
                        mFloatLayoutParams = initLayoutParams(true);
                        isRunAnimLeft = true;
                    }

                    mWindowManager.addView(mFloatView,mFloatLayoutParams);
                    isShowFloatView = true;

                    // Starts the countdown so the idle slide plays some time after the icon
                    // appears.
                    startAnim();

                }

                if(ChannelManager.getInstance().getCurrentLoginAccount().isShowRedPacketFloat()){
                    UiManager.getInstance().dismissUi(mActivity, UiOperationCode.RedPacketFloatMain);
                }else{
                    UiManager.getInstance().dismissUi(mActivity, UiOperationCode.FloatDialog);
                }
            }
            SensorManager.getInstance().unRegister(mActivity);

        } catch (Exception e){
            Logger.error(e);
        }

    }

    public void hideFloat(){
        Logger.debug("hideFloat");
        try{
            // Does nothing unless the icon is attached. It stops the slide, removes the window at
            // once, drops the view and cancels the countdown.
            if(mWindowManager != null && mFloatView != null && isShowFloatView){
                mFloatView.stopFloatAnim();
                mWindowManager.removeViewImmediate(mFloatView);
                mFloatView = null;

                if(mCountTimeUtils != null && mCountTimeUtils.isStart()){
                    mCountTimeUtils.cancel();
                }
                isShowFloatView = false;

            }
        }catch (Exception e){
            Logger.error(e);
        }
    }

    protected void showFloatHideArea(){
        Logger.debug("showFloatHideArea");

        if(mWindowManager != null){

            // Called on every move past the slop, so this check keeps it to one drop-target window
            // per drag.
            if(mFloatHideAreaView != null){
                Logger.debug("showFloatHideArea --> FloatHideView is not Null");
                return;
            }

            mFloatHideAreaView = new FloatingHideAreaView(mActivity);
            mWindowManager.addView(mFloatHideAreaView,mFloatHideLayoutParams);
        }
    }

    protected void hideFloatHideArea(){
        Logger.debug("hideFloatHideArea");
        // A no-op when no drop target is attached, so both drag end and cancel can call it.
        if(mFloatHideAreaView != null && mWindowManager != null){
            mWindowManager.removeViewImmediate(mFloatHideAreaView);

            mFloatHideAreaView = null;
        }
    }

    /**
     * Clears the window manager, the icon params and the hide-area params, so the next init
     * recreates them. Animations and the timer are kept.
     */
    public void recycle(){
        Logger.debug("FloatView --> recycle");
        if(mWindowManager != null){

            if(mFloatView != null){
                hideFloat();
                // hideFloat only detaches when isShowFloatView is set, so the view reference is
                // cleared here as well.
                mFloatView = null;
            }

            if(mCountTimeUtils != null && mCountTimeUtils.isStart()){
                mCountTimeUtils.cancel();
            }

            mWindowManager= null;
            mFloatLayoutParams = null;
            mFloatHideLayoutParams = null;

        }
    }

    /**
     * Moves the icon window to the given top-left offset by writing into the shared icon params.
     * It requires init and an attached icon.
     */
    private void updateViewLayout(int viewX, int viewY){
        Logger.debug("updateViewLayout --> x:" + viewX + " , y:" + viewY +
        		" , Params X:" + mFloatLayoutParams.x + " , Params Y:" + mFloatLayoutParams.y);
        mFloatLayoutParams.x = viewX;
        mFloatLayoutParams.y = viewY;

        mWindowManager.updateViewLayout(mFloatView,mFloatLayoutParams);
    }

    private void startAnim(){
        Logger.debug("startAnim");
        isMoving = false;
        // Starts the countdown only when it is not running, so repeated calls do not restart a
        // count that is already active.
        if(!mCountTimeUtils.isStart()){
            mCountTimeUtils.start();
        }
    }

    /**
     * Builds an application-level window that never takes key focus and lets touches outside it
     * reach the windows behind. The icon is a 50dp square anchored top-left at x 0, with y at half
     * the screen height, so its top edge sits mid-screen. The drop target is centred at the top
     * and is 30% by 15% of the screen in landscape or 70% by 10% in portrait; for example, 756 by
     * 192 on a 1080 by 1920 portrait screen.
     */
    private WindowManager.LayoutParams initLayoutParams(boolean isFloatIcon){
        WindowManager.LayoutParams  mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);

        mLayoutParams.x = 0;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        if(isFloatIcon){
            mLayoutParams.gravity = Gravity.START | Gravity.TOP;
            mLayoutParams.width = DimensionsUtils.dp2px(50);
            mLayoutParams.height = DimensionsUtils.dp2px(50);
            mLayoutParams.y = screenHeight / 2;
        }else{
            mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER;
            mLayoutParams.y = 0;

            boolean isLandScapeScreen = ScreenUtils.isScreenLandscape(mActivity);
            if(isLandScapeScreen){
                mLayoutParams.width = (int)(screenWidth * 0.3);
                mLayoutParams.height = (int)(screenHeight * 0.15);
            }else{
                mLayoutParams.width = (int)(screenWidth * 0.7);
                mLayoutParams.height = (int)(screenHeight * 0.1);
            }
        }

        Logger.debug("init --> LayoutParam Width : " + mLayoutParams.width);
        Logger.debug("init --> LayoutParam Height : " + mLayoutParams.height);

        return mLayoutParams;
    }

    /**
     * One listener per shown icon; it remembers the press position and consumes every event it
     * receives.
     */
    private class FloatViewTouchListener implements View.OnTouchListener{

        private float mDownX;
        private float mDownY;

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            Logger.debug("onTouch");
            if(event == null){
                return false;
            }

            // Any touch stops the countdown and the running slide, so the idle animation only
            // resumes through startAnim after a drop.
            if(mCountTimeUtils.isStart()){
                mCountTimeUtils.cancel();
            }

            mFloatView.stopFloatAnim();
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    isMoving = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int deltaX = (int) (event.getRawX() - mDownX);
                    int deltaY = (int) (event.getRawY() - mDownY);
                    // Compares the squared distance with the squared slop. With a slop of 8 (64),
                    // a move of 5 by 7 gives 74 and starts a drag, while 4 by 4 gives 32 and does
                    // not.
                    if (deltaX * deltaX + deltaY * deltaY > mTouchSlopSquare) {
                        //更新layout的位置
                        showFloatHideArea();
                        // Centres the icon under the finger by offsetting the raw position by half
                        // the icon size.
                        int x = (int) event.getRawX() - (mIconSize / 2);
                        int y = (int) event.getRawY() - (mIconSize / 2);
                        updateViewLayout(x, y);
                        isMoving = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    int rawX = (int)event.getRawX();
                    int rawY = (int)event.getRawY();
                    if(isMoving){
                        isMoving = false;
                        hideFloatHideArea();

                        int floatHideWidth = mFloatHideLayoutParams.width;
                        int floatHideHeight = mFloatHideLayoutParams.height;
                        // Hit test against the drop target, which is centred horizontally and
                        // starts at the top. On a 1080-wide screen with a 756-wide target, rawX
                        // must lie strictly between 162 and 918, and rawY must be below the
                        // target's height.
                        if(rawX > (screenWidth - floatHideWidth) / 2 && rawX < (screenWidth + floatHideWidth)/2
                        && rawY < floatHideHeight){
                            if(mCountTimeUtils.isStart()){
                                mCountTimeUtils.cancel();
                            }
                            // When the icon is dropped on the target, the view handles it and the
                            // countdown is not restarted.
                            mFloatView.touchHideArea();
                            return true;
                        }

                        Logger.debug("onTouch --> 自动贴边");

                        // Snaps to the nearer side. A release at or left of half the width docks
                        // left, with x at minus half the icon, so half of it is off-screen;
                        // otherwise x is the width minus half the icon. On a 1080 screen with a
                        // 150px icon, x becomes -75 or 1005, and y keeps the finger centred.
                        int floatViewCenterX = screenWidth / 2;
                        if(event.getRawX() <= floatViewCenterX){
                            isRunAnimLeft = true;
                            int x = -mIconSize / 2;
                            int y = (int) event.getRawY() - (mIconSize / 2);
                            updateViewLayout(x, y);
                        }else{
                            isRunAnimLeft = false;
                            int x = screenWidth - mIconSize / 2;
                            int y = (int) event.getRawY() - (mIconSize / 2);
                            updateViewLayout(x, y);
                        }

                        startAnim();
                    }else{
                        // No drag past the slop counts as a tap: the icon is hidden and the panel
                        // that matches the account's float type is shown.
                        Logger.debug("onTouch --> 点击 , " + mCountTimeUtils.isStart());

                        if(mCountTimeUtils.isStart()){
                            mCountTimeUtils.cancel();
                        }

                        mFloatView.stopFloatAnim();

                        if(ChannelManager.getInstance().getCurrentLoginAccount().isShowRedPacketFloat()){
                            FloatViewManager.this.hideFloat();
                            UiManager.getInstance().showRedPacketFloating(mActivity);
                        }else{
                            FloatViewManager.this.hideFloat();
                            UiManager.getInstance().showNormalFloating(mActivity);
                        }

                    }
                    break;
                // Other actions, such as a cancel, end any drag and remove the drop target without
                // snapping the icon to an edge.
                default:
                    if(isMoving){
                        isMoving = false;
                        hideFloatHideArea();
                    }
                    break;
            }

            return true;
        }
    }

}
