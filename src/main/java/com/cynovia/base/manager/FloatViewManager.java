/*
 * Keeps one draggable floating icon window over the activity through WindowManager, plus a drop
 * strip at the top of the screen that appears only while the icon is dragged. init must run first:
 * it measures the screen and builds the two window LayoutParams, the two 25dp slide animations and
 * the countdown timer. showFloat then adds the icon and starts the countdown, whose onFinish
 * slides the icon toward the edge it is docked on. The touch listener cancels the countdown on
 * every event and moves the icon once a drag passes the touch slop. On release it either reports a
 * drop on the strip, docks the icon to the nearer side and restarts the countdown, or treats the
 * gesture as a click. recycle removes both windows and clears the WindowManager and params, so a
 * new init is needed before the icon can be shown again.
 */
package com.cynovia.base.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.zennerel.extension.common.interfaces.ICountDownListener;
import com.zennerel.extension.common.utils.CountTimeUtils;
import com.zennerel.extension.common.utils.DimensionsUtils;
import com.zennerel.extension.common.utils.ScreenUtils;
import com.cynovia.base.models.account.UserAccount;
import com.cynovia.base.ui.float_view.view.FloatHideAreaView;
import com.cynovia.base.ui.float_view.view.FloatView;
import com.cynovia.base.utils.Logger;

public class FloatViewManager {

    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile FloatViewManager instance=null;

    /**
     * Set by init and used as the context for both views and for the orientation check; recycle
     * does not clear it.
     */
    private Activity mActivity;

    private WindowManager mWindowManager;
    private FloatView mFloatView;
    private FloatHideAreaView mFloatHideAreaView;
    /**
     * The icon params are changed in place by every drag, so they carry the last position between
     * shows; the strip params also define the drop hit box checked on ACTION_UP.
     */
    private WindowManager.LayoutParams  mFloatLayoutParams,mFloatHideLayoutParams;
    private CountTimeUtils mCountTimeUtils;

    //控制浮标的View的点击事件
    private int mTouchSlopSquare;
    //浮标图标的大小
    private int mIconSize;
    //屏幕大小
    private int screenWidth,screenHeight;
    //是否已展示
    private boolean isShow=false;
    //是否移除了小红点
    private boolean isRemoveRedDot=false;
    //是否移动浮标
    private boolean isMoving =false;
    //是否已左浮动显示
    private boolean isRunAnimLeft=true;

    /**
     * Both move the icon 25dp sideways, left or right; onFinish picks one from isRunAnimLeft,
     * which records the side the icon was last docked on.
     */
    private Animation leftAnimation;
    private Animation rightAnimation;


    private FloatViewManager() {

    }

    /**
     * Double-checked locking: the unsynchronized check skips the lock once the instance exists,
     * and the second check inside the lock stops two threads from both creating one.
     */
    public static FloatViewManager getInstance(){
        if (instance == null){
            synchronized (FloatViewManager.class){
                if (instance == null){
                    instance = new FloatViewManager();
                }
            }
        }
        return instance;
    }

