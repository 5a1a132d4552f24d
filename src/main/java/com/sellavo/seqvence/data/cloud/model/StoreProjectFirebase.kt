package com.sellavo.seqvence.data.cloud.model

import com.google.firebase.database.IgnoreExtraProperties

// All parameters have defaults, so a no-argument constructor exists for Firebase
@IgnoreExtraProperties
data class StoreProjectFirebase(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val imagePath: String? = null,
    val zipPath: String = "",
    val previewPath: String? = null,
    val size: String = "",
    val requiredSampleBanks: List<String> = listOf(),
    val requiredTier: Int = 0,
)
