package cn.belrotor.ioslikeui.multilangsupport;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Activity that inflates and reads its resources through {@link MultiLanguageConfigs} when a
 * language pack has resources for the current locale.
 */
public class MultiLanguageBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MultiLanguageConfigs configs = MultiLanguageConfigs.getInstance();
		if (configs.getMultiLanguageResources(super.getResources().getConfiguration().locale,
				getPackageManager(), super.getResources()) != null) {
			getLayoutInflater().setFactory(configs.getInflaterFactory());
		}
	}

	@Override
	public Resources getResources() {
		Resources resources = MultiLanguageConfigs.getInstance().getResources();
		return resources == null ? super.getResources() : resources;
	}
}
