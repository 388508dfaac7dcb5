package com.evronia.coiosa.eventbus

/**
 * 刷新创作历史（创作结果保存后发送）
 */
class RefreshHistoryEventBus
