package com.quasalor.ugphone.api.param

/**
 * Body of user/clickNotice and user/showNotice.
 */
class ClickNoticeParam(var notice_id: Int)
