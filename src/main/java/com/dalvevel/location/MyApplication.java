package com.dalvevel.location;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocation;
import com.dalvevel.location.config.AppConfig;
import com.dalvevel.location.helper.ForcedOffline;
import com.dalvevel.location.net.HttpUtil;
import com.dalvevel.location.service.LocationService;
import com.dalvevel.location.ui.main.MainActivity;
import com.github.commons.util.Logger;
import com.tencent.mmkv.MMKV;

import kotlin.Unit;

/**
 * The application. Java, so that {@code MyApplication.instance} and
 * {@code MyApplication.getInstance()} both reach the one instance.
 */
public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    public static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        MMKV.initialize(this);
    }

    @Nullable
    private static AMapLocation lastLocation() {
        LocationService service = LocationService.getCurrent();
        return service == null ? null : service.getLastLocation();
    }

    /**
     * Short address (province + city) of the last device location, else the IP location (which
     * may still be null while its lookup runs).
     */
    @Nullable
    public String getAddress() {
        AMapLocation location = lastLocation();
        if (location != null) {
            String province = location.getProvince();
            String city = location.getCity();
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                if (province == null || province.equals(city)) {
                    return city;
                }
                return city == null ? province : province + city;
            }
        }
        return HttpUtil.INSTANCE.locateByIp();
    }

    /** Full address of the last device location, or null. */
    @Nullable
    public String getFullAddress() {
        AMapLocation location = lastLocation();
        if (location == null || TextUtils.isEmpty(location.getAddress())) {
            return null;
        }
        return location.getAddress();
    }

    /** True while no app config is saved. */
    public boolean shouldRefreshConfig() {
        return AppConfig.INSTANCE.appConfig() == null;
    }

    /** Called after a new app config is saved; readers read AppConfig directly. */
    public void onAppConfigUpdated() {
        Logger.d(TAG, "app config updated");
    }

    /** Makes the running location service post and upload its last location again. */
    public void refreshLocation(boolean force) {
        LocationService service = LocationService.getCurrent();
        if (service == null) {
            return;
        }
        AMapLocation location = service.getLastLocation();
        if (location != null) {
            service.updateLocation(location, force);
        }
    }

    /**
     * Starts the location service and, with a stored auto login and a token, signs in by token;
     * on success the main screen replaces the task.
     */
    public void startup() {
        startService(new Intent(this, LocationService.class));
        if (MMKV.defaultMMKV().decodeBool("auto_login")
                && !TextUtils.isEmpty(AppConfig.INSTANCE.getToken())) {
            HttpUtil.INSTANCE.loginByToken(ok -> {
                if (ok) {
                    ForcedOffline.INSTANCE.startClearingTask(this, MainActivity.class);
                } else {
                    Logger.d(TAG, "token login failed");
                }
                return Unit.INSTANCE;
            });
        }
    }

    /** Undoes startup(). */
    public void shutdown() {
        stopService(new Intent(this, LocationService.class));
    }
}
