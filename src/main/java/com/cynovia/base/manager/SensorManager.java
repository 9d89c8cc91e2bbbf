/*
 * Detects a shake from accelerometer readings, calls an ISensorListener when one occurs, and plays
 * a one-shot vibration on request. init fetches the sensor service, accelerometer and vibrator and
 * builds the event listener. register then attaches that listener at the UI rate, and unRegister
 * detaches it and stops vibration. The baseline readings, the last trigger time and the
 * registration result live in singleton fields shared by these calls.
 */
package com.cynovia.base.manager;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Vibrator;

import com.cynovia.base.interfaces.ISensorListener;
import com.cynovia.base.utils.Logger;

/**
 * Description : 传感器管理类
 */
public class SensorManager {

    private static volatile SensorManager Instance;

    private android.hardware.SensorManager mSensorManager;
    private Sensor mSensor;
    private Vibrator mVibrator;
    private SensorEventListener mEventListener;

    /**
     * Set on the first event that passes the time gate and never cleared, so later registrations
     * compare against the last stored reading.
     */
    private boolean isInitPosition = false;

    /**
     * Events within this many milliseconds of lastTime are skipped, and the speed formula divides
     * by this fixed value rather than the real time between events.
     */
    private final long timeInterval = 2000; //时间间隔
    /**
     * Threshold for speed; with the 2000 ms interval it means a change in acceleration whose
     * magnitude exceeds 30.
     */
    private final double acceleration = 15; //速率

    private float lastX = 0;
    private float lastY = 0;
    private float lastZ = 0;

    /**
     * Set when registering and after each trigger, so events in the two seconds after either are
     * ignored.
     */
    private long lastTime; //注册时间记录
    private boolean isRegisterSuccess = false;

    private SensorManager() {
    }

    public static SensorManager getInstance() {
        if (Instance == null) {
            synchronized (SensorManager.class) {
                if (Instance == null) {
                    Instance = new SensorManager();
                }
            }
        }

        return Instance;
    }


    public void init(Activity activity, ISensorListener listener) {
        Logger.log("init Sensor  , " + activity + " , Listener : " + listener);
        if (activity == null) return;

        try {

            mSensorManager = (android.hardware.SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

            mVibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

            mEventListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    try {
                        long currentTime = System.currentTimeMillis();
                        if (timeInterval > (currentTime - lastTime)) return;

                        // 读取当前三个方向上的偏移量
                        float[] values = event.values;
                        // The first event only copies itself into the baseline, giving zero deltas
                        // and no trigger.
                        if (!isInitPosition) {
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
                        // A NaN z change is zeroed so that it does not turn the speed into NaN.
                        if (Double.isNaN(deltaZ)) {
                            deltaZ = 0;
                        }

                        Logger.log("deltaX : " + deltaX + " , deltaY : " + deltaY + " , deltaZ : " + deltaZ);

                        // The baseline moves to every reading that passes the gate, so once the
                        // gate is open each event is compared with the one before it.
                        lastX = x;
                        lastY = y;
                        lastZ = z;

                        // 计算偏移速率
                        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / timeInterval * 1000;

                        Logger.log("Speed : " + speed);

                        // Example: deltas of (20, 20, 10) give sqrt(900) = 30, and 30 / 2000 *
                        // 1000 = 15, which is not above 15. Any larger change fires the listener
                        // and restarts the two-second gate.
                        if (speed > acceleration) {
                            if (listener != null) {
                                listener.action();
                            }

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

    public void register(Activity activity) {
        if (activity == null) return;
        try {
            //注册监听器
            if (mSensorManager != null && mSensor != null && mEventListener != null) {
                // The result is kept so that unRegister only detaches a listener the system
                // accepted.
                isRegisterSuccess = mSensorManager.registerListener(mEventListener, mSensor, android.hardware.SensorManager.SENSOR_DELAY_UI);
                Logger.log("register Sensor , " + isRegisterSuccess);

                lastTime = System.currentTimeMillis();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The vibrator is cancelled even when the listener was never registered.
     */
    public void unRegister(Activity activity) {
        try {
            //注销监听器
            if (activity != null && mSensorManager != null && mSensor != null && mEventListener != null && isRegisterSuccess) {
                mSensorManager.unregisterListener(mEventListener, mSensor);
            }

            if (mVibrator != null) {
                mVibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vibrate() {
        Logger.log("Vibrator : " + mVibrator);
        try {
            //震动
            if (mVibrator != null) {
                Logger.log("Vibrator , Support " + mVibrator.hasVibrator());
                if (mVibrator.hasVibrator()) {
                    // Starts at once, vibrates for 300 ms, then runs zero-length off and on steps;
                    // repeat index -1 plays the pattern once.
                    long[] pattern = {0, 300, 0, 0}; // OFF/ON/OFF/ON...
                    mVibrator.vibrate(pattern, -1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
