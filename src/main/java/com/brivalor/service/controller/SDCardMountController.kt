package com.brivalor.service.controller

import com.brivalor.library.crypto.KKTextCrypto
import com.brivalor.library.dialog.DialogBuilder
import com.brivalor.library.utils.DeviceInfo2
import com.brivalor.library.utils.KKDebug
import com.brivalor.service.R
import com.brivalor.service.util.CacheUtils
import com.brivalor.ui.KKApp
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile

/**
 * The key of the storage that holds the offline files. The storage root keeps a config file with
 * the encrypted description of the device that wrote it; its "key" decrypts the offline files.
 * A storage written by another device brings up the storage-changed prompt, unless the user has
 * just chosen the storage path.
 */
object SDCardMountController {
    private const val TAG = "SDCardMountController"

    private var sdCardKey: ByteArray? = null
    private var loaded = false
    private var promptEnabled = true

    /**
     * Null while no storage is mounted or its config file cannot be read.
     */
    fun getSdCardKey(): ByteArray? {
        if (!loaded) {
            refresh(false)
        }
        return sdCardKey
    }

    fun setPromptEnabled(enabled: Boolean) {
        promptEnabled = enabled
    }

    /**
     * Reads the config file again; force writes a new one for this device when there is none, as
     * after a change of user or storage.
     */
    fun refresh(force: Boolean) {
        val device = DeviceInfo2(KKApp.appContext)
        var configPath = CacheUtils.getConfigPath()
        if (configPath == null && force) {
            createConfigFile(device)
            configPath = CacheUtils.getConfigPath()
        }
        loaded = true
        sdCardKey = null
        if (configPath == null) {
            return
        }
        try {
            val config = String(KKTextCrypto.decrypt(File(configPath).readBytes()))
            if (!device.matchesConfig(config) && promptEnabled) {
                KKApp.dialogQueue.addDialog(DialogBuilder.AlertBuilder(R.id.notification_sd_card_changed).build())
            }
            sdCardKey = JSONObject(config).getString("key").toByteArray()
        } catch (e: Exception) {
            KKDebug.error(TAG, "cannot read the storage config: " + e.message)
        }
    }

    private fun createConfigFile(device: DeviceInfo2) {
        val rootDir = CacheUtils.getRootDir() ?: return
        try {
            RandomAccessFile(rootDir + File.separator + "brivalor.cfg", "rw").use {
                it.setLength(0)
                it.write(KKTextCrypto.crypt(device.toJson().toString().toByteArray()))
            }
        } catch (e: Exception) {
            KKDebug.error(TAG, "cannot write the storage config: " + e.message)
        }
    }
}
