package com.sellavo.seqvence.data.cloud.model

import com.google.firebase.database.IgnoreExtraProperties

/**
 * DTO для маппинга снапшота в Firebase RTDB.
 * Поля должны совпадать с ключами в БД.
 */
@IgnoreExtraProperties
data class ExpansionPackFirebase(
    val id: String = "",
    val name: String = "",
    val description: String = "",
    val imagePath: String? = null,
    val zipPath: String = "",
    val previewPath: String? = null,
    val instrumentType: String = "",
    val size: String = "",
    val requiredSampleBanks: List<String> = emptyList(),
    val requiredTier: Int = 0
)
