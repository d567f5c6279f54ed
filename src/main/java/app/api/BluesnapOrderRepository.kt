package app.api

import net.galvivik.helper.subscription.usecases.GetBluesnapOrderInfoUseCase
import net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The order server's two lookups (Retrofit; base URL from the order_server_url setting).
 */
interface BluesnapOrderRepository {

    @GET("bluesnap/order")
    suspend fun getBluesnapOrder(
        @Query("invoice_id") invoiceId: String,
        @Query("email") email: String
    ): GetBluesnapOrderInfoUseCase.Order

    @FormUrlEncoded
    @POST("robokassa/order")
    suspend fun getRobokassaOrder(
        @Field("id") id: String,
        @Field("email") email: String
    ): GetRobokassaOrderInfoUseCase.Order
}
