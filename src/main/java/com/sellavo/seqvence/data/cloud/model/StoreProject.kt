/*
 * Holds one store project, with the same nine fields as StoreProjectFirebase plus a download flag
 * and two URLs that can be reassigned.
 */
package com.sellavo.seqvence.data.cloud.model

/**
 * Only the last three properties have defaults, so every other value must be passed when
 * constructing.
 */
data class StoreProject(
    val id: String,
    val name: String,
    val description: String,
    val imagePath: String?,
    val zipPath: String,
    val previewPath: String?,
    val size: String,
    val requiredSampleBanks: List<String>,
    val requiredTier: Int,
    val isDownloaded: Boolean = false,
    var zipUrl: String = "",
    var previewUrl: String? = null,
)
