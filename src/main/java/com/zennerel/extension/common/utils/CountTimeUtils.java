package com.zennerel.extension.common.utils;

import android.os.CountDownTimer;

import com.zennerel.extension.common.interfaces.ICountDownListener;

public class CountTimeUtils
{
    /**
     * 倒计时对象
     * */
    private CountDownTimer mTimer;


    /**
     * 计时器是否开始
     * */
    private boolean isStart = false;

    /**
     * 构造器
     * 设定倒计时
     *
     * @param millSecond      需要倒计时长
     * @param listener        倒计时监听器
     * */
    public CountTimeUtils(long millSecond, ICountDownListener listener)
    {
        try {
            if (mTimer == null)
            {
                /**
                 * 初始化方式
                 * 第一个参数需要记录倒计时的最大值，第二个参数需要记录每次倒计时的刷新时间
                 * */
                mTimer = new CountDownTimer(millSecond, 1000) {
                    /**
                     * 计时中
                     * @param millisUntilFinished 毫秒值
                     * */
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (listener != null)
                        {
                            listener.onTick(millisUntilFinished/1000);
                        }
                    }

                    /**
                     * 计时完成
                     * */
                    @Override
                    public void onFinish() {
                        isStart = false;
                        if (listener != null)
                        {
                            listener.onFinish();
                        }
                    }
                };
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 开始计时
     * */
    public void start()
    {
        try{
            if (mTimer != null && !isStart())
            {
                isStart = true;
                mTimer.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 取消计时
     * */
    public void cancel()
    {
        try{
            if (mTimer != null && isStart())
            {
                isStart = false;
                mTimer.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 计时器是否开启
     * */
    public boolean isStart() {
        return isStart;
    }
}
