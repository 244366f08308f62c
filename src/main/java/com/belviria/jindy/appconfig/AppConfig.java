package com.belviria.jindy.appconfig;

/**
 * The app's own name for com.leon.Appconfig.AppConfig: the hosts and storage paths live there.
 */
public class AppConfig extends com.leon.Appconfig.AppConfig {
}
