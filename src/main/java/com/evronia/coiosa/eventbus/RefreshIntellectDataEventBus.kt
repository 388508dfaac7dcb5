package com.evronia.coiosa.eventbus

/**
 * 刷新智能对话列表（对话保存后发送）
 */
class RefreshIntellectDataEventBus
