/*
 * Shows a level-up popup whose content comes entirely from Bundle arguments built by the two
 * companion factories. onCreateView inflates and keeps the root view; onActivityCreated then
 * validates the arguments, fills the views, wires the buttons and reports a display event,
 * dismissing itself early when required data is missing. Privileges travel as a JSON string and
 * are parsed back into a horizontal list of at most three. show is overridden so the add commits
 * allowing state loss.
 */
package com.bellerio.user.level.dialog

import app.init.AppContextHolder
import android.app.DialogFragment
import android.app.FragmentManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.adapter.UserUpgradePrivilegesAdapter
import com.bellerio.http.entity.user.UserUpgradeInfo
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.rj.util.GsonUtil
import com.rj.util.statistic.StatisticHelper

class UserUpgradeDialog : DialogFragment() {

    /**
     * Handed from onCreateView to onActivityCreated; stays null if no inflater was given, and then
     * nothing is bound.
     */
    private var rootView: View? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature is removed here, while the view is created and before the dialog's
        // content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        rootView = inflater?.inflate(R.layout.dialog_user_upgrade, container, false)
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val rootView = rootView ?: return
        val activity = activity ?: return
        // Binding stops silently when the host is going away, since views and fragment
        // transactions are no longer usable.
        if (activity.isFinishing || fragmentManager.isDestroyed) {
            return
        }
        val args = arguments
        if (args == null) {
            dismissAllowingStateLoss()
            return
        }
        // Missing keys fall back to 0 or "", and Bundle.getString also returns the default for a
        // stored null. So createFirstDialog(0, ...) or a null levelName dismisses the dialog at
        // once.
        val level = args.getInt(LEVEL, 0)
        val levelName = args.getString(LEVEL_NAME, "")
        val url = args.getString(URL, "")
        if (level <= 0 || levelName.isNullOrBlank() || url.isNullOrBlank()) {
            dismissAllowingStateLoss()
            return
        }

        val llHeader: LinearLayout? = rootView.findViewById(R.id.ll_user_upgrade_header)
        val tvTitle: TextView? = rootView.findViewById(R.id.tv_user_upgrade_title)
        val spTitle: Space? = rootView.findViewById(R.id.sp_user_upgrade_dialog_title)
        val tvIntroduce: TextView? = rootView.findViewById(R.id.tv_user_upgrade_dialog_guide)
        val spBottom: Space? = rootView.findViewById(R.id.sp_user_upgrade_dialog_bottom)
        val tvLevel: TextView? = rootView.findViewById(R.id.tv_user_upgrade_level)
        val tvSubTitle: TextView? = rootView.findViewById(R.id.tv_user_upgrade_subtitle)
        val tvPrivilegeButton: TextView? = rootView.findViewById(R.id.tv_user_upgrade_privilege)
        val tvPrivilegesTitle: TextView? = rootView.findViewById(R.id.tv_privileges_title)
        val ivClose: ImageView? = rootView.findViewById(R.id.iv_user_upgrade_dialog_close)
        val rvPrivileges: RecyclerView? = rootView.findViewById(R.id.rv_privileges_list)

