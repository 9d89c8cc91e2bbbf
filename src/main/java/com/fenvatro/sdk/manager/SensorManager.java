/*
 * Detects a shake from accelerometer readings, reports it to an ISensorListener, and can run a
 * short vibration. getInstance hands out one shared object, and init must be called before
 * register, because register does nothing until init has built the sensor manager, the sensor and
 * the event listener. register attaches the listener at UI rate and starts a two-second quiet
 * window. unRegister detaches the listener only if registration succeeded, and it cancels any
 * vibration. The listener compares each accepted reading with the one before it, and it ignores
 * events until the quiet window since the last detection or registration has passed.
 */
package com.fenvatro.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

import com.fenvatro.sdk.interfaces.listener.ISensorListener;
import com.fenvatro.sdk.utils.Logger;

public class SensorManager {
    /**
     * Marked volatile so the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private static volatile SensorManager instance;
    /**
     * Set on the first reading that passes the time gate and never cleared, so the baseline
     * coordinates are seeded only once.
     */
    private boolean isInitPosition = false;
    /**
     * Keeps the result of registerListener, and unRegister only detaches the listener when this is
     * true.
     */
    private boolean isRegisterSuccess = false;
    // 两次检测的时间间隔
    private final long timeInterval = 2000;
    // 触发摇一摇的阈值
    private final double acceleration = 15;

    // 上一次的坐标
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;
    // 上一次检测的时间
    private long lastTime;

    private android.hardware.SensorManager mSensorManager;
    private Sensor mSensor;
    private SensorEventListener mEventListener;
    private Vibrator mVibrator;

    private SensorManager() {}

    public static SensorManager getInstance() {
        if (instance == null) {
            synchronized (SensorManager.class) {
                if (instance == null) {
                    instance = new SensorManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing for a null activity. getDefaultSensor can return null on devices without an
     * accelerometer, and then register's null checks keep the listener from ever being attached.
     * Exceptions here are only printed.
     */
    public void init(Activity activity, final ISensorListener listener) {
        Logger.debug("init Sensor  , " + activity + " , Listener : " + listener);
        if (activity != null) {
            try {
                mSensorManager = (android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
                mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                mEventListener = new SensorEventListener() {
                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        try {
                            long currentUpdateTime = System.currentTimeMillis();

                            // 距上一次检测经过的时间
                            long timeInterval = currentUpdateTime - lastTime;

                            // 判断是否达到了检测时间间隔
                            if (SensorManager.this.timeInterval > timeInterval) {
                                // Readings that arrive within 2000 ms of lastTime are dropped
                                // before they touch the baseline, so the first accepted reading
                                // after the window is compared with coordinates stored before it.
                                return;
                            }

                            float[] values = event.values;

                            // 首次检测时以当前坐标作为初始位置
                            if (!isInitPosition) {
                                // The first reading becomes its own baseline, so its deltas are
                                // all zero and it can never count as a shake.
                                lastX = values[0];
                                lastY = values[1];
                                lastZ = values[2];
                                isInitPosition = true;
                            }

                            float x = values[0];
                            float y = values[1];
                            float z = values[2];

                            float deltaX = x - lastX;
                            float deltaY = y - lastY;
                            float deltaZ = z - lastZ;

                            // 防止出现NaN值
                            if (Double.isNaN(deltaZ)) {
                                deltaZ = 0;
                            }

                            // The current reading becomes the baseline for the next accepted
                            // event, so each check measures the change between consecutive
                            // readings, not the change from rest.
                            lastX = x;
                            lastY = y;
                            lastZ = z;

                            // 获取当前加速度值
                            double currentAcceleration = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

                            //计算速度值
                            double speedValues = (currentAcceleration / SensorManager.this.timeInterval) * 1000;

                            // 检测到摇一摇
                            if (speedValues > acceleration) {
                                // speedValues is the magnitude divided by 2000 and multiplied by
                                // 1000, which is half the magnitude, so a shake needs a change
                                // above 30. Deltas (25, 20, 0) give about 32.0, and 16.0 > 15
                                // fires. Deltas (20, 20, 10) give exactly 30, and 15 does not
                                // fire.
                                if (listener != null) {
                                    listener.action();
                                }
                                // Resetting lastTime starts a new quiet window, so one continuous
                                // shake produces at most one callback every two seconds.
                                lastTime = System.currentTimeMillis();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {
                    }
                };
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void register(Activity activity) {
        try {
            if (activity != null && mSensorManager != null && mSensor != null && mEventListener != null) {
                // registerListener returns false when the sensor can't be attached, and that value
                // is what later allows or blocks unregistering.
                isRegisterSuccess = mSensorManager.registerListener(mEventListener, mSensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
                Logger.debug("register Sensor , " + isRegisterSuccess);
                // Starting the window here means the first two seconds after registering are
                // ignored.
                lastTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unRegister(Activity activity) {
        try {
            if (activity != null && mSensorManager != null && mSensor != null && mEventListener != null && isRegisterSuccess) {
                mSensorManager.unregisterListener(mEventListener, mSensor);
            }
            if (mVibrator != null) {
                // Runs even when the listener was never registered, so any vibration from vibrate
                // is stopped.
                mVibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vibrate() {
        Logger.debug("Vibrator : " + mVibrator);
        // 手机震动
        try {
            if (mVibrator != null) {
                Logger.debug("Vibrator , Support " + mVibrator.hasVibrator());
                if (mVibrator.hasVibrator()) {
                    // In the Android pattern the first value is the delay and the next is the on
                    // time, so this waits 0 ms and vibrates 300 ms. A repeat index of -1 plays it
                    // once.
                    long[] pattern = {0, 300, 0, 0};
                    mVibrator.vibrate(pattern, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
