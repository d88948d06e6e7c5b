/*
 * Uploads locally stored debug logs to the server in encrypted batches, and passes log saving,
 * clearing and upload-config fetching straight to the local and remote data sources. saveItem
 * first gets the server's PEM public key. It then repeatedly reads the oldest batch of logs before
 * the config's cutoff, wraps it with the report id and a device value, encrypts it as a JWE and
 * uploads it. A batch is deleted only after its upload succeeds, and an empty key skips uploading
 * altogether.
 */
package com.brivalor.domain.repository.implementation

import android.util.Base64
import com.brivalor.api.base.ServerConfig
import com.brivalor.domain.datasource.local.DebugLogLocalDataSource
import com.brivalor.domain.datasource.remote.DebugLogRemoteDataSource
import com.brivalor.domain.repository.DownloadRepository
import com.brivalor.kt.extensions.toJson
import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jwt.EncryptedJWT
import com.nimbusds.jwt.JWTClaimsSet
import app.debuglog.UploadDebugLogConfig
import app.debuglog.UploadDebugLogEntity
import app.debuglog.UploadDebugLogRecord
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.media.DebugLogInfo

class DebugLogRepositoryImpl(
    private val systemAttributeHandler: ServerConfig,
    private val debugLogRemoteDataSource: DebugLogRemoteDataSource,
    private val debugLogLocalDataSource: DebugLogLocalDataSource,
) : DownloadRepository {
    override fun getItem(encryptedMsno: String): Flow<UploadDebugLogConfig> {
        return debugLogRemoteDataSource.getUploadConfig(encryptedMsno)
    }

    override fun saveItem(
        uploadDebugLogConfigEntity: UploadDebugLogConfig,
        encryptedMsno: String,
        sid: String,
    ): Flow<Unit> = flow {
        // Only the first value of the key flow is used, so the whole upload runs with one key.
        val publicKey = debugLogRemoteDataSource.getPublicKey().first()
        // With no key nothing can be encrypted, but the flow still emits Unit once so collectors
        // finish normally.
        if (publicKey.isEmpty()) {
            emit(Unit)
            return@flow
        }
        // Every read and delete uses the same reportLogsBefore cutoff, so logs saved after
        // that point stay local for a later upload.
        var debugLog = debugLogLocalDataSource.getFirstBatchOfLogsBeforeTimestamp(uploadDebugLogConfigEntity.reportLogsBefore).first()
        // Upload batch by batch until no logs are left or an upload fails
        while (debugLog.isNotEmpty()) {
            val jwt = signJwt(
                UploadDebugLogEntity(
                    reportID = uploadDebugLogConfigEntity.reportId,
                    deviceID = systemAttributeHandler.privateKey,
                    logs = debugLog.map {
                        // Each record pairs one stored log with the caller's msno.
                        UploadDebugLogRecord(it, encryptedMsno)
                    }
                ),
                publicKey
            )
            // A false result stops the loop before the delete, so that batch stays stored for a
            // later call; the flow still emits a single Unit either way.
            val isSuccess = debugLogRemoteDataSource.uploadLogs(jwt, encryptedMsno, sid).first()
            if (!isSuccess) break
            // Deleting before re-reading is what moves the loop forward; without it the same batch
            // would be read and uploaded again endlessly.
            debugLogLocalDataSource.deleteFirstBatchOfLogsBeforeTimestamp(uploadDebugLogConfigEntity.reportLogsBefore).first()
            debugLog = debugLogLocalDataSource.getFirstBatchOfLogsBeforeTimestamp(uploadDebugLogConfigEntity.reportLogsBefore).first()
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    override fun updateItem(debugLogInfo: DebugLogInfo): Flow<Unit> {
        return debugLogLocalDataSource.saveLog(debugLogInfo)
    }

    override fun clearAll(): Flow<Unit> {
        return debugLogLocalDataSource.deleteLogs()
    }

    // Serializes the entity as JSON claims and encrypts them with the given PEM public key
    private fun signJwt(entity: UploadDebugLogEntity, publicKey: String): String {
        // Stripping the PEM header, footer and newlines leaves only the Base64 body of the X.509
        // key.
        val rsaPublicKey: RSAPublicKey = parsePublicKey(
            publicKey
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\n", "")
                .trim()
        )

        // The entity's JSON must be an object, or parse throws and the error ends the saveItem
        // flow.
        val jwtClaims = JWTClaimsSet
            .parse(toJson(entity))

        // RSA-OAEP-256 wraps a random content key and A256GCM encrypts the claims with it, so only
        // the private key holder can read the logs.
        val header = JWEHeader(
            JWEAlgorithm.RSA_OAEP_256,
            EncryptionMethod.A256GCM
        )
        val signedJwt = EncryptedJWT(header, jwtClaims)

        val rsaEncrypter = RSAEncrypter(rsaPublicKey)
        signedJwt.encrypt(rsaEncrypter)

        // Compact JWE form: five Base64URL parts joined by dots.
        return signedJwt.serialize()
    }

    private fun parsePublicKey(encoded: String): RSAPublicKey {
        val keyBytes = Base64.decode(encoded, Base64.DEFAULT)
        val keySpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance("RSA")
        // A malformed key makes generatePublic throw, which fails the saveItem flow.
        return keyFactory.generatePublic(keySpec) as RSAPublicKey
    }
}
