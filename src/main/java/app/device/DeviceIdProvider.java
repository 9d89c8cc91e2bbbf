package app.device;

import android.content.Context;

/**
 * 设备标识提供者基类，每个厂商实现一个子类
 * The context is set in the constructor, so subclass constructors may use it right after super().
 */
public abstract class DeviceIdProvider {

    protected Context context;

    public DeviceIdProvider(Context context) {
        this.context = context;
    }

    /**
     * 当前设备是否支持
     */
    public abstract boolean isSupport();

    /**
     * 初始化（绑定服务等）
     */
    public abstract void init();

    public abstract String getOaId();

    public abstract String getVaId();

    public abstract String getAaId();

    public abstract String getUdId();
}
