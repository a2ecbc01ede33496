package com.bellerio.permission

/**
 * Told when the avatar's camera/gallery permissions are granted; nothing is told on refusal.
 */
fun interface IAvatarPermissionCallback {
    /**
     * A fun interface, so callers can pass a lambda for it.
     */
    fun onSuccess()
}
