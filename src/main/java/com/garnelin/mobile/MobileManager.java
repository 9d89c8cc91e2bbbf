/*
 * Picks one OAID provider for the running device and forwards identifier queries to it. One shared
 * instance comes from getInstance. init must run on it before the getters return real values,
 * because init stores the context and fills the provider field that every getter and isSupport
 * read. init runs brand and ROM checks in a fixed sequence, then falls back to MSA, Google and a
 * default implementation. It calls init on the chosen provider only if that provider reports
 * support.
 */
package com.garnelin.mobile;

import app.device.DeviceInfo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import base64.Base64Settings;
import base64.RomDetector;

import com.garnelin.mobile.impl.AsusImpl;
import com.garnelin.mobile.impl.CoolPadImpl;
import com.garnelin.mobile.impl.CooseaImpl;
import com.garnelin.mobile.impl.DefaultImpl;
import com.garnelin.mobile.impl.FreemeImpl;
import com.garnelin.mobile.impl.GoogleImpl;
import com.garnelin.mobile.impl.HuaWeiImpl;
import com.garnelin.mobile.impl.LenovoImpl;
import com.garnelin.mobile.impl.MeiZuImpl;
import com.garnelin.mobile.impl.MiImpl;
import com.garnelin.mobile.impl.MsaImpl;
import com.garnelin.mobile.impl.NubiaImpl;
import com.garnelin.mobile.impl.OppoImpl;
import com.garnelin.mobile.impl.SamSungImpl;
import com.garnelin.mobile.impl.ViVoImpl;

public class MobileManager extends DeviceInfo {

    public static volatile MobileManager instance;

    /**
     * 初始化
     * @param context context
     */
    public void init(Context context) {
        this.context = context;
        String message = "init , Rom : " + getRomChineseName(context);
        int level = Base64Settings.logLevel;
        // The vendor checks below are separate ifs, not else-if, so a later match replaces an
        // earlier one; for example, a Huawei device that also has a non-empty
        // ro.build.freeme.label ends up with FreemeImpl.
        Log.d("MobileDevice-1.0.0", message);
        //判断手机是否为支持的机型
        //判断是否为OPPO品牌
        if (RomDetector.isOppo() ||
                android.os.Build.BRAND.equalsIgnoreCase("REALME")
                || RomDetector.isColorOs()) {
            provider = new OppoImpl(context);
        }
        //判断是否为小米品牌
        if (!TextUtils.isEmpty(RomDetector.getProperty("ro.miui.ui.version.name", "")) ||
                android.os.Build.BRAND.equalsIgnoreCase("REDMI") || RomDetector.isXiaomi() | RomDetector.isMiui()) {
            provider = new MiImpl(context);
        }
        //判断是否为华为品牌
        if (android.os.Build.BRAND.equalsIgnoreCase("HONOR")
                || RomDetector.isHuawei() || !TextUtils.isEmpty(RomDetector.getProperty("ro.build.version.emui", ""))) {
            provider = new HuaWeiImpl(context);
        }
        //判断是否为VIVO品牌
        if (RomDetector.isVivo()) {
            provider = new ViVoImpl(context);
        }
        //判断是否为三星品牌
        if (RomDetector.isSamsung()) {
            provider = new SamSungImpl(context);
        }
        //判断是否为努比亚品牌
        if (RomDetector.isNubia()) {
            provider = new NubiaImpl(context);
        }

        //判断是否为魅族品牌
        if (RomDetector.isMeizu()) {
            provider = new MeiZuImpl(context);
        }
        //判断是否为联想品牌
        if (RomDetector.isLenovo() || RomDetector.isMotorola()) {
            provider = new LenovoImpl(context);
        }

        //判断是否为酷派品牌
        boolean isSupport = false;

        try {
            // getPackageInfo throws when the package is absent, so isSupport becomes true only if
            // the Coolpad device-id package is installed.
            context.getPackageManager().getPackageInfo("com.coolpad.deviceidsupport", 0);
            isSupport = true;
        } catch (Exception e) {
        }

        if (isSupport) {
            provider = new CoolPadImpl(context);
        }

        //判断是否为华硕品牌
        if (RomDetector.isAsus()) {
            provider = new AsusImpl(context);
        }

        //判断是否为PRIZE设备
        if (RomDetector.getProperty("ro.odm.manufacturer", "").equalsIgnoreCase("PRIZE")) {
            provider = new CooseaImpl(context);
        }
        //判断是否为Freeme系统
        if (!TextUtils.isEmpty(RomDetector.getProperty("ro.build.freeme.label", ""))) {
            provider = new FreemeImpl(context);
        }

        // provider is still null here if no vendor test matched; MSA and then Google are tried,
        // and each is kept only when its isSupport is true.
        Log.d("MobileDevice-1.0.0", "Impl : " + provider);
        //判断移动安全联盟
        if (provider == null) {
            provider = new MsaImpl(context);
            if (!provider.isSupport()) {
                provider = null;
                Log.e("MobileDevice-1.0.0", "设备不支持移动安全联盟获取OAID");
            }
        }

        //判断google服务框架
        if (provider == null) {
            provider = new GoogleImpl(context);
            if (!provider.isSupport()) {
                provider = null;
                Log.e("MobileDevice-1.0.0", "设备不支持Google服务框架获取OAID");
            }
        }
        //返回默认框架
        if (provider == null) {
            // Assigned without a support check, so provider is never null past this point.
            provider = new DefaultImpl(context);
        }
        // A vendor implementation chosen above meets its first support check here; an unsupported
        // provider stays assigned but is not initialised.
        if (provider.isSupport()) {
            provider.init();
        } else {
            Log.e("MobileDevice-1.0.0", "设备不支持获取OAID");
        }
    }

    /**
     * 获取适配对象实例
     *
     * @return MobileManager
     */
    public static MobileManager getInstance() {
        // Double-checked locking with the volatile field: the lock is taken only while instance is
        // null, and the inner check stops two threads from each creating an instance.
        if (instance == null) {
            synchronized (MobileManager.class) {
                if (instance == null) {
                    instance = new MobileManager();
                }
            }
        }
        return instance;
    }

    /**
     * 获取oaid
     */
    public String getOaId() {
        // Returns "unknown" when provider is null or reports no support; the other id getters keep
        // the same rule.
        if (provider != null && provider.isSupport()) {
            return provider.getOaId();
        }
        return "unknown";
    }

    /**
     * 获取aaid
     */
    public String getAaId() {
        if (provider != null && provider.isSupport()) {
            return provider.getAaId();
        }
        return "unknown";
    }

    /**
     * 获取vaid
     */
    public String getVaId() {
        if (provider != null && provider.isSupport()) {
            return provider.getVaId();
        }
        return "unknown";
    }

    /**
     * 获取udid
     */
    public String getUdId() {
        if (provider != null && provider.isSupport()) {
            return provider.getUdId();
        }
        return "unknown";
    }

    /**
     * 判断是否支持
     */
    public boolean isSupport() {
        return provider != null && provider.isSupport();
    }
    public void onApplicationAttachBaseContext(Context base) {
    }
}
