package com.bellerio.http.entity.fortune

/**
 * Answer to removing a related person: status 1 when it was removed.
 */
class FortuneDeleteInfo(var status: Int = 0)