        val isNewUser = args.getBoolean(IS_NEW_USER, false)
        val isFirstDialog = args.getBoolean(IS_FIRST_DIALOG, false)
        // Only createFirstDialog sets this flag. It swaps the header image, shows the title and
        // introduction link and hides both spacers.
        if (isFirstDialog) {
            llHeader?.setBackgroundResource(R.drawable.img_new_user_upgrade_bg)
            tvTitle?.visibility = View.VISIBLE
            spTitle?.visibility = View.GONE
            tvIntroduce?.visibility = View.VISIBLE
            tvIntroduce?.text = Html.fromHtml(getString(R.string.dialog_user_upgrade_introduce))
            tvIntroduce?.setOnClickListener(LimitClickWrapper(View.OnClickListener {
                // Opens INTRODUCE_URL with mode 1, unlike the privilege button, which uses the
                // stored URL_TYPE.
                LinkRouter.openByMode(activity, 1, args.getString(INTRODUCE_URL, ""), null, null)
                if (isNewUser) {
                    StatisticHelper.reportEvent("新用户升级弹窗-查看等级介绍")
                } else {
                    StatisticHelper.reportEvent("老用户升级弹窗-查看等级介绍")
                }
                dismissAllowingStateLoss()
            }))
            spBottom?.visibility = View.GONE
        }
        // Level 5 shows as "LV5".
        tvLevel?.text = "LV$level"
        val subTitleText = getString(R.string.dialog_user_upgrade_subtitle)
        // The span range covers only the appended level name. For a subtitle of 6 characters and
        // the name "Gold", the colour, bold and size spans apply to indices 6 to 10.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the styles.
        val levelNameStart = subTitleText.length
        val subTitle = SpannableStringBuilder(subTitleText).append(levelName)
        val levelNameEnd = subTitle.length
        val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#9f5113"))
        subTitle.setSpan(foregroundColorSpan, levelNameStart, levelNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val styleSpan = StyleSpan(Typeface.BOLD)
        subTitle.setSpan(styleSpan, levelNameStart, levelNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Size 20 is in density-independent pixels because the second argument is true.
        val mAbsoluteSizeSpan = AbsoluteSizeSpan(20, true)
        subTitle.setSpan(mAbsoluteSizeSpan, levelNameStart, levelNameEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvSubTitle?.text = subTitle
        tvPrivilegeButton?.setOnClickListener(LimitClickWrapper(View.OnClickListener {
            // createFirstDialog never stores CAN_JUMP, so the default true makes the first dialog
            // always open the URL.
            if (args.getBoolean(CAN_JUMP, true)) {
                // This url is the one already checked as non-blank above.
                val url = url
                val urlType = args.getInt(URL_TYPE, 0)
                LinkRouter.openByMode(activity, urlType, url, null, null)
            }
            // Not a first dialog picks the level-up event; otherwise isNewUser picks the new- or
            // old-user event. The same rule picks the display event at the end.
            StatisticHelper.reportEvent(if (!isFirstDialog) "等级升级弹窗-查看特权"
            else if (isNewUser) "新用户升级弹窗-查看特权"
            else "老用户升级弹窗-查看特权")
            dismissAllowingStateLoss()
        }))
        // The "LV$level" text is passed as the format argument of the title string resource.
        tvPrivilegesTitle?.text = AppContextHolder.getContext().getString(R.string.dialog_user_upgrade_privileges_title, "LV$level")
        ivClose?.setOnClickListener(LimitClickWrapper(View.OnClickListener {
            dismissAllowingStateLoss()
        }))

        val adapter = UserUpgradePrivilegesAdapter(activity)
        rvPrivileges?.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        rvPrivileges?.adapter = adapter
        // The JSON written by the factories is parsed with PrivilegesTypeToken's type, and take(3)
        // keeps only the first three entries. A missing key or null parse result passes null to
        // setData.
        adapter.setData(
                GsonUtil.parseType<List<UserUpgradeInfo.Privileges>?>(
                        args.getString(PRIVILEGES_JSON),
                        PrivilegesTypeToken().type)?.take(3)
        )
        val dialog = dialog
        if (dialog != null) {
            // Neither touching outside nor back closes the dialog, so only the close icon and the
            // two links dismiss it.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            if (dialog.window != null) {
                // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(0))
            }
            // The platform title divider is looked up by name and made transparent.
            val dividerId = dialog.context?.resources
                    ?.getIdentifier("android:id/titleDivider", null, null)
            if (dividerId != null) {
                val divider = getDialog()?.findViewById<View>(dividerId)
                divider?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
        StatisticHelper.reportEvent(if (!isFirstDialog) "等级升级弹窗-展示"
        else if (isNewUser) "新用户升级弹窗-展示"
        else "老用户升级弹窗-展示")
    }

    // Adds the dialog like DialogFragment.show, but commits allowing state loss.
    override fun show(manager: FragmentManager?, tag: String?) {
        if (manager == null) return
        // These flags are set to the state that DialogFragment.show would leave before adding the
        // fragment.
        setBooleanField(this, "mDismissed", false)
        setBooleanField(this, "mShownByMe", true)
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // Allowing state loss lets the dialog be added even after the host has saved its state,
        // where a plain commit would throw.
        ft.commitAllowingStateLoss()
    }

    // Writes a private flag declared two classes up the hierarchy; failures are ignored.
    private fun setBooleanField(obj: Any, fieldName: String, value: Boolean) {
        try {
            val cls = obj.javaClass
            // The field is looked up on the superclass of the superclass of the runtime class, so
            // the lookup depends on the exact class depth of the instance.
            val dismissed = cls.superclass.superclass.getDeclaredField(fieldName)
            dismissed.isAccessible = true
            dismissed.set(obj, value)
        } catch (ignore: Exception) {
        }
    }

    companion object {
        /**
         * Keys of the arguments Bundle, shared by the factories and onActivityCreated.
         */
        const val LEVEL = "level"
        const val LEVEL_NAME = "levelName"
        const val URL = "url"
        const val URL_TYPE = "urlType"
        const val INTRODUCE_URL = "introduceUrl"
        const val PRIVILEGES_JSON = "privilegesJson"
        const val IS_FIRST_DIALOG = "isFirstDialog"
        const val IS_NEW_USER = "isNewUser"
        const val CAN_JUMP = "canJump"

        /**
         * Builds the first-time variant: IS_FIRST_DIALOG is true, and introduceUrl and isNewUser
         * are stored for the introduction link and event names.
         */
        fun createFirstDialog(level: Int, levelName: String?, urlType: Int, url: String?,
                              introduceUrl: String?, privileges: List<UserUpgradeInfo.Privileges>?, isNewUser: Boolean): UserUpgradeDialog {
            val args = Bundle()
            args.putInt(LEVEL, level)
            args.putString(LEVEL_NAME, levelName)
            args.putInt(URL_TYPE, urlType)
            args.putString(URL, url)
            args.putString(INTRODUCE_URL, introduceUrl)
            // Privileges are stored as a JSON string so the list fits in the Bundle, and
            // onActivityCreated parses it back.
            args.putString(PRIVILEGES_JSON, GsonUtil.toJson(privileges))
            args.putBoolean(IS_FIRST_DIALOG, true)
            args.putBoolean(IS_NEW_USER, isNewUser)
            val dialog = UserUpgradeDialog()
            dialog.arguments = args
            return dialog
        }

        /**
         * Builds the ordinary level-up variant. With IS_FIRST_DIALOG absent, the first-dialog
         * layout and the new/old-user events are skipped, and canJump decides whether the
         * privilege button opens the URL.
         */
        fun createDialog(level: Int, levelName: String?, urlType: Int, url: String?,
                         privileges: List<UserUpgradeInfo.Privileges>?, canJump: Boolean): UserUpgradeDialog {
            val args = Bundle()
            args.putInt(LEVEL, level)
            args.putString(LEVEL_NAME, levelName)
            args.putInt(URL_TYPE, urlType)
            args.putString(URL, url)
            args.putString(PRIVILEGES_JSON, GsonUtil.toJson(privileges))
            args.putBoolean(CAN_JUMP, canJump)

            val dialog = UserUpgradeDialog()
            dialog.arguments = args
            return dialog
        }
    }

}
