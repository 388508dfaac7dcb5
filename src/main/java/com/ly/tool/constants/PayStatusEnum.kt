package com.ly.tool.constants

/**
 * State of an order at the backend.
 */
enum class PayStatusEnum {
    PENDING,
    PAID,
    REFUNDED,
    CLOSED
}
