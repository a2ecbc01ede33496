/*
 * Gives Gson the nullable privileges-list type for parsing JSON arrays.
 */
package com.bellerio.user.level.dialog

import com.bellerio.http.entity.user.UserUpgradeInfo
import com.google.gson.reflect.TypeToken

internal class PrivilegesTypeToken : TypeToken<List<UserUpgradeInfo.Privileges>?>() {
}
