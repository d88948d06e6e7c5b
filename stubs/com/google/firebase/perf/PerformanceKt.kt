// Stands in for the Kotlin accessor of Firebase Performance Monitoring (firebase-perf, served by no
// registry here).
package com.google.firebase.perf

import com.google.firebase.Firebase

val Firebase.performance: FirebasePerformance
    get() = FirebasePerformance.getInstance()
