package com.baidu.homework.feature.home.api

import com.baidu.homework.common.utils.INoProguard

/**
 * 账号解绑事件
 * */
class DHomeZYBAccountUnbindEvent : INoProguard
