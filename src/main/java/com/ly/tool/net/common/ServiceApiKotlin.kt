/*
 * Declares the backend's POST endpoints for Retrofit. Each method is a suspend call that sends its
 * DTO as the JSON body and returns an ApiResponse wrapping typed data. LoginUtil calls login, and
 * PayViewModel calls productList, confirmOrder and wxConfirmOrder, all through
 * HttpUtils.getService. The two confirm endpoints take the same ConfirmOrderDto and answer the
 * same ConfirmOrderVO; they differ in path and in what paymentData holds.
 */
package com.ly.tool.net.common

import com.ly.tool.bean.LoginData
import com.ly.tool.net.ApiResponse
import com.ly.tool.net.BaseDto
import com.ly.tool.net.common.dto.AddFreeUseCountDto
import com.ly.tool.net.common.dto.ConfirmOrderDto
import com.ly.tool.net.common.dto.FunctionDto
import com.ly.tool.net.common.dto.LoginDto
import com.ly.tool.net.common.dto.OrderStatusDto
import com.ly.tool.net.common.dto.ProductDto
import com.ly.tool.net.common.vo.ConfirmOrderVO
import com.ly.tool.net.common.vo.OrderStatusVO
import com.ly.tool.net.common.vo.ProductVO
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The backend's calls (JSON in, JSON out).
 */
interface ServiceApiKotlin {
    /**
     * The body carries the one-click sign-in token. LoginUtil counts the answer as a login only
     * when success() holds and the returned token is non-empty.
     */
    @POST("user/login")
    suspend fun login(@Body dto: LoginDto): ApiResponse<LoginData>

    @POST("user/features")
    suspend fun userFeatures(@Body dto: BaseDto): ApiResponse<List<String>>

    @POST("product/list")
    suspend fun productList(@Body dto: ProductDto): ApiResponse<List<ProductVO>>

    /** Alipay: paymentData is the order string. */
    @POST("order/confirm")
    suspend fun confirmOrder(@Body dto: ConfirmOrderDto): ApiResponse<ConfirmOrderVO>

    /** WeChat: paymentData is the JSON of the pay request. */
    @POST("order/wxConfirm")
    suspend fun wxConfirmOrder(@Body dto: ConfirmOrderDto): ApiResponse<ConfirmOrderVO>

    @POST("order/status")
    suspend fun orderStatus(@Body dto: OrderStatusDto): ApiResponse<OrderStatusVO>

    @POST("function/useCount")
    suspend fun useCount(@Body dto: FunctionDto): ApiResponse<Int>

    /** Counts one free use; answers the new count. */
    @POST("function/addFreeUseCount")
    suspend fun addFreeUseCount(@Body dto: AddFreeUseCountDto): ApiResponse<Int>
}
