package org.ralvoto.dialer;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.provider.CallLog;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows (named in robolectric.properties) that let Android's real code run where Robolectric's
 * own ones fake it: its TabActivity, TabHost and TabSpec shadows start no tab activity, and its
 * CallLog.Calls shadow answers getLastOutgoingCall without asking the call log. The empty ones
 * below take their place; the last one answers a check that Robolectric's ActivityThread, which
 * has no system context, cannot (no activity here belongs to an SDK sandbox).
 */
public class AndroidShadows {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(CallLog.Calls.class)
	public static class RealCallLogCalls {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
