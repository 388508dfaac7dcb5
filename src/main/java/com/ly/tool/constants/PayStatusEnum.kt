/*
 * Names the states a payment can be in.
 */
package com.ly.tool.constants

enum class PayStatusEnum {
    PENDING,
    PAID,
    REFUNDED,
    CLOSED
}
