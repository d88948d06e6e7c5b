/*
 * Exception that carries a LanriVexRemoteDataSource JoinStageState as data.
 */
package app.lanrivex.error

import com.brivalor.domain.datasource.remote.lanrivex.LanriVexRemoteDataSource

data class JoinStageException(
    val state: LanriVexRemoteDataSource.JoinStageState
) : Exception()
