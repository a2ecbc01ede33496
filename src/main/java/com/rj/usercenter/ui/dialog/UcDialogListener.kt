package com.rj.usercenter.ui.dialog

/**
 * 弹窗按钮回调。
 */
interface UcDialogListener {
    /**
     * The dialog argument may be null; implementations must check it.
     */
    fun onConfirm(dialog: BaseDialog?)

    fun onCancel(dialog: BaseDialog?)
}
