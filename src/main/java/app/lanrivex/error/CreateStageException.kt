/*
 * Exception that carries a LanriVexRemoteDataSource CreateStageState as data.
 */
package app.lanrivex.error

import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource

data class CreateStageException(
    val state: LanriVexRemoteDataSource.CreateStageState
) : Exception()
