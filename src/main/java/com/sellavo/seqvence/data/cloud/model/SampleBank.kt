/*
 * Describes a sample bank archive; zipUrl starts empty and is mutable.
 */
package com.sellavo.seqvence.data.cloud.model

data class SampleBank(
    val id: String,
    val zipPath: String,
    val size: String,
    var zipUrl: String = "",
)
