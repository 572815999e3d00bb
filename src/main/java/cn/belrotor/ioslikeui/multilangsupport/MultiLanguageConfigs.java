package cn.belrotor.ioslikeui.multilangsupport;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Locale;

/**
 * Language resources that replace the system ones. The app ships no language pack, so no locale
 * has resources of its own here and callers keep the system resources.
 */
public class MultiLanguageConfigs {

	private static final MultiLanguageConfigs INSTANCE = new MultiLanguageConfigs();

	private Resources resources;

	public static MultiLanguageConfigs getInstance() {
		return INSTANCE;
	}

	/** Returns the language pack's resources for the locale, or null when there are none. */
	public Resources getMultiLanguageResources(Locale locale, PackageManager pm, Resources base) {
		return resources;
	}

	/** Returns the resources in use, or null for the system ones. */
	public Resources getResources() {
		return resources;
	}

	/** Inflates views with the default inflater. */
	public LayoutInflater.Factory getInflaterFactory() {
		return new LayoutInflater.Factory() {
			@Override
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				return null;
			}
		};
	}
}
