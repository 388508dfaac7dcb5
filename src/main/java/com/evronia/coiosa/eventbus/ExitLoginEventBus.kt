package com.evronia.coiosa.eventbus

/**
 * <p>
 * 退出登录
 */
class ExitLoginEventBus()
