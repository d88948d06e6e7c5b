package com.brivalor.domain.datasource.remote

import app.reminder.ActionButtonInfo
import app.reminder.ReminderInfo
import com.brivalor.repository.remote.api.UserReminderApi
import com.brivalor.service.`object`.UriAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class ReminderRemoteDataSource(
    private val userReminderApi: UserReminderApi
) {
    /**
     * A refused request gives no reminders, so For You leaves their cards out and shows the rest.
     */
    fun observeReminders(): Flow<List<ReminderInfo>> {
        return userReminderApi.fetchUserReminders().map { entity ->
            entity.data.orEmpty().map { data ->
                ReminderInfo(
                    data.id,
                    data.message,
                    data.description,
                    ReminderInfo.parseTemplateType(data.templateType),
                    data.image,
                    data.actionButton?.let {
                        ActionButtonInfo(
                            it.title,
                            ReminderInfo.parseButtonType(it.uriMobileInfo.uriType),
                            UriAction(it.uriMobileInfo.uri, it.uriMobileInfo.uriType, it.uriMobileInfo.uriTarget)
                        )
                    },
                    data.infoType
                )
            }
        }.catch { emit(emptyList()) }
    }

    fun updateReminder(id: Int, msno: Long): Flow<Boolean> {
        return userReminderApi.reportUserReminder(id, UserReminderApi.ReportBody(msno))
            .map { true }
    }
}
