package com.evronia.coiosa.eventbus

/**
 * 刷新全文生成历史
 */
class RefreshGenerationHistoryEventBus
