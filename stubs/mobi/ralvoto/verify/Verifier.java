// Stand-in for the maker's licence-server SDK, which is not available here. The licence is never
// on this device: every check answers onNeedInstall, delivered later on the main thread as a
// server answer would be.
package mobi.ralvoto.verify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import mobi.ralvoto.verify.callback.VerifyCallback;
import mobi.ralvoto.verify.common.AppInfo;

public class Verifier {

	private final Context context;
	private String packageName;
	private String product;
	private VerifyCallback listener;

	public Verifier(Context context) {
		this.context = context;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void init() {
	}

	public void setListener(VerifyCallback listener) {
		this.listener = listener;
	}

	public void start() {
		final VerifyCallback callback = listener;
		final AppInfo info = new AppInfo();
		info.downloadUrl = "market://details?id=" + packageName;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (callback != null) {
					callback.onNeedInstall(info);
				}
			}
		});
	}
}
