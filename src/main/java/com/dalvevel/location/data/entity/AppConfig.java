/*
 * Plain bean for the app config the backend returns: pay and charge switches, a notification-check
 * switch and an SMS app key. Its no-arg constructor and setters let AppConfig.kt fill it from
 * JSON. If a field is absent, the two switches read false, checkNotification reads true and
 * smsAppKey stays null.
 */
package com.dalvevel.location.data.entity;

/** App config answered by /app/config. */
public class AppConfig {
    private boolean payEnabled;
    private boolean charge;
    // Defaults to true when the backend leaves it out.
    private boolean checkNotification = true;
    private String smsAppKey;

    public AppConfig() {
    }

    public boolean isPayEnabled() {
        return payEnabled;
    }

    public void setPayEnabled(boolean payEnabled) {
        this.payEnabled = payEnabled;
    }

    public boolean isCharge() {
        return charge;
    }

    public void setCharge(boolean charge) {
        this.charge = charge;
    }

    public boolean isCheckNotification() {
        return checkNotification;
    }

    public void setCheckNotification(boolean checkNotification) {
        this.checkNotification = checkNotification;
    }

    public String getSmsAppKey() {
        return smsAppKey;
    }

    public void setSmsAppKey(String smsAppKey) {
        this.smsAppKey = smsAppKey;
    }
}
