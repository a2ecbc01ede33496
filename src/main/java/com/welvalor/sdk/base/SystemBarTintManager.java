package com.welvalor.sdk.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint effects when using KitKat
 * translucent system UI modes.
 *
 */
public class SystemBarTintManager {
	static {
		// Android allows a system property to override the presence of the navigation bar.
		// Used by the emulator.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Reads a hidden system property through reflection. Any failure leaves the value
			// null, so the framework resource decides whether a navigation bar exists.
			try {
				Class c = Class.forName("android.os.SystemProperties");
				Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				navigationKeyProp = (String) m.invoke(null, "qemu.hw.mainkeys");
			} catch (Throwable e) {
				navigationKeyProp = null;
			}
		}
	}
	/**
	 * This field has no initializer on purpose. Static parts run in textual order, so an "= null"
	 * here would wipe the value the block above has just set.
	 */
	private static String navigationKeyProp;
	private final SystemBarConfig config;

	private boolean statusTranslucent;
	private boolean navTranslucent;

	// status bar tint
	private View statusBarTintView;
	// navigation bar tint
	private View navBarTintView;

	/**
	 * Constructor. Adds tint views for the translucent system bars of the host Activity.
	 *
	 * @param activity The host Activity.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTintManager(Activity activity) {
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		// Below KitKat both flags stay false, and no tint views are ever added.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			TypedArray a = activity.obtainStyledAttributes(new int[]{
					android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation
			});
			try {
				statusTranslucent = a.getBoolean(0, false);
				navTranslucent = a.getBoolean(1, false);
			} finally {
				a.recycle();
			}

			// Flags set on the window in code count as well as the theme attributes. A caller must
			// set them before constructing this manager.
			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0) {
				statusTranslucent = true;
			}
			final int bitsNav = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bitsNav) != 0) {
				navTranslucent = true;
			}
		}

		// The config must exist before the add methods run, because they read bar sizes from it.
		config = new SystemBarConfig(activity, statusTranslucent, navTranslucent);
		// This must run before addStatusBarTintView, which reads navTranslucent to decide on a
		// right margin.
		if (!config.isNavBarPresent()) {
			navTranslucent = false;
		}

		if (statusTranslucent) {
			this.addStatusBarTintView(activity, decorViewGroup);
		}

		if (navTranslucent) {
			this.addNavBarTintView(activity, decorViewGroup);
		}
	}

	private void addNavBarTintView(Context context, ViewGroup decorViewGroup) {
		if (context != null && decorViewGroup != null) {
			navBarTintView = new View(context);
			FrameLayout.LayoutParams params;
			int gravity;
			// When isTablet is true, the nav bar runs along the bottom: full width and nav height.
			// Otherwise it is a full-height strip on the right.
			if (config.isTablet()) {
				params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavBarHeight());
				gravity = Gravity.BOTTOM;
			} else {
				params = new FrameLayout.LayoutParams(config.getNavBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
				gravity = Gravity.RIGHT;
			}
			params.gravity = gravity;
			navBarTintView.setLayoutParams(params);
			// Alpha 0x99 is 153/255, which is black at 60% opacity. Tint views start GONE until
			// tinting is enabled.
			navBarTintView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
			navBarTintView.setVisibility(View.GONE);
			decorViewGroup.addView(navBarTintView);
		}
	}

	private void addStatusBarTintView(Context context, ViewGroup decorViewGroup) {
		if (context != null && decorViewGroup != null) {
			statusBarTintView = new View(context);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
			params.gravity = Gravity.TOP;

			// Keeps the status tint clear of a navigation bar on the right side.
			if (navTranslucent && !config.isTablet()) {
				params.rightMargin = config.getNavBarWidth();
			}
			statusBarTintView.setLayoutParams(params);
			statusBarTintView.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
			statusBarTintView.setVisibility(View.GONE);
			decorViewGroup.addView(statusBarTintView);
		}
	}

	/**
	 * Set the status bar to a specific tint color. Solid color for transparent
	 * bars. Defaults to black at 60% opacity.
	 */
    public void setStatusBarTintColor(int color) {
		// The tint view exists only when the status bar is translucent. Without this check it
		// would be null here.
		if (statusTranslucent) {
			statusBarTintView.setBackgroundColor(color);
		}
	}

	/**
	 * Enable tinting of the system status bar.
	 * <p>
	 * If the platform
	 * version is < 4.4, this method does nothing.
	 *
	 * @param enabled True to enable tinting, false to disable it (default).
	 */
    @SuppressWarnings("WeakerAccess")
    public void setStatusBarTintEnabled(boolean enabled) {
		if (statusTranslucent) {
			statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Class which describes system bar sizing and other characteristics for the current
	 * device configuration.
	 */
	public static class SystemBarConfig {
		private final int statusBarHeight;
		private final boolean navBarPresent;
		private final int navBarHeight;
		private final int navBarWidth;
		private final boolean portrait;
		private final float smallestWidthDp;

		@SuppressWarnings("unused")
		private SystemBarConfig(Activity activity,
								boolean statusTranslucent,
								boolean navTranslucent) {

			Resources res = activity.getResources();
			this.portrait = res.getConfiguration().orientation
					== Configuration.ORIENTATION_PORTRAIT;
			this.smallestWidthDp = computeSmallestWidthDp(activity);

			this.statusBarHeight = getDimenByName(res, "status_bar_height");

			this.getActionBarHeight(activity);
			this.navBarHeight = measureNavBarHeight(activity);
			this.navBarWidth = measureNavBarWidth(activity);
			// A missing or zero height dimension counts as no navigation bar.
			this.navBarPresent = navBarHeight > 0;
		}

		@SuppressLint("NewApi")
		private float computeSmallestWidthDp(Activity activity) {
			DisplayMetrics dm = new DisplayMetrics();
			Display display = activity.getWindowManager().getDefaultDisplay();
			// From API 16, the real metrics include the system bars. For example, 1080x1920 px at
			// density 3.0 gives 360x640 dp, so the smallest width is 360.
			if (Build.VERSION.SDK_INT >= 16) {
				display.getRealMetrics(dm);
			} else {
				display.getMetrics(dm);
			}
			float widthDp = dm.widthPixels / dm.density;
			float heightDp = dm.heightPixels / dm.density;
			return Math.min(widthDp, heightDp);
		}

		@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        @SuppressWarnings("UnusedReturnValue")
		private int getActionBarHeight(Context context) {
            int result = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                result = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return result;
        }

        private int getDimenByName(Resources res, String name) {
			// getIdentifier returns 0 for an unknown name. The size is then 0 instead of an
			// exception.
			int resourceId = res.getIdentifier(name, "dimen", "android");
			return resourceId > 0 ? res.getDimensionPixelSize(resourceId) : 0;
		}

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int measureNavBarHeight(Context context) {
			Resources res = context.getResources();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (checkNavBarAvailable(context)) {
					String key;
					if (portrait) {
						key = "navigation_bar_height";
					} else {
						key = "navigation_bar_height_landscape";
					}
					return getDimenByName(res, key);
				}
			}
			return 0;
		}

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private int measureNavBarWidth(Context context) {
			Resources res = context.getResources();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				if (checkNavBarAvailable(context)) {
					return getDimenByName(res, "navigation_bar_width");
				}
			}
			return 0;
		}

        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        private boolean checkNavBarAvailable(Context context) {
			boolean hasNav;
			Resources res = context.getResources();
			int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
			if (resourceId != 0) {
				hasNav = res.getBoolean(resourceId);
				// check override flag (see static block)
				if ("1".equals(navigationKeyProp)) {
					hasNav = false;
				} else if ("0".equals(navigationKeyProp)) {
					hasNav = true;
				}
			} else { // fallback
				// Without that resource, a device lacking a permanent menu key is assumed to show
				// a navigation bar.
				hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
			}
			return hasNav;
		}

		/**
		 * Does the device show a navigation bar in the current configuration?
		 *
		 * @return True if the navigation bar has a height greater than zero, False otherwise.
		 */
		public boolean isNavBarPresent() {
			return navBarPresent;
		}

		/**
		 * Get the height of the system navigation bar.
		 */
		public int getNavBarHeight() {
			return navBarHeight;
		}

		/**
		 * Get the width of the system navigation bar when it is placed vertically on the screen.
		 */
		public int getNavBarWidth() {
			return navBarWidth;
		}

		/**
		 * Get the height of the system status bar.
		 */
		public int getStatusBarHeight() {
			return statusBarHeight;
		}

		/**
		 * Determine if the navigation bar sits at the bottom of the screen:
		 * true for large screens or portrait mode.
		 */
		public boolean isTablet() {
			// True for screens at least 600 dp wide, and always in portrait. It means the nav bar
			// sits at the bottom.
			return (this.smallestWidthDp >= 600) || portrait;
		}
	}

}
