package com.brivalor.domain.repository.implementation

import android.graphics.Color
import app.billing.AvailableProduct
import app.billing.AvailableProductIds
import app.billing.CheckPaymentResult
import app.billing.MemberDescription
import app.billing.MemberServiceInfo
import app.billing.MembershipPlan
import com.brivalor.api.base.ServerConfig
import com.brivalor.api.implementation.login.model.MembershipStatus
import com.brivalor.domain.repository.CatalogRepository
import com.brivalor.repository.remote.api.MemberDescriptionApi
import com.brivalor.repository.remote.api.MemberPaymentApi
import com.brivalor.repository.remote.util.RequestHeaders
import com.brivalor.service.`object`.UserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * Membership plans and in-app products. The signed calls take "now" and "checksum" from the last
 * two values of the signed query, as the ticket API takes its timestamp and secret.
 */
class CatalogRepositoryImpl(
    private val memberPaymentApi: MemberPaymentApi,
    private val memberDescriptionApi: MemberDescriptionApi,
    private val systemAttributeHandler: ServerConfig,
    private val user: UserInfo,
) : CatalogRepository {

    override fun observeTrending(): Flow<MembershipPlan> {
        val (checksum, now) = signature()
        return memberPaymentApi.fetchMemberPlan(user.sessionId, now, checksum).map { entity ->
            val data = entity.data
            val family = data.familyPlan
            when {
                family != null -> MembershipPlan.Family(data.serviceDesc, data.planDesc, family.text, family.link)
                data.planDesc.isNotEmpty() -> MembershipPlan.Normal(data.serviceDesc, data.planDesc)
                else -> MembershipPlan.None(data.serviceDesc)
            }
        }
    }

    override fun observeStore(): Flow<MemberDescription> {
        return memberDescriptionApi.fetchMemberDescription(RequestHeaders.sidHeaders()).map { entity ->
            MemberDescription(
                entity.data.displayUid,
                entity.data.serviceInfoList.firstOrNull()?.let { service ->
                    MemberServiceInfo(
                        MembershipStatus.values().firstOrNull { it.code == service.state } ?: MembershipStatus.UNKNOWN,
                        service.description,
                        service.dueDate,
                        service.isMonthFee
                    )
                }
            )
        }
    }

    /**
     * The purchase is allowed only when the server answers "allow"; the popup comes with "show".
     */
    override fun observeItem(plan: AvailableProduct): Flow<CheckPaymentResult> {
        val (checksum, now) = signature()
        return memberPaymentApi.fetchPaymentCheck(plan.promoId.toString(), plan.tPkg.toString(), user.sessionId, now, checksum).map { entity ->
            val data = entity.data
            CheckPaymentResult(
                data.paymentStatus == PAYMENT_ALLOWED,
                if (data.popupStatus == POPUP_SHOWN) CheckPaymentResult.Popup(data.popupTitle, data.popupContent) else null
            )
        }
    }

    override fun observeCategories(): Flow<List<AvailableProductIds>> {
        return memberPaymentApi.fetchGoogleIabProducts().map { entity ->
            entity.data?.productDetailList.orEmpty().map {
                AvailableProductIds(it.productId, it.prorationModeCode, it.promoId ?: 0, it.tPkg ?: 0)
            }
        }
    }

    override fun mapItems(items: List<AvailableProductIds>): Flow<List<AvailableProduct>> = kotlinx.coroutines.flow.flow {
        val products = items.asFlow().flatMapConcat { ids ->
            val (checksum, now) = signature()
            memberPaymentApi.fetchPackage(ids.promoId.toString(), ids.tPkg.toString(), user.sessionId, now, checksum).map { entity ->
                entity.data.packages.map { pkg ->
                    AvailableProduct(
                        ids.productId,
                        ids.prorationMode,
                        pkg.promoId,
                        pkg.tPkg,
                        Color.parseColor(pkg.cardBackgroundColor),
                        pkg.cardTitle,
                        pkg.packageName,
                        pkg.packageAmount,
                        pkg.packageSubtitle,
                        pkg.packageInfo.map { row -> row.map { AvailableProduct.Service(it.iconChecked, it.text) } }
                    )
                }
            }
        }.toList().flatten()
        emit(products)
    }

    // The second-to-last and last values of the signed query.
    private fun signature(): Pair<String, String> {
        val pairs = systemAttributeHandler.signedQuery.split("&")
        return pairs[pairs.size - 2].split("=")[1] to pairs[pairs.size - 1].split("=")[1]
    }

    companion object {
        private const val PAYMENT_ALLOWED = "allow"
        private const val POPUP_SHOWN = "show"
    }
}
