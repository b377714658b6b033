package com.belmetix.batterysaver;

/**
 * Binder of Widget_Battery_Service: the current battery percentage and removal of the service's
 * notification.
 */
interface IBattery {
    int getPercent();
    void stopNotification();
}