    /**
     * 浮标动画回调监听
     */
    private ICountDownListener mCountDownListener = new ICountDownListener() {
        // Fires when the countdown ends; it does nothing while a drag is in progress or after the
        // icon is removed, so a late timer cannot animate a moving or detached view.
        @Override
        public void onFinish() {
            try {
                Logger.log("onFinish --> 开始浮标动画 , isMoving : "+isMoving);
                if (mFloatView!=null && !isMoving){
                    if (isRunAnimLeft){
                        mFloatView.startFloatAnim(leftAnimation);
                    }else {
                        mFloatView.startFloatAnim(rightAnimation);
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onTick(long second) {
            Logger.log("浮标动画开始倒计时 : "+second);
        }
    };

    /**
     * 初始化
     * @param activity
     */
    public void init(Activity activity){
        Logger.log("FloatView --> init");
        try {
            mActivity = activity;

            // The slop is squared so the drag test can compare dx*dx+dy*dy without a square root;
            // with a slop of 8px the limit is 64, and a move of 6px by 6px (72) already counts as
            // a drag.
            int touchSlop = ViewConfiguration.get(activity).
                    getScaledTouchSlop();
            mTouchSlopSquare = touchSlop * touchSlop;
            mIconSize = DimensionsUtils.dp2px(50);
            screenWidth = DimensionsUtils.getPhoneWidthPixels(activity);
            screenHeight = DimensionsUtils.getPhoneHeightPixels(activity);

            Logger.log("init --> Screen Width : "+screenWidth);
            Logger.log("init --> Screen Height : "+screenHeight);

            // Each object is built only when null, so calling init again keeps the existing
            // WindowManager, params, animations and timer, and params built earlier keep their old
            // sizes even though the screen size is re-read; after recycle nulls them, init
            // rebuilds them.
            if (mWindowManager==null){
                mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            }

            // initLayoutParams reads screenWidth, screenHeight and mActivity, so it must come
            // after they are set above.
            if (mFloatLayoutParams==null){
                mFloatLayoutParams = initLayoutParams(true);
            }

            if (mFloatHideLayoutParams==null){
                mFloatHideLayoutParams = initLayoutParams(false);
            }


            if (leftAnimation==null){
                leftAnimation = new TranslateAnimation(0,-DimensionsUtils.dp2px(25),0,0);
            }

            if (rightAnimation==null){
                rightAnimation = new TranslateAnimation(0,DimensionsUtils.dp2px(25),0,0);
            }

            if (mCountTimeUtils==null){
                // The timer calls back into mCountDownListener, so the icon's slide depends on
                // this listener being the one field initializer already in place.
                mCountTimeUtils = new CountTimeUtils(4000, mCountDownListener);
            }

            // Re-allows the red dot, since hideFloatRedDot otherwise suppresses it for good.
            isRemoveRedDot=false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 展示浮标
     * @param account
     */
    public void showFloat(UserAccount account){
        Logger.log("showFloat , isShow : "+isShow);
        // Passes false so the icon reappears at its last dragged position instead of the default
        // one.
        showFloat(false,account);
    }

    /**
     * 展示浮标
     * @param xy 是否重置浮标参数
     * @param account
     */
    public void showFloat(boolean xy,UserAccount account){
        Logger.log("showFloat , isShow : "+isShow+" , resetParams : "+xy);
        // The sensor unregistration after the guarded block runs on every call, even when the icon
        // is already shown or WindowManager is null.
        try {
            // The isShow guard makes repeated calls no-ops, and a null WindowManager (before init
            // or after recycle) means nothing is shown.
            if (mWindowManager != null && !isShow){
                mFloatView = new FloatView(mActivity,account);
                mFloatView.setOnTouchListener(new FloatViewTouchListener());

                // Rebuilding the params puts the icon back at the left edge, top at half the
                // screen height, so the slide direction is reset to left to match.
                if (xy){
                    mFloatLayoutParams = initLayoutParams(true);
                    isRunAnimLeft =true;
                }

                mWindowManager.addView(mFloatView,mFloatLayoutParams);
                isShow = true;
                // Starts the countdown only after the view is attached, so onFinish always has a
                // shown view to animate.
                startAnim();
            }


            //解注册传感器
            SensorManager.getInstance().unRegister(mActivity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideFloat(){
        Logger.log("hideFloat");
        try {

            // Runs first, while the view is still attached, because hideFloatRedDot acts only on a
            // shown view; it also sets isRemoveRedDot, so the dot stays off until the next init.
            hideFloatRedDot();

            if (mFloatView != null && mWindowManager != null && isShow){
                // The animation is stopped before removal; removeViewImmediate detaches
                // synchronously, and nulling the view makes the listener and onFinish skip it
                // afterwards.
                mFloatView.stopFloatAnim();
                mWindowManager.removeViewImmediate(mFloatView);
                mFloatView = null;
                isShow = false;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void showFloatRedDot(){
        Logger.log("showFloatRedDot--> isRemoveRedDot : "+ isRemoveRedDot);
        try {

            // Once hideFloatRedDot has run on a shown icon, this returns early every time until
            // init clears the flag.
            if (isRemoveRedDot){
                return;
            }

            if (mFloatView != null && mWindowManager != null && isShow) {
                mFloatView.showFloatRedDot();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 移除小红点
     */
    public void hideFloatRedDot(){
        Logger.log("hideFloatRedDot --> isRemoveRedDot : "+ isRemoveRedDot);
        try {
            if (mFloatView != null && mWindowManager != null && isShow) {
                // The flag is set only when a shown icon exists, so hiding before the icon is
                // added does not suppress the dot.
                isRemoveRedDot=true;
                mFloatView.hideFloatRedDot();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //展示浮标移动区域
    protected void showFloatHideArea (){
        Logger.log("showFloatHideArea");
        try {
            if (mWindowManager == null){
                return;
            }

            // Each drag step past the slop calls this method, so this guard keeps it to one strip
            // window per drag.
            if (mFloatHideAreaView != null) {
                Logger.log("showFloatHideArea --> FloatHideView is not Null");
                return;
            }

            mFloatHideAreaView = new FloatHideAreaView(mActivity);
            mWindowManager.addView(mFloatHideAreaView, mFloatHideLayoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //隐藏浮标移动区域
    protected void hideFloatHideArea(){
        Logger.log("hideFloatHideArea");
        try {
            if (mFloatHideAreaView != null && mWindowManager != null){
                mWindowManager.removeViewImmediate(mFloatHideAreaView);
                mFloatHideAreaView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //回收View
    public void recycle(){
        Logger.log("FloatView --> recycle");
        try {
            // With no WindowManager there is nothing attached, so the whole cleanup is skipped;
            // after it runs, showFloat does nothing until init recreates the WindowManager and
            // params.
            if (mWindowManager != null){
                if (mFloatView != null) {
                    hideFloat();
                    mFloatView = null;
                }

                if (mFloatHideAreaView != null) {
                    hideFloatHideArea();
                    mFloatHideAreaView = null;
                }

                mWindowManager = null;
                mFloatLayoutParams = null;
                mFloatHideLayoutParams = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //更新浮标坐标
    private void updateViewLayout (int x,int y){
        // Precondition: mFloatLayoutParams is not null, since this log line reads its fields
        // outside the try block.
        Logger.log("updateViewLayout --> x:"+x+" , y:"+y+" , Params X:"+mFloatLayoutParams.x+" , Params Y:"+mFloatLayoutParams.y);
        try {
            // Mutates the shared params object, which is why a later showFloat(false, …) re-adds
            // the icon where it was last dropped.
            mFloatLayoutParams.x = x;
            mFloatLayoutParams.y = y;
            mWindowManager.updateViewLayout(mFloatView, mFloatLayoutParams);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void startAnim(){
        Logger.log("startAnim");
        try {
            // Clears isMoving so the coming onFinish is allowed to animate; the timer is started
            // only when idle, so repeated calls do not restart it.
            isMoving=false;
            if (!mCountTimeUtils.isStart()){
                mCountTimeUtils.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //初始化LayoutParams参数
    private WindowManager.LayoutParams initLayoutParams(boolean isFloatView){

        // An application-level window type, so the icon and strip are layered over this app's own
        // windows.
        WindowManager.LayoutParams layoutParams =new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_APPLICATION);

        try {

            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.format = PixelFormat.RGBA_8888;
            // NOT_TOUCH_MODAL lets touches outside the small window reach the views beneath it,
            // and LAYOUT_IN_SCREEN makes x and y screen coordinates, matching the raw coordinates
            // used by the touch listener.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE//保持应用程序其他View能够接收触摸事件,如果不设置,其他应用View将收不到Touch事件
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

            // The icon is a 50dp square anchored top-left, so x and y are its top-left corner in
            // screen pixels; with a 2000px screen height, y starts at 1000.
            if (isFloatView){
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                layoutParams.width = DimensionsUtils.dp2px(50);
                layoutParams.height = DimensionsUtils.dp2px(50);
                layoutParams.y = screenHeight/2;
            }else {
                // The strip is centered at the top: 30% by 15% in landscape, 70% by 10% in
                // portrait, so a 1080x1920 portrait screen gives a 756x192 strip.
                layoutParams.gravity=Gravity.TOP | Gravity.CENTER;
                if (ScreenUtils.isScreenLandscape(mActivity)){
                    layoutParams.width=(int)(screenWidth*0.3);
                    layoutParams.height=(int)(screenHeight*0.15);
                }else {
                    layoutParams.width= (int)(screenWidth*0.7);
                    layoutParams.height=(int)(screenHeight*0.1);
                }

            }

            Logger.log("init --> LayoutParam Width : "+layoutParams.width);
            Logger.log("init --> LayoutParam Height : "+layoutParams.height);

        }catch (Exception e){
            e.printStackTrace();
        }

        return layoutParams;
    }

    /**
     * A new listener is created per showFloat; mDownX and mDownY hold the raw screen position of
     * the last ACTION_DOWN.
     */
    private class FloatViewTouchListener implements View.OnTouchListener{

        private float mDownX;
        private float mDownY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Logger.log("onTouch");

            if (event == null){
                return false;
            }

            // Every event cancels the countdown and stops the slide, so the icon stays still for
            // the whole gesture; only the docking path restarts the timer.
            if (mCountTimeUtils.isStart()){
                mCountTimeUtils.cancel();
            }
            mFloatView.stopFloatAnim();

            switch (event.getAction()){

                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    isMoving = false;
                    break;

                case MotionEvent.ACTION_MOVE: {
                    int dx = (int) (event.getRawX() - mDownX);
                    int dy = (int) (event.getRawY() - mDownY);
                    int distance = dx * dx + dy * dy;
                    // The distance is measured from the down point, so once the finger is beyond
                    // the slop each move re-centres the icon under it; with mIconSize 150, a rawX
                    // of 500 gives x 425.
                    if (distance > mTouchSlopSquare){
                        showFloatHideArea();
                        int x = (int) event.getRawX() - mIconSize / 2;
                        int y = (int) event.getRawY() - mIconSize / 2;
                        updateViewLayout(x, y);
                        isMoving = true;
                        return true;
                    }
                    break;
                }

                case MotionEvent.ACTION_UP:
                    int upX = (int) event.getRawX();
                    int upY = (int) event.getRawY();

                    if (isMoving){
                        isMoving = false;

                        hideFloatHideArea();

                        // The hit box uses the strip params' sizes, which stay valid after the
                        // strip view has been removed just above.
                        int floatHideWidth = mFloatHideLayoutParams.width;
                        int floatHideHeight = mFloatHideLayoutParams.height;

                        // The drop area spans the strip's horizontal extent from the top of the
                        // screen down to its height: with a 1080px screen and a 756x192 strip,
                        // leftX is 162, rightX 918, bottomY 192, so a release at (500,100) is a
                        // drop.
                        int leftX = (screenWidth - floatHideWidth)/2;
                        int rightX = (screenWidth + floatHideWidth)/2;
                        int bottomY = floatHideHeight;

                        if (upX > leftX && upX < rightX && upY < bottomY){
                            if (mCountTimeUtils.isStart()){
                                mCountTimeUtils.cancel();
                            }

                            // On a drop the icon is not docked and the timer stays cancelled; what
                            // happens next is left to FloatView.
                            mFloatView.touchHideArea();
                            return true;
                        }

                        int x,y;
                        int floatCenterX = screenWidth/2;
                        // The icon docks half off the nearer edge: x is -mIconSize/2 on the left
                        // or screenWidth-mIconSize/2 on the right (1005 for 1080px and a 150px
                        // icon), and isRunAnimLeft records that side for the next slide.
                        if (event.getRawX() < floatCenterX){
                            isRunAnimLeft = true;
                            x = -mIconSize/2;
                            y = upY - mIconSize/2;
                            updateViewLayout(x,y);
                        }else {
                            isRunAnimLeft = false;
                            x = screenWidth - mIconSize/2;
                            y = upY - mIconSize/2;
                            updateViewLayout(x,y);
                        }

                        startAnim();

                    }else {
                        // A gesture that never passed the slop is a click; the timer is cancelled
                        // and not restarted before jumpToMainFrame.
                        Logger.log("onTouch --> 点击 , "+mCountTimeUtils.isStart());
                        if (mCountTimeUtils.isStart()){
                            mCountTimeUtils.cancel();
                        }
                        mFloatView.jumpToMainFrame();
                    }

                    break;

                default:
                    // Other actions such as ACTION_CANCEL end a drag by removing the strip, but
                    // they neither dock the icon nor restart the timer.
                    if (isMoving){
                        isMoving = false;
                        hideFloatHideArea();
                    }
                    break;
            }
            // Every event is consumed, so the FloatView itself never receives its own click
            // handling.
            return true;
        }
    }
}
