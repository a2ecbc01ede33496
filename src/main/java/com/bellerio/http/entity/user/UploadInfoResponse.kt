package com.bellerio.http.entity.user

import com.bellerio.bean.UserInformation

/**
 * Answer to saving the user's information: status 1 when saved, and the information as the
 * server keeps it now.
 */
class UploadInfoResponse(
    var status: Int = 0,
    var userInfo: UserInformation? = null
)
