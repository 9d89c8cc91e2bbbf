/*
 * Judges whether the app runs on an emulator by combining an optional detector class loaded by
 * name with a score. The score is built from system properties, Build fields, the CPU info file,
 * the light sensor and whether a dial intent resolves. isSimulator creates the shared
 * outLineBuilder and then calls deviceInfoCheck, which appends its "key : value" groups to it.
 * After both checks, the collected text is rewritten into a flat JSON string kept in outMessage
 * for getDetectInfo. Nothing is checked without the pre-authorisation grant.
 */
package com.zennerel.extension.common.manager;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zennerel.extension.common.utils.ClassUtils;
import com.zennerel.extension.common.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

public class SimulatorManager {

    private volatile static SimulatorManager instance;
    /**
     * Holds the JSON summary of the last granted isSimulator call. It is null before that call,
     * and getDetectInfo then reports "NULL".
     */
    private String outMessage;
    /**
     * Replaced at the start of each granted isSimulator call, so text from one run is not carried
     * into the next.
     */
    private StringBuilder outLineBuilder;

    private SimulatorManager() {
    }

    public static SimulatorManager getInstance() {
        if (instance == null) {
            synchronized (SimulatorManager.class) {
                if (instance == null) {
                    instance = new SimulatorManager();
                }
            }
        }
        return instance;
    }


