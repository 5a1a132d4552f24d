package com.sellavo.seqvence.data.cloud.model

/**
 * zipUrl and previewUrl stay var so they can be set after construction.
 */
data class ExpansionPack(
    val id: String,
    val name: String,
    val description: String,
    val imagePath: String?,
    val zipPath: String,
    val previewPath: String?,
    val instrumentType: String,
    val size: String,
    val requiredSampleBanks: List<String>,
    val requiredTier: Int,
    val isDownloaded: Boolean = false,
    var zipUrl: String = "",
    var previewUrl: String? = null,
)

/** The store's pack as the store lists it, marked downloaded or not. */
fun ExpansionPackFirebase.toDomain(isDownloaded: Boolean) = ExpansionPack(id, name, description, imagePath, zipPath, previewPath,
    instrumentType, size, requiredSampleBanks, requiredTier, isDownloaded)
