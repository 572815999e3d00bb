// Stand-in for the maker's free/full-version (billing) SDK, which is not available here. The code
// named it under two packages (mobi.ralvoto.freeversion and mobi.ralvoto.version); all callers
// now import this one.
// Nothing is paid on this device: it answers "free version". Only a test's own call to
// setFullVersion changes that; the app never calls it.
package mobi.ralvoto.freeversion;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class FreeVersionManager {

	private static FreeVersionManager instance;

	private final Context context;
	private final List<VersionSwitchCallback> callbacks = new ArrayList<VersionSwitchCallback>();
	private boolean fullVersion;

	private FreeVersionManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized FreeVersionManager getInstance(Context context) {
		if (instance == null) {
			instance = new FreeVersionManager(context);
		}
		return instance;
	}

	public void register(VersionSwitchCallback callback) {
		callbacks.add(callback);
	}

	public void register(AppLifecycleCallback callback) {
		// The lifecycle never ends in the free version, so the callback is never called.
	}

	public void registerCallback(VersionSwitchCallback callback) {
		callbacks.add(callback);
	}

	public void unregisterCallback(VersionSwitchCallback callback) {
		callbacks.remove(callback);
	}

	/** Reports the current version to the registered callbacks. */
	public void start() {
		for (VersionSwitchCallback callback : new ArrayList<VersionSwitchCallback>(callbacks)) {
			if (fullVersion) {
				callback.switchToNormalVersion();
			} else {
				callback.switchToFreeVersion();
			}
		}
	}

	public boolean isFullVersion() {
		return fullVersion;
	}

	public void showValidation() {
		Toast.makeText(context, fullVersion ? "Full version" : "Free version", Toast.LENGTH_SHORT).show();
	}

	/** For tests only: sets the version and reports the switch. */
	public void setFullVersion(boolean fullVersion) {
		this.fullVersion = fullVersion;
		start();
	}
}
