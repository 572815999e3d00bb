package cn.belrotor.ioslikeui.multilangsupport;

import android.app.Application;

/**
 * Application base of apps that use the multi-language resources of {@link MultiLanguageConfigs}.
 */
public class MultiLanguageBaseApp extends Application {
}
