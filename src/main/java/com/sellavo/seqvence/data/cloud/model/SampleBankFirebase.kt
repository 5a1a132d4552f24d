package com.sellavo.seqvence.data.cloud.model

import com.google.firebase.database.IgnoreExtraProperties

// All parameters have defaults, so a no-argument constructor exists for Firebase
@IgnoreExtraProperties
data class SampleBankFirebase(
    val id: String = "",
    val zipPath: String = "",
    val size: String = "",
)
