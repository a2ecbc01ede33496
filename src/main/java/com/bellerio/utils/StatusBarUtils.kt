/*
 * Sets up edge-to-edge status bars. setTransparentStatusBar lets the window draw under a clear
 * bar. applyStatusBarPadding then pushes the content down by the height from getStatusBarHeight.
 * setStatusBarDarkMode picks the icon colour through the platform flag or through MIUI and Flyme
 * reflection. Nothing is stored between calls, but two of these methods overwrite the decor view's
 * whole systemUiVisibility, so the last one called decides the flags.
 */
package com.bellerio.utils

import app.init.AppContextHolder
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bellerio.R

object StatusBarUtils {
    /**
     * Shifts content below the status bar by adding its height to the top padding and, for a fixed
     * height, to the height.
     */
    fun applyStatusBarPadding(window: Window?, contentView: View?) {
        if (window == null || contentView == null) return

        // Each call adds the height again, so a view should pass through here only once. Otherwise
        // it is shifted twice.
        val statusBarHeight = getStatusBarHeight(window)
        // A height of 0 means it could not be found. The view is then left untouched.
        if (statusBarHeight <= 0) return

        contentView.setPadding(
            contentView.paddingLeft,
            contentView.paddingTop + statusBarHeight,
            contentView.paddingRight,
            contentView.paddingBottom
        )

        val height = contentView.layoutParams.height
        // WRAP_CONTENT and MATCH_PARENT sizes are left alone; only a fixed height grows.
        if (height != ViewGroup.LayoutParams.WRAP_CONTENT && height != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Example: a fixed 144 px bar with a 72 px status bar becomes 216 px, so the added
            // padding does not squeeze its content.
            contentView.layoutParams.height = height + statusBarHeight
        }

        // Below Android M, and off MIUI and Flyme, dark icons cannot be set, so a coloured view is
        // placed behind the status bar.
        if (!SdkVersion.marshmallowOrLater && !RomUtils.isMiui() && !RomUtils.isFlyme()) {
            (window.decorView as? ViewGroup)?.let {
                val view = View(contentView.context)
                view.setBackgroundResource(R.color.adlock_status_bar_color)
                // The view is added as the decor's last child, sized to the bar height at the top.
                it.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight))
            }
        }
    }

    /**
     * Visible-frame top first, then the internal dimen through reflection, then the public
     * resource identifier; 0 if all of them fail.
     */
    fun getStatusBarHeight(window: Window?): Int {
        if (window == null) return 0

        val rect = Rect()
        // The visible frame starts below a shown status bar, so its top is the bar height. It is 0
        // when the bar is hidden or the frame is not yet known, and the fallbacks below then run.
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val top = rect.top
        if (top != 0) {
            return top
        }

        // Falls back to the system dimension when the visible frame reports no top inset
        return try {
            // Reflection on a hidden class may throw on newer platforms; the catch then falls
            // through to getIdentifier.
            val cls = Class.forName("com.android.internal.R\$dimen")
            if (cls != null) {
                // The field is static, so the instance passed to get is ignored. A value that is
                // not numeric becomes id 0, and getDimensionPixelSize(0) throws, which moves on to
                // the getIdentifier path.
                val id = cls
                    .getField("status_bar_height")[cls.newInstance()]
                    .toString()
                    .toIntOrNull() ?: 0
                window.decorView.resources.getDimensionPixelSize(id)
            } else 0
        } catch (_: Throwable) {
            try {
                // This fallback uses the application context's resources, not the window's.
                val identifier = AppContextHolder.getContext().resources
                    .getIdentifier("status_bar_height", "dimen", "android")
                // getIdentifier returns 0 when no such resource exists.
                if (identifier > 0) {
                    AppContextHolder.getContext().resources.getDimensionPixelSize(identifier)
                } else 0
            } catch (_: Throwable) {
                0
            }
        }
    }

    /**
     * Returns true only when both hidden fields were found and written.
     */
    private fun setMeizuDarkIcon(window: Window?, dark: Boolean): Boolean {
        if (window == null) return false

        return try {
            val attrs = window.attributes
            // Flyme keeps its dark-icon bit in a hidden field; on other ROMs the lookup throws and
            // false is returned.
            val field = WindowManager.LayoutParams::class.java.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val field2 = WindowManager.LayoutParams::class.java.getDeclaredField("meizuFlags")
            field.isAccessible = true
            field2.isAccessible = true
            // The flag constant is static, so it is read with a null receiver.
            val flag = field.getInt(null)
            val value = field2.getInt(attrs)
            // Sets or clears only the dark-icon bit and keeps the other meizuFlags.
            val newValue = if (dark) {
                value or flag
            } else {
                value and flag.inv()
            }
            field2.setInt(attrs, newValue)
            // Assigning the attributes back is what makes the window apply the changed flags.
            window.attributes = attrs
            true
        } catch (_: Throwable) {
            false
        }
    }

    private fun setMiuiDarkIcon(window: Window?, dark: Boolean): Boolean {
        if (window == null) return false

        return try {
            val cls: Class<*> = window.javaClass
            // On MIUI, setExtraFlags(value, mask) sets the dark-mode bit when value equals mask
            // and clears it when value is 0.
            val cls2 = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = cls2.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            // The field is static, and the receiver passed to getInt is ignored.
            val value = field.getInt(cls2)
            val method = cls.getMethod(
                "setExtraFlags",
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            )
            if (dark) {
                method.invoke(window, value, value)
            } else {
                method.invoke(window, 0, value)
            }
            // True means only that the call did not throw, not that the ROM changed the icons.
            true
        } catch (_: Throwable) {
            false
        }
    }

    /**
     * Dark icons are set through the platform flag from M onward, otherwise through ROM-specific
     * hooks; other ROMs see no change.
     */
    fun setStatusBarDarkMode(window: Window?, dark: Boolean = true) {
        if (window == null) return

        // From M onward the ROM-specific paths are never used, even on MIUI or Flyme. The
        // assignment replaces every other visibility flag, including LAYOUT_STABLE when dark is
        // true.
        if (SdkVersion.marshmallowOrLater) {
            // The light-status-bar flag gives dark icons. Either way the layout-fullscreen flag is kept.
            window.decorView.systemUiVisibility =
                (if (dark) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE) or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else if (RomUtils.isMiui()) {
            setMiuiDarkIcon(window, dark)
        } else if (RomUtils.isFlyme()) {
            setMeizuDarkIcon(window, dark)
        }
    }

    /**
     * Content then draws under the bar, so the content view needs applyStatusBarPadding. Call
     * setStatusBarDarkMode after this method, because this method resets the visibility flags.
     */
    fun setTransparentStatusBar(window: Window?) {
        if (window == null) return

        // The translucent flag must be cleared, or statusBarColor has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // This flag is needed for the window to paint statusBarColor at all.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Replacing the whole value here drops any light-status-bar flag set earlier.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT

        if (SdkVersion.pieOrLater) {
            // The attributes are read, changed and assigned back, because only the assignment
            // applies the cutout mode.
            val attrs = window.attributes
            // Short-edges mode lets content draw into the cutout area.
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attrs
        }
    }
}