    public boolean isSimulator(Context context) {
        boolean isGranted = CacheConfig.isGrantedPreAuthor(context);
        if (isGranted) {
            outLineBuilder = new StringBuilder();
            boolean emulatorDetect = false;
            boolean deviceCheck = false;
            Class clazz = null;
            try {
                // The detector class is optional. If it can't be loaded or its isEmulator call
                // fails, emulatorDetect stays false and the device check alone decides.
                clazz = ClassUtils.getInstance().loadClass(context, "com.snail.antifake.jni.EmulatorDetectUtil");
                if (clazz != null) {
                    Method emulatorMethod = clazz.getDeclaredMethod("isEmulator", Context.class);
                    emulatorMethod.setAccessible(true);
                    Object invoke = emulatorMethod.invoke(clazz, context);
                    // A null or non-Boolean result leaves emulatorDetect false.
                    if (invoke instanceof Boolean) {
                        emulatorDetect = (Boolean) invoke;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs even when the detector has already answered true, so the summary always
            // contains the device fields.
            deviceCheck = deviceInfoCheck(context);

            String baseMsg = "Emulator Detect : " + emulatorDetect + " , Device Check : " + deviceCheck;
            outLineBuilder.append(baseMsg);
            Logger.log(baseMsg);

            // Turn the collected "key : value" pairs into a flat JSON object
            if (outLineBuilder.length() > 0) {
                String outLine = outLineBuilder.toString();
                outLineBuilder = new StringBuilder("{");
                // Splits on commas, strips every space and cuts at the first colon. For example,
                // "Emulator Detect : false" becomes the pair "EmulatorDetect":"false" followed by
                // a comma. A piece whose first colon is at position 0 or absent is dropped.
                String[] outLineSplit = outLine.split(",");
                for (String split : outLineSplit) {
                    String line = split.replaceAll(" ", "");
                    int index = line.indexOf(":");
                    if (index > 0) {
                        String name = line.substring(0, index);
                        String value = line.substring(index + 1);
                        outLineBuilder.append("\"").append(name).append("\"").append(":").append("\"").append(value).append("\"").append(",");
                    }
                }
                // Removes the comma after the last pair before the object is closed.
                outLineBuilder.deleteCharAt(outLineBuilder.length() - 1);
                outLineBuilder.append("}");
                outMessage = outLineBuilder.toString().trim();
            }

            // Either source alone is enough to report an emulator.
            return emulatorDetect || deviceCheck;
        } else {
            Logger.warn("用户未授权");
        }
        return false;
    }


    public String getDetectInfo() {
        if (!TextUtils.isEmpty(outMessage)) {
            return outMessage;
        }
        return "NULL";
    }

    /**
     * Returns true at once when the baseband is empty. Otherwise it counts seven suspicious signs
     * and returns true only when four or more are present. Any exception is logged, false is
     * returned, and the groups already appended stay in the builder.
     */
    private boolean deviceInfoCheck(Context context) {

        try {
            // SystemProperties is reached by reflection and its static get is invoked with a null
            // receiver. String.valueOf turns a null result into the text "null", which is not
            // empty.
            Class clazz = ClassUtils.getInstance().loadClass(context, "android.os.SystemProperties");
            Method method_get = clazz.getMethod("get", new Class[]{String.class});
            String basebandVersion = String.valueOf(method_get.invoke(null, new Object[]{"gsm.version.baseband"}));
            String platform = String.valueOf(method_get.invoke(null, new Object[]{"ro.board.platform"}));
            String flavor = String.valueOf(method_get.invoke(null, new Object[]{"ro.build.flavor"}));

            String firstMsg = "baseBand : " + basebandVersion +
                    " , platform : " + platform +
                    " , flavor : " + flavor;

            // The trailing comma separates this group from the next one when isSimulator splits
            // the text into pairs.
            outLineBuilder.append(firstMsg).append(",");
            Logger.log(firstMsg);

            String board = Build.BOARD;
            String brand = Build.BRAND;
            String deviceModel = Build.MODEL;
            String fingerPrint = Build.FINGERPRINT;
            String manufacturer = Build.MANUFACTURER;


            String secondMsg = "board : " + board +
                    " , brand : " + brand +
                    " , model : " + deviceModel +
                    " , fingerPrint : " + fingerPrint +
                    " , manufacturer : " + manufacturer;


            outLineBuilder.append(secondMsg).append(",");
            Logger.log(secondMsg);


            boolean isPhoneCpu = false;

            if (CacheConfig.isGrantedPreAuthor(context)) {
                isPhoneCpu = checkIfIsPhoneCpu();
            }

            boolean lightSensorManager = hasLightSensorManager(context);

            boolean isOpenDialUpInterface = canResolveIntent(context);

            String thirdMsg = "cpu : " + isPhoneCpu +
                    " , lightSensorManager : " + lightSensorManager +
                    " , resolveIntent : " + isOpenDialUpInterface;

            outLineBuilder.append(thirdMsg).append(",");
            Logger.log(thirdMsg);

            // An empty baseband ends the check as an emulator before any scoring.
            if (TextUtils.isEmpty(basebandVersion)) {
                Logger.log("Device BaseBand Info is Null , this device is Simulator");
                return true;
            }
            // Each sign below adds one. For example, a test-keys fingerprint, no light sensor and
            // an unresolved dial intent give 3, which is not enough; adding a non-phone CPU makes
            // 4 and returns true.
            int suspectedNumber = 0;
            if (TextUtils.isEmpty(board)) {
                Logger.log("Device Board Info is Null or Platform Info is Null , or the Board Info is not equals the Platform Info , this device maybe Simulator");
                suspectedNumber += 1;
            }

            // An empty flavor or one containing the marker counts once, even if both hold.
            if (flavor.isEmpty() || flavor.contains("vbox")) {
                Logger.log("Device Flavor Info is Null or the Flavor Info contains 'vbox' , this device maybe is Simulator");
                suspectedNumber += 1;
            }

            if (fingerPrint.contains("test-keys") || fingerPrint.contains("vbox")) {
                Logger.log("Device FingerPrint Info contains 'vbox' or contains 'test-keys' , this device maybe is Simulator");
                suspectedNumber += 1;
            }

            if (manufacturer.contains("Tencent")) {
                Logger.log("Device Manufacturer contains 'Tencent' , this device maybe is Simulator");
                suspectedNumber += 1;
            }

            if (!isOpenDialUpInterface) {
                Logger.log("Device can't open the Dial-Up Interface , this device maybe is Simulator");
                suspectedNumber += 1;
            }

            if (!lightSensorManager) {
                Logger.log("Device can't open the Dial-Up Interface , this device maybe is Simulator");
                suspectedNumber += 1;
            }

            if (!isPhoneCpu) {
                Logger.log("Device can't read Cpu Info , this device maybe is Simulator");
                suspectedNumber += 1;
            }


            // Strictly greater than three, so at least four of the seven signs are needed.
            if (suspectedNumber > 3) {
                Logger.log("Device Suspected Number more than 3 , this device mostly is Simulator");
                return true;
            }

        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    /**
     * 严格判断是否为真机还是模拟器 ， 判断 cpu 如果存在 INTEL or AMD
     * 一下，则为模拟器，如果不存在 ， 判定为真机
     **/
    private boolean checkIfIsPhoneCpu() {
        try {
            String read = readCpuInfo();
            Logger.log("Cpu Info : " + read);
            // The text is already lowercased, so the vendor names match in any case. An empty
            // read, which is what a failed command returns, also counts as not a phone CPU.
            if (TextUtils.isEmpty(read) || read.contains("intel") || read.contains("amd")) {
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
        }
        return false;
    }

    private String readCpuInfo() {
        String result = "";
        try {
            // cat runs as a child process and its output is read line by line. The lines are
            // joined without separators and lowercased, and any failure leaves the empty result.
            String[] args = {"/system/bin/cat", "/proc/cpuinfo"};
            ProcessBuilder cmd = new ProcessBuilder(args);
            Process process = cmd.start();
            StringBuilder sb = new StringBuilder();
            String readLine;
            BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((readLine = responseReader.readLine()) != null) {
                sb.append(readLine);
            }
            responseReader.close();
            result = sb.toString().toLowerCase();
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }


    /**
     * 通过读取手机传感器判断是否为模拟器
     */
    private boolean hasLightSensorManager(Context context) {
        // Returns true when a default light sensor exists, and false when none is found or the
        // lookup throws.
        boolean isNull = true;
        try {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            Sensor Light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (Light != null) {
                isNull = false;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return !isNull;
    }

    /**
     * 通过尝试打开拨号界面,来判定是否为模拟器
     */
    private boolean canResolveIntent(Context context) {
        boolean result = false;
        try {
            Intent intent = new Intent();
            // The tel URI is built from the number 10000 as text. resolveActivity gives null when
            // no installed activity handles DIAL for it, and that case counts as a suspicious
            // sign.
            intent.setData(Uri.parse("tel:" + 10000));
            intent.setAction("android.intent.action.DIAL");
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                result = true;
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return result;
    }


}
