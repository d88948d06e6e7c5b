// Stands in for the remoteConfig extension of com.google.firebase.remoteconfig.ktx (Firebase
// Remote Config, com.google.firebase:firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
