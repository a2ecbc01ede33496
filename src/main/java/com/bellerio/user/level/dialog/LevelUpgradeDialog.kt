/*
 * A non-cancelable dialog fragment that announces a new level. newInstance packs the level, level
 * name, level value and merit text into arguments. onCreateView inflates the layout without a
 * title and keeps it in contentView. onActivityCreated then reads the arguments, dismisses the
 * dialog when the level is not positive or the name is blank, and fills the views. show adds the
 * fragment with commitAllowingStateLoss after trying to set DialogFragment's shown flags by
 * reflection, and both buttons simply dismiss.
 */
package com.bellerio.user.level.dialog

import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bellerio.R

/**
 * 升级弹框
 */
class LevelUpgradeDialog : DialogFragment() {

    companion object {
        const val KEY_LEVEL = "level"
        const val KEY_LEVEL_NAME = "levelName"
        const val KEY_LEVEL_VALUE = "levelVlue"
        const val KEY_MERIT_VALUE = "meritValue"

        fun newInstance(level:Int,levelName: String?,levelVlue: String?,meritValue: String?): LevelUpgradeDialog {
            val bundle = Bundle()
            bundle.putInt(KEY_LEVEL, level)
            bundle.putString(KEY_LEVEL_NAME, levelName)
            bundle.putString(KEY_LEVEL_VALUE, levelVlue)
            bundle.putString(KEY_MERIT_VALUE, meritValue)
            return LevelUpgradeDialog().apply {
                arguments = bundle
            }
        }
    }

    private var contentView: View? = null

    /**
     * Looks up the field on the class two levels above the object's runtime class and writes the
     * value. Any exception, such as a missing field, is swallowed, so the call may change nothing.
     */
    private fun setFieldValue(`object`: Any, fieldName: String, value: Boolean) {
        try {
            val field = `object`.javaClass.superclass.superclass.getDeclaredField(fieldName)
            field.isAccessible = true
            field[`object`] = value
        } catch (e: Exception) {
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns without doing anything if no view was inflated, for instance when onCreateView
        // received a null inflater.
        val contentView = contentView ?: return
        val args = arguments
        if (args == null) {
            dismissAllowingStateLoss()
            return
        }
        val tvLevel = contentView.findViewById<TextView>(R.id.tv_level)
        val tvLevelName = contentView.findViewById<TextView>(R.id.tv_level_name)
        val tvLevelValue = contentView.findViewById<TextView>(R.id.tv_level_value)
        val tvMeritValue = contentView.findViewById<TextView>(R.id.tv_merit_value)
        val ivClose = contentView.findViewById<ImageView>(R.id.iv_close)
        val ivEnshrine = contentView.findViewById<ImageView>(R.id.iv_just_ty)

        val level = args.getInt(KEY_LEVEL)
        val levelName = args.getString(KEY_LEVEL_NAME, "")
        val levelVlue = args.getString(KEY_LEVEL_VALUE, "")
        val meritValue = args.getString(KEY_MERIT_VALUE, "")

        // Example: a level of 0 or a blank name dismisses the dialog before it shows anything,
        // while an empty level value or merit text is still displayed.
        if(level <= 0 || levelName.isNullOrBlank()) {
            dismissAllowingStateLoss()
            return
        }

        dialog?.apply {
            // Neither an outside touch nor the back key closes it; only the two buttons call
            // dismiss.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            //找到标题下的细横线，去掉
            dialog?.context?.resources?.let {
                val dividerId = it.getIdentifier("android:id/titleDivider", null, null)
                dialog?.findViewById<View>(dividerId)?.setBackgroundColor(Color.TRANSPARENT)
            }
            val typeface = Typeface.createFromAsset(dialog?.context?.assets,
                "fonts/DIN_Bold.otf")
            tvMeritValue?.typeface = typeface
        }
        tvLevel?.text = "LV$level"
        tvLevelName?.text = levelName
        tvLevelValue?.text = levelVlue
        tvMeritValue?.text = meritValue

        ivClose?.setOnClickListener(::onCloseClick)
        ivEnshrine?.setOnClickListener(::onJustTyClick)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // A window feature must be requested before content is set, which is why this runs during
        // view creation rather than in onActivityCreated.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        contentView = inflater?.inflate(R.layout.dialog_version_upgrade, container, false)
        return contentView
    }

    override fun show(fragmentManager: FragmentManager?, tag: String?) {
        // With a null manager, the dialog is not shown and no flags are touched.
        if (fragmentManager == null) return
        setFieldValue(this, "mDismissed", false)
        setFieldValue(this, "mShownByMe", true)
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where a plain commit would throw.
        fragmentManager.beginTransaction()
            .add(this, tag)
            .commitAllowingStateLoss()

    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onJustTyClick(view: View?) {
        dismiss()
    }
}
