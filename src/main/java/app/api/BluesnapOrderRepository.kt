package app.api

import androidx.datastore.preferences.core.stringPreferencesKey
import net.galvivik.helper.subscription.usecases.GetBluesnapOrderInfoUseCase
import net.galvivik.helper.subscription.usecases.GetRobokassaOrderInfoUseCase
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The order server's two lookups (Retrofit; base URL from the order_server_url setting or [OrderServerUrlKey]).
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

    companion object {
        /** Overrides R.string.order_server_url, e.g. to point at a local test server. */
        val OrderServerUrlKey = stringPreferencesKey("order_server_url")
    }
}
